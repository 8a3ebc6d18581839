/*
 * Drives the clean flow's scanning state for CleanActivity and its fragments.
 * executeIntalledAppScan starts two scans at once: the app scan sums per-app sizes into
 * appCacheSize, and the file scan sorts JunkItems by clearType into lists and adds their sizes to
 * clearableSize. Each update recomputes the total through junkSize. When both onComplete handlers
 * have run, checkScaningFinish animates the apk and residual progress values and then raises
 * appScanFinishLiveData, which the activity observes. The counters and sums are shared across both
 * observers' callbacks, and the fragments read the results through the LiveData getters. They
 * start the optimize step with startCleanOptimize after setting the size, title and description.
 */
package com.vellaria.speed.booster.ui.clean;

import android.annotation.SuppressLint;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.loader.app.LoaderManager;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.model.ClearableGroup;
import com.vellaria.speed.booster.model.InstalledAppModel;
import com.vellaria.speed.booster.usecase.AppScanUseCase;
import com.vellaria.speed.booster.usecase.JunkScanUseCase;
import com.vellaria.speed.booster.usecase.LargeFileUseCase;
import com.vellaria.speed.booster.util.Analytics;
import com.vellaria.speed.booster.util.CompareUtils;
import com.vellaria.speed.booster.util.FileCopyUtils;

import com.vellaria.speed.booster.model.JunkItem;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class CleanViewModel extends AndroidViewModel {

    private MutableLiveData<List<InstalledAppModel>> installedAppLiveData=new MutableLiveData<>();
    private MutableLiveData<List<JunkItem>> apkLiveData=new MutableLiveData<>();
    private MutableLiveData<List<JunkItem>> tempCacheLiveData =new MutableLiveData<>();
    private MutableLiveData<List<JunkItem>> adCacheLiveData=new MutableLiveData<>();
    private MutableLiveData<List<JunkItem>> largeFileLiveData = new MutableLiveData<>();
    /**
     * Becomes true either through checkScaningFinish after both scans finish or through
     * autoScanningFinish's timer.
     */
    private MutableLiveData<Boolean> appScanFinishLiveData=new MutableLiveData<>();
    /**
     * Carries no data; each change tells the activity to open the optimize fragment.
     */
    private MutableLiveData<Void> cleanOptimizeLiveData=new MutableLiveData<>();
    private MutableLiveData<Integer> adCacheProgressLiveData=new MutableLiveData<>();
    private MutableLiveData<Integer> cacheJunkProgressLiveData=new MutableLiveData<>();
    private MutableLiveData<Integer> obsoleteApkProgressLiveData=new MutableLiveData<>();
    private MutableLiveData<Integer> residualFileProgressLiveData=new MutableLiveData<>();
    /**
     * Always holds junkSize(), refreshed after every app or file update.
     */
    private MutableLiveData<Long> totalJunkSizeLiveData=new MutableLiveData<>();
    /**
     * Both stay null until their setters run; CleanActivity then uses string resources instead.
     */
    private String resultTitle;
    private String resultDesc;
    private App app;

    private AppScanUseCase useCase;
    private JunkScanUseCase fileScanningFlowUseCase;
    private Disposable finishDisposable;
    private List<String> selCachePathList;
    private Disposable initDisposable;

    /**
     * Set to true only by the matching onComplete and never reset in this class.
     */
    private boolean isAppScanFinished=false;
    private boolean isFileScanFinished=false;
    private long scanningTime;
    /**
     * appCacheSize sums app model sizes, clearableSize sums file junk sizes;
     * executeIntalledAppScan resets both, and junkSize adds them.
     */
    private long appCacheSize=0;
    private long clearableSize = 0;
    private List<InstalledAppModel> appModelList;
    /**
     * Not reset between scans: apkCount counts file paths of type 1 items, and adCacheCount counts
     * file paths of types 20 to 23.
     */
    private int apkCount = 0;
    private int adCacheCount = 0;
    private int largeSize = 0;
    private long cleanOptimizeSize=0;

    @Inject
    CleanViewModel(App app, AppScanUseCase installedAppScanUseCase, JunkScanUseCase fileScanningFlowUseCase) {
        super(app);
        this.app =app;
        this.useCase = installedAppScanUseCase;
        this.fileScanningFlowUseCase = fileScanningFlowUseCase;
    }

    /**
     * Called from both scans' onComplete; only the second call, when both flags are true, runs the
     * finish sequence.
     */
    private void checkScaningFinish(){
        if (initDisposable != null && !initDisposable.isDisposed()){
            initDisposable .dispose();
            initDisposable  = null;
        }

        if(isAppScanFinished && isFileScanFinished){
            if (finishDisposable != null && !finishDisposable.isDisposed()){
                finishDisposable.dispose();
                finishDisposable = null;
            }

            // Both cache progress values jump to 100 at once, while the other two are animated
            // below.
            cacheJunkProgressLiveData.setValue(100);
            adCacheProgressLiveData.setValue(100);

            // concat runs the second range only after the first completes. Each range emits 1 to
            // 20 at 10 ms steps, and multiplying by 5 gives 5, 10 … 100, so the apk value fills in
            // about 200 ms and then the residual value does the same.
            Observable.concat(Observable.intervalRange(1, 20, 0, 10, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(aLong -> {
                        obsoleteApkProgressLiveData.setValue((int) (aLong * 5));
                    })
                    , Observable.intervalRange(1, 20, 0, 10, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext(aLong -> {
                                residualFileProgressLiveData.setValue((int) (aLong * 5));
                            }))
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnComplete(() -> {
                        // Runs on the main thread because of observeOn, so the no-argument Handler
                        // uses the main looper; the extra 300 ms lets the full bars show before
                        // the finish signal.
                        new Handler().postDelayed(() -> appScanFinishLiveData.setValue(true), 300);

                    })
                    .subscribe();
        }
    }

    /**
     * Starts at 15 when no value is set, and otherwise adds 15 while the value is below 75. From
     * 15 it goes 30, 45, 60, 75 and then stops; from 5 it goes 20, 35, 50, 65, 80. The value never
     * passes 89.
     */
    private void plusJunkProgress() {
        Integer value = cacheJunkProgressLiveData.getValue();
        if(value!=null){
            if(value.intValue()<75){
                cacheJunkProgressLiveData.setValue(value.intValue()+15);
            }
        } else {
            cacheJunkProgressLiveData.setValue(15);
        }
    }

    /**
     * Only acts below Android M, where the method is looked up by reflection.
     */
    public void cleanAppsCacheForBelowM() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return;
        }

        Method[] methods = PackageManager.class.getMethods();
        for (Method method : methods) {
            if ("freeStorageAndNotify".equals(method.getName())) {
                try {
                    // Long.MAX_VALUE asks the package manager to free as much storage as it can;
                    // the null observer means no result is reported back.
                    method.invoke(getApplication().getPackageManager(), Long.MAX_VALUE, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returns after the first match whether or not the invocation threw.
                return;
            }
        }
    }


    /**
     * A null list is ignored; otherwise the list is kept in selCachePathList before the files are
     * deleted.
     */
    void clearFiles(List<String> filelist){
        if(filelist == null){
            return;
        }
        selCachePathList = filelist;
        FileCopyUtils.deleteFiles(filelist);

    }

    @SuppressLint("CheckResult")
    public void executeIntalledAppScan(){

        // The sums restart at zero, but the apk and ad-cache counters and the finish flags keep
        // their earlier values.
        appCacheSize=0;
        clearableSize = 0;
        scanningTime= System.currentTimeMillis();
        // The progress starts at 5, so the first plusJunkProgress step gives 20.
        cacheJunkProgressLiveData.setValue(5);

        useCase.execute(new DisposableObserver<List<InstalledAppModel>>(){
            @Override
            protected void onStart() {
            }
            @Override
            public void onNext(List<InstalledAppModel> installedAppModels) {
                // Every model is deselected and its size added; if onNext fires more than once,
                // the sizes keep accumulating into appCacheSize.
                for (InstalledAppModel model: installedAppModels){
                    model.setSelected(false);
                    appCacheSize+=model.size();
                }

                // appModelList keeps only the latest batch.
                appModelList = installedAppModels;
                installedAppLiveData.setValue(installedAppModels);
                totalJunkSizeLiveData.setValue(junkSize());
                plusJunkProgress();
            }


            @Override
            public void onError(Throwable e) {
                onComplete();
            }

            @Override
            public void onComplete() {
                isAppScanFinished = true;
                checkScaningFinish();
            }
        }, null);

        // Items arrive one at a time and are sorted into the per-type lists below; the lists are
        // only handed out from onComplete, except ad caches.
        fileScanningFlowUseCase.execute(new DisposableObserver<JunkItem>() {

            // These lists belong to this one observer, so each executeIntalledAppScan call starts
            // with empty lists.
            private ArrayList<JunkItem> apkList = new ArrayList<>();
            private ArrayList<JunkItem> adCacheList = new ArrayList<>();
            private ArrayList<JunkItem> logFileList = new ArrayList<>();
            private ArrayList<JunkItem> tempFileList = new ArrayList<>();
            private ArrayList<JunkItem> otherCacheList = new ArrayList<>();
            private ArrayList<JunkItem> emptyFileList = new ArrayList<>();

            // Only a non-empty ad cache list is sorted largest first with compareBySize, limited
            // by MAX_LOG_COUNT and passed to logCacheEntries.
            private void logTopAdCaches() {

                if(adCacheList!=null && adCacheList.size()>0){
                    final int MAX_LOG_COUNT = 20;
                    Observable.fromIterable(adCacheList)
                            .sorted((p1, p2) -> compareBySize(p2, p1))
                            .take(MAX_LOG_COUNT)
                            .toList()
                            .subscribe(this::logCacheEntries);
                }

            }

            // One AdCacheScan event is sent per entry, reusing the map and clearing it between
            // entries. An exception, such as an item with no file paths at get(0), stops the
            // remaining entries and is printed.
            private void logCacheEntries(List rank) throws Exception {
                try{
                    HashMap<String, String> logmap = new HashMap<>();
                    for(int i=0; i<rank.size(); i++){
                        JunkItem cache = (JunkItem)rank.get(i);
                        logmap.put("name", cache.getName());
                        logmap.put("path", cache.filePaths().get(0));
                        logmap.put("size", String.valueOf(cache.size()));
                        Analytics.logEventWithMap("AdCacheScan",logmap);
                        logmap.clear();
                    }

                } catch (Exception e){
                    e.printStackTrace();
                }
            }

            // Negative when p1 is smaller, so it orders by ascending size; logTopAdCaches swaps
            // the arguments.
            private int compareBySize(JunkItem p1, JunkItem p2) {
                return (int) (p1.size() - p2.size());
            }

            @Override
            public void onNext(JunkItem clearable) {

                // Types not listed below join no list but still add their size to clearableSize.
                int clearType = clearable.clearType();

                switch (clearType) {
                    case 1: // obsolete apk
                        apkCount += clearable.filePaths().size();
                        apkList.add(clearable);
                        break;
                    case 2: // ad cache
                        // The zero-size marker adds nothing to clearableSize.
                        if(clearable.size() == 0){
                            //A zero-size item posts the collected ad caches.
                            adCacheLiveData.setValue(adCacheList);
                            //Log
                            logTopAdCaches();
                        } else {
                            adCacheList.add(clearable);
                        }
                        break;

                    // Only log and temp files advance the cache progress.
                    case 20: // log file
                        adCacheCount += clearable.filePaths().size();
                        logFileList.add(clearable);
                        plusJunkProgress();
                        break;
                    case 21: // temp file
                        adCacheCount += clearable.filePaths().size();
                        tempFileList.add(clearable);
                        plusJunkProgress();
                        break;
                    case 22: // other cache
                        adCacheCount += clearable.filePaths().size();
                        otherCacheList.add(clearable);
                        break;
                    case 23: // empty file
                        adCacheCount += clearable.filePaths().size();
                        emptyFileList.add(clearable);
                        break;
                }
                // Every item, of any type, adds its size, so the total rises as the scan proceeds.
                clearableSize += clearable.size();
                totalJunkSizeLiveData.setValue(junkSize());

            }


            @Override
            public void onError(Throwable e) {
                onComplete();
            }

            @Override
            public void onComplete() {
                apkLiveData.setValue(apkList);
                // Log, temp, thumbnail and empty files are grouped here, each group under its
                // string resource title.
                tempCacheLiveData.setValue(Arrays.asList(
                        new ClearableGroup(logFileList, app.getApplicationContext().getString(R.string.log_files)),
                        new ClearableGroup(tempFileList, app.getApplicationContext().getString(R.string.temporary_files)),
                        new ClearableGroup(otherCacheList, app.getApplicationContext().getString(R.string.thumbnail_files)),
                        new ClearableGroup(emptyFileList, app.getApplicationContext().getString(R.string.empty_files))
                ));

                isFileScanFinished=true;
                checkScaningFinish();
            }
        }, null);


    }

    /**
     * Subscribes and observes on the main thread; each emitted list goes to largeFileLiveData and
     * errors are printed.
     */
    void executeLargeFiles(LoaderManager loaderManager){
        LargeFileUseCase.scanLargeFiles(loaderManager)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(files -> {
                            largeFileLiveData.setValue(files);
                        },
                        Throwable::printStackTrace,
                        () -> {
                            loaderManager.destroyLoader(0);
                        }
                );
    }

    @Override
    protected void onCleared() {
        // Both use cases are told to dispose when the view model is cleared, so scans do not
        // outlive the screen.
        useCase.dispose();
        fileScanningFlowUseCase.dispose();

    }

    /**
     * Recomputes appCacheSize from the latest app list; if no list has arrived yet, nothing
     * changes.
     */
    void updateCacheJunkSize() {
        List<InstalledAppModel> models = installedAppLiveData.getValue();
        if(models == null){
            return;
        }
        appCacheSize = 0;

        for(InstalledAppModel model : models) {
            ApplicationInfo appInfo = model.getApplicationInfo();
            if(appInfo == null) {
                continue;
            }

            // From Android O, cache bytes come from StorageStatsManager by storage UUID and uid;
            // an IOException leaves the model's size as it was.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                StorageStatsManager storageStatsManager = (StorageStatsManager)app.getSystemService(Context.STORAGE_STATS_SERVICE);
                StorageStats stats = null;
                try {
                    stats = storageStatsManager.queryStatsForUid(
                            appInfo.storageUuid, appInfo.uid);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if(stats!=null){
                    model.setSize(stats.getCacheBytes());
                }

            } else {
                // below Android O

                PackageManager packageManager = app.getPackageManager();
                String packageName = appInfo.packageName;
                try {
                    // Below O, the hidden getPackageSizeInfo is reached by reflection, and its
                    // result comes back through the IPackageStatsObserver callback.
                    Method getPackageSizeInfoMethod = packageManager.getClass()
                            .getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);

                    getPackageSizeInfoMethod.invoke(packageManager, packageName,
                            new IPackageStatsObserver.Stub() {
                                @Override
                                public void onGetStatsCompleted(PackageStats pStats, boolean succeeded)
                                        throws RemoteException {
                                    // Results that are null or belong to another package are
                                    // dropped, so each observer updates only its own model.
                                    if (pStats == null || !CompareUtils.equal(pStats.packageName, packageName)) {
                                        return;
                                    }
                                    new Handler(Looper.getMainLooper()).post(() -> {
                                        appCacheSize += pStats.cacheSize - model.size();
                                        model.setSize(pStats.cacheSize);
                                        installedAppLiveData.setValue(models);
                                        totalJunkSizeLiveData.setValue(junkSize());
                                    });
                                }
                            });
                } catch (IllegalAccessException|InvocationTargetException|NoSuchMethodException e) {
                    e.printStackTrace();
                }
            }
            appCacheSize+=model.size();
        }
        // The list itself is handed back so observers see the updated sizes, followed by the new
        // total.
        installedAppLiveData.setValue(models);
        totalJunkSizeLiveData.setValue(junkSize());

    }

    void autoScanningFinish(long autoFinishTime){
        // The no-argument Handler binds to the calling thread's looper, so this must be called
        // from a looper thread; CleanActivity calls it from onCreate with 2700.
        new Handler().postDelayed(() -> appScanFinishLiveData.setValue(true), autoFinishTime);
    }

    long cleanOptimizeSize() {
        return cleanOptimizeSize;
    }


    public void controlNotification(){
    }
    LiveData<List<JunkItem>> getAdCacheLiveData() {
        return adCacheLiveData;
    }

    LiveData<Integer> getAdCacheProgressLiveData() {
        return adCacheProgressLiveData;
    }

    LiveData<List<JunkItem>> getApkLiveData() {
        return apkLiveData;
    }

    public LiveData<Boolean> getAppScanFinishLiveData() {
        return appScanFinishLiveData;
    }

    LiveData<Integer> getCacheJunkProgressLiveData() {
        return cacheJunkProgressLiveData;
    }

    /**
     * Returns a new empty list on every call.
     */
    ArrayList<String> getClearableAppList() {

        return new ArrayList<>();
    }

    LiveData<List<InstalledAppModel>> getInstalledLiveData() {
        return installedAppLiveData;
    }

    LiveData<List<JunkItem>> getLargeFileLiveData() {
        return largeFileLiveData;
    }

    LiveData<Integer> getObsoleteApkProgressLiveData() {
        return obsoleteApkProgressLiveData;
    }

    LiveData<Void> getOptimizeStartLiveData() {
        return cleanOptimizeLiveData;
    }

    LiveData<Integer> getResidualFileProgressLiveData() {
        return residualFileProgressLiveData;
    }

    String getResultDesc() {
        return resultDesc;
    }

    String getResultTitle() {
        return resultTitle;
    }


    LiveData<List<JunkItem>> getTempCacheLiveData() {
        return tempCacheLiveData;
    }

    public LiveData<Long> getTotalSizeLiveData() {
        return totalJunkSizeLiveData;
    }


    long junkSize(){
        return appCacheSize+clearableSize;
    }

    void setCleanOptimizeSize(long juckSize) {
        cleanOptimizeSize = juckSize;
    }

    void setResultDesc(String desc) {
        resultDesc = desc;
    }

    void setResultTitle(String title) {
        resultTitle = title;
    }

    /**
     * The activity observes this through getOptimizeStartLiveData and opens the optimize fragment.
     */
    void startCleanOptimize(){
        cleanOptimizeLiveData.setValue(null);
    }
}
