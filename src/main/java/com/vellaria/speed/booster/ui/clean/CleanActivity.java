/*
 * Runs the junk-clean screen: onCreate wires the CleanViewModel observers and then either starts
 * the installed-app, junk-file and large-file scans or, when "junk_files" was optimized recently,
 * only schedules a finish signal after 2700 ms. When the view model signals that scanning
 * finished, a recent clean goes straight to requestExit; otherwise CleanScanFragment replaces the
 * detail screen. A start signal from the view model swaps in CleanFragment, whose callback stores
 * the "junk_files" time and exits. onExitConfirmed then opens the result screen with the view
 * model's title and description, and an RxBus AppEvent of type 2 closes the activity.
 */
package com.vellaria.speed.booster.ui.clean;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.loader.app.LoaderManager;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.AppPrefs;
import com.vellaria.speed.booster.rx.Live;
import com.vellaria.speed.booster.ui.common.OptimizeActivity;
import com.vellaria.speed.booster.ui.common.OptimzeResultActivity;
import com.vellaria.speed.booster.util.PermissionUtils;
import com.vellaria.speed.booster.util.StatusBarUtil;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import com.vellaria.speed.booster.event.AppEvent;
import com.vellaria.speed.booster.rx.RxSchedulers;
import javax.inject.Inject;
import com.vellaria.speed.booster.rx.RxBus;

public class CleanActivity extends OptimizeActivity implements HasSupportFragmentInjector{

    /**
     * Returned by supportFragmentInjector so Dagger can inject the fragments hosted in this
     * activity.
     */
    @Inject
    DispatchingAndroidInjector<Fragment> fragmentInjector;
    /**
     * Builds CleanViewModel with its injected App and use cases, which a plain provider could not
     * supply.
     */
    @Inject
    ViewModelProvider.Factory viewModelFactory;

    /**
     * Null until observeViewModel runs, so every method that touches it depends on onCreate
     * calling observeViewModel first.
     */
    CleanViewModel viewModel;


    @SuppressLint("CheckResult")
    private void observeViewModel(){
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(CleanViewModel.class);

        //Observe start clean optimizing
        viewModel.getOptimizeStartLiveData().observe(this, this::onOptimizeStart);

        //Observe Installed app  and residual files scan completion
        viewModel.getAppScanFinishLiveData().observe(this, this::onAppScanFinished);

        // Only events that pass isCleanCompleteEvent reach finishOnEvent; the chain is composed
        // with Live.bindLifecycle(this) and RxSchedulers.ioToMainTransformer, and the returned
        // subscription is not kept, hence the CheckResult suppression.
        RxBus.getDefault().toObservable(AppEvent.class)
                .compose(Live.bindLifecycle(this))
                .filter(event -> isCleanCompleteEvent(event))
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(event -> finishOnEvent(event));

    }


    private void showScanFragment(){

        // On the recent path no scan runs and the finish signal comes from the view model's 2700
        // ms timer. Without storage access, neither the app scan nor the large-file scan starts,
        // and only the detail fragment is shown.
        if(!AppPrefs.isOptimizedItemRecent("junk_files") ){
            //Junk files were not cleaned recently, so scan them for cleaning.

            //Scan only when storage access is granted.
            if (PermissionUtils.hasStorageAccess(this)) {
                //enable junk scan when permission is granted.
                viewModel.executeIntalledAppScan();
                //Large file scanning
                viewModel.executeLargeFiles(LoaderManager.getInstance(this));
            }

        }else{

            //Junk files were cleaned recently
            viewModel.autoScanningFinish(2700);

        }
        //Show the clean detail UI while scanning
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, CleanDetailFragment.newInstance())
                .commit();
    }


    /**
     * The Boolean is not read; the preference is checked again. This is reached from the 2700 ms
     * timer or after both scans and their progress animation finish.
     */
    private void onAppScanFinished(Boolean isAppScanFinished) {
        if(AppPrefs.isOptimizedItemRecent("junk_files")){
            finishCleaning();
        } else {
            showResultFragment();
        }
    }


    //Mark Junk Files clean action as executed at finishing cleaning.
    private void markJunkFilesScanned(){
        // Saving the time before exiting makes the next launch take the short path in
        // showScanFragment while isOptimizedItemRecent still holds.
        AppPrefs.saveOptimizedItemTime("junk_files");
        finishCleaning();
    }


    private void showResultFragment() {
        // An exception from the fragment switch is printed and swallowed, so the activity stays on
        // its current fragment instead of crashing.
        try {
            getSupportFragmentManager().beginTransaction().setCustomAnimations(com.lite.cpu.battery.monitor.R.anim.slide_bottom_in,
                            com.lite.cpu.battery.monitor.R.anim.slide_top_out)
                    .replace(R.id.container, CleanScanFragment.newInstance())
                    .commit();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void start(Context context){
        Intent intent = new Intent(context, CleanActivity.class);
        context.startActivity(intent);
    }

    private void showOptimizeFragment() {
        try {
            // The size is read from the view model at this moment, so setCleanOptimizeSize must
            // run before startCleanOptimize triggers this.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, CleanFragment.newInstance(viewModel.cleanOptimizeSize(),
                    ()-> markJunkFilesScanned())).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startFromNotification(Context context){
        try{
            Intent intent=new Intent(context,CleanActivity.class);
            intent.putExtra("KEY_FROM_NOTIFICATION",true);
            // NEW_TASK lets a non-activity context such as a notification handler start the
            // activity, and CLEAR_TASK makes it the root of a freshly cleared task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK  | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);

        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onExitConfirmed() {
        // A null title or description, meaning the setters were never called, falls back to the
        // string resources.
        String resultTitle = viewModel.getResultTitle();
        if(resultTitle==null){
            resultTitle= getString(com.lite.cpu.battery.monitor.R.string.clean_result_title);
        }

        String resultDesc = viewModel.getResultDesc();
        if(resultDesc==null){
            resultDesc= getString(com.lite.cpu.battery.monitor.R.string.clean_optimized_title);
        }

        OptimzeResultActivity.start(this,0,getString(com.lite.cpu.battery.monitor.R.string.icon_junk_files),resultTitle,resultDesc);
        // Finishing after starting the result screen keeps back navigation from returning here.
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.lite.cpu.battery.monitor.R.layout.activity_clean);

        try{
            // OR-ing keeps the flags already set while adding stable, fullscreen layout, so
            // content draws beneath the transparent status bar; failures are printed and creation
            // continues.
            int visibility = getWindow().getDecorView().getSystemUiVisibility();
            visibility|=View.SYSTEM_UI_FLAG_LAYOUT_STABLE|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            getWindow().getDecorView().setSystemUiVisibility(visibility);
            StatusBarUtil.setStatusBarColorRes(this,com.lite.cpu.battery.monitor.R.color.transparent);
        } catch (Exception e){
            e.printStackTrace();
        }

        // Must precede showScanFragment, which uses viewModel immediately.
        observeViewModel();
        showScanFragment();
    }

    private void finishCleaning(){
        requestExit();
    }

    private void onOptimizeStart(Void v) {
        showOptimizeFragment();
    }


    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentInjector;
    }

    /**
     * Only events whose type field equals 2 pass.
     */
    private static boolean isCleanCompleteEvent(AppEvent event) throws Exception {
        return event.type == 2;
    }

    private void finishOnEvent(AppEvent event) throws Exception {
        finish();
    }
}
