/*
 * Holds the home screen's UI state as LiveData that screens observe: a fixed list of five feature
 * tiles, a badge count, an action code, exit and show-ad events, and a stream of paired usage
 * values. The tile list is built in the constructor and rebuilt each time refreshAds runs for a
 * non-VIP user. subscribeUsage starts an Rx stream that pushes into usageStats, and that stream is
 * disposed by disposeSubscription, which onCleared also calls, so it does not outlive the model.
 * Screens that fetch it with the activity as scope share one instance and its fields.
 */
package com.vellaria.speed.booster.ui.main;

import android.content.Context;
import android.util.Pair;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.AppPrefs;
import com.vellaria.speed.booster.NotificationRepository;
import com.vellaria.speed.booster.model.ComeFromSource;
import com.vellaria.speed.booster.model.FuncModel;
import com.vellaria.speed.booster.rx.RxSchedulers;
import com.vellaria.speed.booster.setting.AppSettings;
import com.vellaria.speed.booster.setting.VipType;
import com.vellaria.speed.booster.usecase.MemoryStatsUseCase;
import com.vellaria.speed.booster.util.PermissionUtils;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class HomeViewModel extends AndroidViewModel {

    /**
     * Last action code given to setAction; the getter returns the mutable object, so callers can
     * also set it directly.
     */
    private MutableLiveData<Integer> action = new MutableLiveData<>();
    private MutableLiveData<Boolean> exitEvent = new MutableLiveData<>();
    private MutableLiveData<Boolean> showAdEvent = new MutableLiveData<>();

    private Disposable subscription;

    private MutableLiveData<List<FuncModel>> junkItems = new MutableLiveData<>();

    private MutableLiveData<Pair<Long, Long>> usageStats = new MutableLiveData<>();

    /**
     * Plain flag, not LiveData; starts true and changes only through setAdAllowed.
     */
    private boolean adAllowed = true;
    private MutableLiveData<Integer> badgeCount = new MutableLiveData<>();

    private Context appContext;
    private AppSettings appSettings;

    @Inject
    HomeViewModel(App application, AppSettings appSettings) {
        super(application);
        this.appContext = application;
        this.appSettings = appSettings;
        // setValue is used here, so the constructor has to run on the main thread; the tile list
        // is therefore ready before any observer attaches.
        junkItems.setValue(buildItems(false));
    }

    /**
     * Builds a new list on each call with ids 0 to 4 in display order (junk files, RAM, app,
     * battery, app manager); every tile is built with false as its last argument.
     */
    private List<FuncModel> buildItems(boolean showAd) {

        List<FuncModel> items = new ArrayList<>();

        items.add(new FuncModel(0, R.drawable.ic_trash, R.string.icon_junk_files, R.drawable.circle_icon_1, false));
        items.add(new FuncModel(1, R.drawable.ic_rocket_launch, R.string.ram, R.drawable.circle_icon_2,false));
        items.add(new FuncModel(2, R.drawable.ic_installed_app2, R.string.app_name, R.drawable.circle_icon_4,false));
        items.add(new FuncModel(3, R.drawable.ic_power2, R.string.battery, R.drawable.circle_icon_3,false));
        items.add(new FuncModel(4, R.drawable.ic_app_manager, R.string.app_manager, R.drawable.circle_icon_5,false));
        return items;
    }


    /**
     * Returns false whenever the notification clean is not due. When it is due, it returns true if
     * the repository is not empty, if the clean switch is off, or if notification listener access
     * is missing, and false only when all three checks pass. Example: clean due, repository empty,
     * switch on and access granted gives false.
     */
    boolean shouldHideAd() {
        if (!AppPrefs.isNotificationCleanDue()) {
            return false;
        }
        if (!NotificationRepository.getInstance().isEmpty2()) {
            return true;
        }
        if (!AppSettings.getInstance().isNotificationCleanSwitchOn()) {
            return true;
        }
        if (!PermissionUtils.hasNotificationListenerAccess(getApplication())) {
            return true;
        }

        return false;
    }


    @Override
    protected void onCleared() {
        super.onCleared();
        disposeSubscription();
    }


    public void refreshAds() {
        // VIP users get neither update; others get showAdEvent set to true and then a freshly
        // built list, which notifies list observers even though the tiles are the same.
        if (!AppSettings.isVip(appContext)) {
            showAdEvent.setValue(true);
            junkItems.setValue(buildItems(true));
        }
    }

    public void subscribeUsage() {
        disposeSubscription();
        // The earlier stream is disposed first, so repeated calls leave one live stream; the
        // transformer delivers on the main thread, which publishUsage needs because it uses
        // setValue.
        subscription = MemoryStatsUseCase.observeNetworkSpeeds()
                .compose(RxSchedulers.computationToMainTransformer())
                .subscribe(this::publishUsage);
    }

    public void disposeSubscription() {
        // The field is nulled only after disposing a live subscription; an already-disposed one
        // stays referenced until the next subscribeUsage replaces it.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
            subscription = null;
        }
    }

    /**
     * Republishes each pair from the stream unchanged to usageStats observers.
     */
    private void publishUsage(Pair usage) throws Exception {
        usageStats.setValue(usage);
    }


    public void requestExit() {
        exitEvent.setValue(true);
    }

    public LiveData<Boolean> getExitEvent() {
        return exitEvent;
    }

    public MutableLiveData<Integer> getAction() {
        return action;
    }

    public LiveData<List<FuncModel>> getJunkItems() {
        return junkItems;
    }

    public LiveData<Integer> getBadgeCount() {
        return badgeCount;
    }

    LiveData<Pair<Long, Long>> getUsageStats() {
        return usageStats;
    }

    public LiveData<Integer> getVipTypeLive() {
        // Not cached here; each call asks the injected settings object for its VIP LiveData.
        return appSettings.getVipLiveData();
    }

    public boolean isAdAllowed() {
        return adAllowed;
    }

    public void setAdAllowed(boolean canShowAd) {
        this.adAllowed = canShowAd;
    }

    public void setAction(@ComeFromSource int action) {
        this.action.setValue(action);
    }

    public void setBadgeCount(int count) {
        badgeCount.setValue(count);
    }

    public LiveData<Boolean> getShowAdEvent() {
        return showAdEvent;
    }

    public void setVipType(@VipType int vipType) {
        // Writes through the static AppSettings call with the application context; this model
        // keeps no VIP value of its own.
        AppSettings.saveVipType(appContext, vipType);
    }
}
