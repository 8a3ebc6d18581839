/*
 * Turns system usage events into per-app foreground sessions and stores them through
 * UsageStatsRepository. refresh() starts a chain on io threads: it reads the latest stored event,
 * queries UsageStatsManager for newer events and saves them, and reads the latest saved session.
 * It then reloads stored events after that session's end and folds them into sessions in
 * buildUsageList, which posts true to loading. All steps of the chain share usageDisposable, and
 * each step disposes the current subscription before starting the next. loadAppInfo and
 * loadUsageRange read stored data through their own disposables, and onCleared disposes all three.
 */
package com.vellaria.speed.booster.ui.device;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.core.util.Pair;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.NumberConstants;
import com.vellaria.speed.booster.model.UsageAppModel;
import com.vellaria.speed.booster.model.UsageEventModel;
import com.vellaria.speed.booster.util.ApplicationIconSaver;
import com.vellaria.speed.booster.util.TimeUtil;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.vellaria.speed.booster.repository.UsageStatsRepository;

import java.util.ArrayList;
import java.util.List;

public class UsageViewModel extends ViewModel {

    /**
     * Posted false when refresh starts and true once buildUsageList finishes.
     */
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private final MutableLiveData<List<UsageEventModel>> usageEvents = new MutableLiveData<>();
    private final MutableLiveData<UsageEventModel> usageModel = new MutableLiveData<>();
    private Disposable usageDisposable;
    private Disposable appDisposable;
    private Disposable rangeDisposable;
    private App app;
    /**
     * The last session built in buildUsageList, which is kept here instead of being saved with the
     * finished ones.
     */
    private UsageAppModel pendingApp = null;

    @Inject
    UsageViewModel(App app) {
        this.app = app;
    }

    /**
     * A foreground event opens a session, and a background or stop event for the same package sets
     * its end. For example, A foreground at 10, A background at 20, B foreground at 30 saves A as
     * [10, 20] and leaves B pending with end -1.
     */
    private void buildUsageList(long lastTimestamp, List<UsageEventModel> events) {
        List<UsageAppModel> usageAppModels = new ArrayList<>();
        UsageAppModel usageAppModel = null;
        for (UsageEventModel model : events) {
            // Events at or before lastTimestamp are skipped, so only the events after the last
            // saved session's end are folded into new sessions.
            if (model.getTimestamp() <= lastTimestamp) {
                continue;
            }
            switch (model.getEventType()) {
                case UsageEvents.Event.MOVE_TO_FOREGROUND:
                    if (usageAppModel == null) {

                        // An end of -1 marks a session that has not yet seen a background or stop
                        // event.
                        usageAppModel = new UsageAppModel(model.getPackageName(), model.getTimestamp(), -1);
                        fillAppInfo(usageAppModel);
                        usageAppModel.status = model.getEventType();
                    } else if ((model.getPackageName() == null || model.getPackageName().equals(usageAppModel.getPackageName())) && usageAppModel.status != UsageEvents.Event.ACTIVITY_STOPPED) {
                        // same app is still in the foreground, keep the current session

                    } else {
                        // Only sessions with an end timestamp are saved; a session still at -1 is
                        // dropped when another app comes forward.
                        if (usageAppModel.getEndTimestamp() > 0) {
                            usageAppModels.add(usageAppModel);
                        }

                        usageAppModel = new UsageAppModel(model.getPackageName(), model.getTimestamp(), -1);
                        fillAppInfo(usageAppModel);
                        usageAppModel.status = model.getEventType();
                    }
                    break;
                case UsageEvents.Event.MOVE_TO_BACKGROUND:
                // Both event types close the session, but only for the same package; events for
                // other packages are ignored.
                case UsageEvents.Event.ACTIVITY_STOPPED:
                    if (usageAppModel == null) {
                        break;
                    } else if (model.getPackageName() != null && model.getPackageName().equals(usageAppModel.getPackageName())) {
                        usageAppModel.setEndTimestamp(model.getTimestamp());
                        usageAppModel.status = model.getEventType();
                    }
                    break;
            }
        }
        // The trailing session may still be open, so it is not saved in this batch.
        if (usageAppModel != null) {
            pendingApp = usageAppModel;
        }
        if (!usageAppModels.isEmpty()) {
            UsageStatsRepository.getInstance().saveUsageApps(usageAppModels);
        }
        loading.postValue(true);
    }

    /**
     * The first stored event's timestamp is used as the start; queryUsageEvents keeps only events
     * strictly after it.
     */
    private void onEventsFetched(List<UsageEventModel> list) throws Exception {
        if (usageDisposable != null && !usageDisposable.isDisposed()) {
            usageDisposable.dispose();
        }
        // without stored events, start ten days back
        queryUsageEvents(list.isEmpty() ? System.currentTimeMillis() - 1000 * 60 * 60 * 24 * 10 : list.get(0).getTimestamp());
    }

    /**
     * Receives lastTimestamp from loadUsageApps so buildUsageList can skip events already covered.
     */
    private void onUsageListLoaded(long lastTimestamp, List<UsageEventModel> models) throws Exception {
        if (usageDisposable != null && !usageDisposable.isDisposed()) {
            usageDisposable.dispose();
        }
        buildUsageList(lastTimestamp, models);
    }

    /**
     * -1 when no session is saved yet, which makes loadUsageApps read every stored event;
     * otherwise it passes the first session's end timestamp.
     */
    private void onUsageAppsLoaded(List<UsageAppModel> models) throws Exception {
        if (usageDisposable != null && !usageDisposable.isDisposed()) {
            usageDisposable.dispose();
        }
        loadUsageApps(models.isEmpty() ? -1 : models.get(0).getEndTimestamp());
    }

    /**
     * A negative timestamp means all stored events; otherwise it loads the events between that
     * timestamp and now.
     */
    private void loadUsageApps(long lastTimeStamp) {
        Observable<List<UsageEventModel>> observable;
        if (lastTimeStamp < 0) {
            observable = UsageStatsRepository.getInstance().getAllEvents();
        } else {
            long endTimeStamp = System.currentTimeMillis();
            observable = UsageStatsRepository.getInstance().getEventsBetween(lastTimeStamp, endTimeStamp);
        }
        // All steps run on background threads, which is why buildUsageList uses postValue() rather
        // than a main-thread-only setter.
        usageDisposable = observable.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(usageList -> onUsageListLoaded(lastTimeStamp, usageList));
    }

    /**
     * A blocking system query that runs on the io thread of the chain; for example, since = 1000
     * drops an event stamped exactly 1000.
     */
    private void queryUsageEvents(long since) {

        UsageStatsManager mUsageStatsManager = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
        UsageEvents usageEvents = mUsageStatsManager.queryEvents(since, System.currentTimeMillis());
        List<UsageEventModel> usageEventModels = new ArrayList<>();
        while (usageEvents.hasNextEvent()) {
            // getNextEvent fills the Event passed in, so a new one is made each pass before its
            // fields are copied.
            UsageEvents.Event event = new UsageEvents.Event();
            usageEvents.getNextEvent(event);
            if (event.getTimeStamp() > since) {
                UsageEventModel model = new UsageEventModel(event.getPackageName(), event.getEventType(), event.getTimeStamp());
                usageEventModels.add(model);
            }
        }
        // Saves only when something new was read.
        if (!usageEventModels.isEmpty()) {
            UsageStatsRepository.getInstance().saveEvents(usageEventModels);
        }

        // Next step of the chain: the latest saved session decides where session building resumes.
        usageDisposable = UsageStatsRepository.getInstance().getLatestUsageApps()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(this::onUsageAppsLoaded);

    }

    /**
     * Reuses the saved icon path when ApplicationIconSaver has one for the package; otherwise it
     * saves the icon and stores the returned path. If the package is not installed, the name and
     * icon stay unset and the error is printed.
     */
    private void fillAppInfo(UsageAppModel model) {
        PackageManager pm = app.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(model.getPackageName(), PackageManager.GET_META_DATA);
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            if (ApplicationIconSaver.iconExists(model.getPackageName())) {
                model.setIcon(ApplicationIconSaver.getIconPath(model.getPackageName()));
            } else {
                model.setIcon(ApplicationIconSaver.saveDrawable(pm.getApplicationIcon(applicationInfo), model.getPackageName()));
            }
            model.setName(pm.getApplicationLabel(applicationInfo).toString());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Results go to usageModel on the main thread.
     */
    public void loadAppInfo(String appPackageName) {
        appDisposable = UsageStatsRepository.getInstance().getEventByPackage(appPackageName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(usageModel::postValue);
    }

    /**
     * TimeUtil turns type into a start and end pair, and matching stored events go to usageEvents.
     */
    public void loadUsageRange(@NumberConstants int type) {
        Pair<Long, Long> range = TimeUtil.getDateRange(type);
        // Kept apart from appDisposable, so the subscription from loadAppInfo is still disposed
        // in onCleared.
        rangeDisposable = UsageStatsRepository.getInstance().getEventsByType(17, range.first, range.second)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(usageEvents::postValue);
    }

    /**
     * Entry point of the chain: it resets loading to false and disposes any chain step still
     * running before starting over.
     */
    public void refresh() {
        loading.postValue(false);
        if (usageDisposable != null && !usageDisposable.isDisposed()) {
            usageDisposable.dispose();
        }
        usageDisposable = UsageStatsRepository.getInstance().getLatestEvents()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(this::onEventsFetched);
    }

    /**
     * Disposes any subscription still running so no results are posted after the view model is
     * cleared.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        if (usageDisposable != null && !usageDisposable.isDisposed()) {
            usageDisposable.dispose();
        }
        if (appDisposable != null && !appDisposable.isDisposed()) {
            appDisposable.dispose();
        }
        if (rangeDisposable != null && !rangeDisposable.isDisposed()) {
            rangeDisposable.dispose();
        }
    }

    public MutableLiveData<UsageEventModel> getUsageModel() {
        return usageModel;
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public MutableLiveData<List<UsageEventModel>> getUsageEvents() {
        return usageEvents;
    }
}
