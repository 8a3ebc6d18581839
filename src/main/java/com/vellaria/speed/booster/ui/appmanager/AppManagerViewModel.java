/*
 * Holds the app manager screen's state as LiveData and runs RxJava jobs that fill it: listing
 * installed apps through the use case, scanning external storage for APK files, backing apps up,
 * and deleting backups. A scan looks only at files one level below each top-level folder of
 * external storage (skipping "android"), turns each non-empty .apk into an AppBackup and posts the
 * whole valid list to backupApks at once. Backups post each result to selectedApp and save it to
 * the cache, then loading goes true and is reset shortly after. Deletion posts the total freed
 * size to deletedSize. Starting a scan or backup disposes the previous one of that kind, and
 * onCleared disposes everything.
 */
package com.vellaria.speed.booster.ui.appmanager;

import android.annotation.SuppressLint;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.model.AppBackup;
import com.vellaria.speed.booster.model.InstalledAppModel;
import com.vellaria.speed.booster.rx.RxSchedulers;
import com.vellaria.speed.booster.usecase.InstalledAppScanUseCase;
import com.vellaria.speed.booster.util.AppInfoCache;
import com.vellaria.speed.booster.util.AppUtils2;
import com.vellaria.speed.booster.util.FileCopyUtils;
import com.vellaria.speed.booster.util.ThreadUtils;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class AppManagerViewModel extends ViewModel {
    private App app;
    private InstalledAppScanUseCase useCase;
    private AppInfoCache appInfoCache;
    private MutableLiveData<List<InstalledAppModel>> installedApps = new MutableLiveData<>();
    private MutableLiveData<AppBackup> selectedApp= new MutableLiveData<>();
    private MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private MutableLiveData<List<AppBackup>> backupApks = new MutableLiveData<>();
    private MutableLiveData<Long> deletedSize = new MutableLiveData<>();

    private Disposable installDisposable;
    private Disposable scanDisposable;

    @Inject
    AppManagerViewModel(App app, InstalledAppScanUseCase useCase, AppInfoCache appInfoCache){
        this.app = app;
        this.useCase = useCase;
        this.appInfoCache = appInfoCache;
    }


    /**
     * Runs after a backup run has completed, so observers see loading end and the selected app
     * cleared.
     */
    private void resetState(){
        loading.setValue(false);
        selectedApp.setValue(null);
    }

    /**
     * Used as the onComplete of backupApps: loading shows true, then resetState runs after the
     * delay of 100 passed to ThreadUtils.postDelayed.
     */
    private void scheduleReset() throws Exception{
        loading.setValue(true);
        ThreadUtils.postDelayed(
                this::resetState, 100
        );
    }

    /**
     * Returns the recorded size, or 0 if the APK cannot be deleted or any step throws. That way such an entry adds nothing
     * to the total that deleteBackupApps reduces.
     */
    private Long deleteApkFiles(AppBackup appBackup) throws Exception{
        final File file = new File(appBackup.apkPath);
        try {
            // A file that is already missing still counts as deleted: its size is returned and its
            // cache entry removed.
            if (file.exists()) {
                if (!file.delete()) {
                    return 0L;
                }
            }
            // The icon's delete result is ignored, so a leftover icon never changes the returned
            // size.
            if(appBackup.iconPath != null){
                File fileIcon = new File(appBackup.iconPath);
                if(fileIcon.exists()){
                    fileIcon.delete();
                }
            }
            appInfoCache.removeBackupModel(appBackup);

            return appBackup.size;
        } catch (Exception e) {
        }

        return 0L;
    }

    private static boolean isNotAndroidFolder(File file) throws Exception{
        return !("android".equalsIgnoreCase(file.getName()));
    }

    /**
     * Builds the AppBackup for one APK file: a cached model for the path wins, otherwise the
     * archive is parsed; the result is not written back to the cache here.
     */
    private AppBackup loadApkInfo(PackageManager pm, File file) throws Exception{
        AppBackup apkFile = appInfoCache.getBackupModel(file.getPath());

        if(apkFile == null) {
            try {
                // getPackageArchiveInfo returns null for an unparsable archive, so the next line
                // throws and the catch leaves apkFile null.
                PackageInfo packageInfo = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_META_DATA);
                String appName = appInfoCache.getAppName(packageInfo.packageName);
                // Labels are cached by package name, so several APKs of one package load the label
                // only once.
                if (appName == null) {
                    appName = packageInfo.applicationInfo.loadLabel(pm).toString();
                    appInfoCache.setAppName(packageInfo.packageName, appName);
                }

                apkFile = new AppBackup(
                        appName,
                        file.getPath(),
                        null,
                        packageInfo.packageName,
                        packageInfo.versionName,
                        file.length(),
                        packageInfo.lastUpdateTime
                );

                apkFile.setApplicationInfo(packageInfo.applicationInfo);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // An empty AppBackup stands in when parsing failed; the isValid filter in scanApks decides
        // whether it is kept.
        if(apkFile == null){
            apkFile = new AppBackup();
        }

        // Installed state is checked again even for cached models, because the app may have been
        // installed or removed since; getPackageInfo throws when the package is not installed.
        try{
            pm.getPackageInfo(apkFile.packageName, PackageManager.GET_META_DATA);
            apkFile.setInstalled(true);
        }catch (Exception e){
            apkFile.setInstalled(false);
            e.printStackTrace();
        }
        // Case-insensitive match on the parent folder name, e.g. ".../MyBackups/x.apk" gives
        // "mybackups", which contains "backup", so it is marked as a backup.
        apkFile.setBackup(file.getParentFile().getName().toLowerCase().contains("backup"));

        return apkFile;
    }

    private void onApkLoaded(AppBackup apkFile) throws Exception{
       selectedApp.setValue(apkFile);
       appInfoCache.saveBackupModel(apkFile);
    }

    public void scanApks(){
        // Cancels an unfinished scan so two scans never post to backupApks.
        if(scanDisposable != null && !scanDisposable.isDisposed()){
            scanDisposable.dispose();
        }
        // listFiles returns null when the directory cannot be read; then no scan runs and
        // backupApks keeps its old value.
        final File[] files = Environment.getExternalStorageDirectory().listFiles();
        if(files == null){
            return;
        }
        PackageManager pm = app.getPackageManager();

        // Top-level plain files are dropped by isNonEmptyDir, so only APKs inside a first-level
        // folder are found. toList comes after the thread switch and emits one list only when
        // every file has been processed.
        scanDisposable = Observable
                .fromArray(files)
                .filter(AppManagerViewModel::isNotAndroidFolder)
                .filter(AppManagerViewModel::isNonEmptyDir)
                .flatMap(AppManagerViewModel::listChildren)
                .filter(AppManagerViewModel::isApkFile)
                .map(file -> loadApkInfo(pm, file))
                .filter(AppBackup::isValid)
                .compose(RxSchedulers.computationToMainTransformer())
                .toList()
                .subscribe(this::onApksScanned, AppManagerViewModel::onScanError)
                ;
    }

    private static void onScanError(Throwable e) throws Exception{

    }

    private void onApksScanned(List<AppBackup> backupApks) throws Exception{
        this.backupApks.setValue(backupApks);
    }

    private static boolean isNonEmptyDir(File file) throws Exception{
        return file.exists() && file.isDirectory() && file.listFiles() != null && file.listFiles().length > 0;
    }

    /**
     * Relies on isNonEmptyDir having run first; here listFiles is called again, and fromArray
     * rejects a null array.
     */
    private static ObservableSource<File> listChildren(File file) throws Exception{
        return  Observable.fromArray(file.listFiles());
    }

    /**
     * Zero-length files are skipped and the extension check ignores case, so "App.APK" matches.
     */
    private static boolean isApkFile(File file) throws Exception{
        return file.isFile() && file.length() > 0 && "apk".equalsIgnoreCase(FileCopyUtils.getExtension(file));
    }

    @Override
    protected void onCleared() {
        // All three jobs are disposed so none of them posts to LiveData after the ViewModel is
        // gone.
        useCase .dispose();
        if(installDisposable != null && !installDisposable.isDisposed()){
            installDisposable.dispose();
        }

        if(scanDisposable != null && !scanDisposable.isDisposed()){
            scanDisposable.dispose();
        }
    }

    /**
     * Load all installed apps
     */
    void loadInstalledApps(){
        // Every emission replaces the whole installedApps list.
        useCase.execute(new DisposableObserver<List<InstalledAppModel>>() {
            @Override
            public void onNext(List<InstalledAppModel> installedAppModels) {
                installedApps.setValue(installedAppModels);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }, null);
    }



    public void backupApp(InstalledAppModel model ){
        backupApps(Arrays.asList(model));
    }

    /**
     * Each app is backed up in turn through AppUtils2.backupApp; each result goes to onApkLoaded,
     * so selectedApp changes once per app.
     */
    public void backupApps(List<InstalledAppModel> apps){
        loading.setValue(null);
        selectedApp.setValue(null);

        if(installDisposable != null && !installDisposable.isDisposed()){
            installDisposable.dispose();
        }

        installDisposable = Observable.fromIterable(apps)
                .map(AppUtils2::backupApp)
                .compose(RxSchedulers.computationToMainTransformer())
                .subscribe(this::onApkLoaded, this::onBackupError, this::scheduleReset);
    }

    /**
     * An error ends the stream, so apps after the failing one are not backed up; loading is set
     * back to false.
     */
    private void onBackupError(Throwable throwable) throws Exception{
        loading.setValue(false);
    }

    LiveData<AppBackup> getSelectedApp(){
        return selectedApp;
    }

    LiveData<Boolean> getLoading(){
        return loading;
    }

    LiveData<List<AppBackup>> getBackupApks() {
        return backupApks;
    }

    LiveData<Long> getDeletedSize(){
        return deletedSize;
    }

    LiveData<List<InstalledAppModel>> getInstalledApps(){
        return installedApps;
    }

    void deleteBackupApp(AppBackup apkModel) {
        deleteBackupApps(Arrays.asList(new AppBackup[]{apkModel}));
    }

    @SuppressLint("CheckResult")
    void deleteBackupApps(List<AppBackup> apkModels) {
        // A null or empty list returns before any work, so deletedSize is not updated.
        if(apkModels == null || apkModels.isEmpty()){
            return;
        }

        // Each model maps to its freed size and reduce adds them from 0, e.g. sizes 10, 0
        // (deletion failed) and 25 give 35.
        Observable.fromIterable(apkModels)
        .map(this::deleteApkFiles)
        .compose(RxSchedulers.computationToMainTransformer())
        .reduce(0L, AppManagerViewModel::sumSizes)
        .subscribe(this::onDeleteFinished, AppManagerViewModel::onDeleteError)
        ;
    }

    private static Long sumSizes(Long aLong, Long aLong2) throws Exception{
        return aLong + aLong2;
    }

    private static void onDeleteError(Throwable throwable) throws Exception{

    }

    private void onDeleteFinished(Long deletedSize) throws Exception{
        this.deletedSize.setValue(deletedSize);
    }
}
