/*
 * Runs a flexible in-app update prompt for one AppCompatActivity through a shared instance. init
 * must run early in the activity's life, because AndroidX only lets registerForActivityResult run
 * before the activity is started. init registers the result launcher, creates the manager and
 * fetches update info. When the fetch succeeds it may register an install listener and then calls
 * showUpdateDialog. onResume calls showUpdateDialog again, onPause blocks it, and
 * hasShowUpdateView limits it to one real attempt per init. Dialog results and final install
 * states log events and call release, which drops the launcher, listener, activity, manager and
 * info.
 */
package com.vellaria.ad.util;

import android.app.Activity;

import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.vellaria.ad.manager.AdLogger;

/**
 * <p>Description: 应用内更新 </p>
 */
public class AppUpdateHelper {

    private ActivityResultLauncher<IntentSenderRequest> activityResultLauncher;
    private AppUpdateInfo appUpdateInfo;
    private AppUpdateManager appUpdateManager;
    private static AppUpdateHelper appUpdateUtils;
    private AppCompatActivity mAppCompatActivity;
    /**
     * Reset only by init. release leaves it untouched, so no dialog appears again until init runs.
     */
    private boolean hasShowUpdateView = false;
    private boolean isActivityPause;
    private InstallStateUpdatedListener installStateUpdatedListener;

    /**
     * Package-private, so code outside this package reaches the class through getInstance.
     */
    AppUpdateHelper() {
    }

    public static AppUpdateHelper getInstance() {
        if (appUpdateUtils == null) {
            synchronized (AppUpdateHelper.class) {
                if (appUpdateUtils == null) {
                    appUpdateUtils = new AppUpdateHelper();
                }
                return appUpdateUtils;
            }
        }
        return appUpdateUtils;
    }

    /**
     * Unregisters the launcher and the install listener before nulling the fields. After this,
     * showUpdateDialog returns early until init runs again.
     */
    private void release() {
        if (activityResultLauncher != null) {
            activityResultLauncher.unregister();
            activityResultLauncher = null;
        }

        if (appUpdateManager != null && installStateUpdatedListener != null) {
            appUpdateManager.unregisterListener(installStateUpdatedListener);
        }
        installStateUpdatedListener = null;
        mAppCompatActivity = null;
        appUpdateManager = null;
        appUpdateInfo = null;
    }

    /**
     * 显示应用内更新的弹窗
     */
    private void showUpdateDialog() {
        // A paused activity defers the prompt until onResume calls this again.
        if (hasShowUpdateView || isActivityPause) {
            return;
        }

        if (appUpdateInfo == null || appUpdateManager == null) {
            return;
        }

        // Set only after info and manager exist, so an onResume that comes before the fetch
        // finishes does not use up the single attempt.
        hasShowUpdateView = true;

        int updateAvailability = appUpdateInfo.updateAvailability();

        if (updateAvailability == UpdateAvailability.UPDATE_AVAILABLE) {
            // Launching the flow from a finishing or destroyed activity would not show anything,
            // so the attempt is dropped.
            if (mAppCompatActivity.isFinishing() || mAppCompatActivity.isDestroyed()) {
                return;
            }
            if (!appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                return;
            }

            if (activityResultLauncher != null) {
                try {
                    AppUpdateOptions appUpdateOptions = AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build();
                    boolean showSuccess = appUpdateManager.startUpdateFlowForResult(appUpdateInfo, activityResultLauncher,
                            appUpdateOptions);
                    if (showSuccess) {
                        AdLogger.logEvent("appUpdateShow");
                    }
                } catch (Exception e) {
                    // A throwing launch unregisters the launcher, and the attempt stays used.
                    activityResultLauncher.unregister();
                }
            }
        } else if (updateAvailability == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            // 更新已在进行中，下载完成后直接安装
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                // An update started earlier that is already downloaded is installed immediately.
                appUpdateManager.completeUpdate();
            }
        } else {
            // Any other availability, such as no update, ends the session and clears everything,
            // including the launcher.
            release();
        }
    }

    public void init(AppCompatActivity activity) {
        hasShowUpdateView = false;
        mAppCompatActivity = activity;
        // RESULT_OK only logs a click and keeps everything, so the listener can still follow the
        // download. A cancel or any other code logs the reason and releases.
        activityResultLauncher = activity.registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                AdLogger.logEvent("appUpdateClick");//点击升级
            } else if (result.getResultCode() == Activity.RESULT_CANCELED) {
                AdLogger.logEvent("appUpdateCanceled");//取消升级
                release();
            } else {
                AdLogger.logEvent("appUpdateError", "resultCode", String.valueOf(result.getResultCode()));
                release();
            }
        });

        appUpdateManager = AppUpdateManagerFactory.create(activity);

        // The lambda parameter shadows the field, hence the explicit this.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            this.appUpdateInfo = appUpdateInfo;
            int updateAvailability = appUpdateInfo.updateAvailability();
            // The manager is checked because release may have run, for example from a cancelled
            // dialog, before this async result arrived.
            if (appUpdateManager != null && (updateAvailability == UpdateAvailability.UPDATE_AVAILABLE
                    || updateAvailability == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS)) {
                // The listener is kept in the field so release can unregister it.
                appUpdateManager.registerListener(installStateUpdatedListener = new InstallStateUpdatedListener() {
                    @Override
                    public void onStateUpdate(@NonNull InstallState state) {
                        @InstallStatus int installStatus = state.installStatus();
                        // Installs as soon as the download finishes, without asking the user
                        // again.
                        if (appUpdateManager != null && installStatus == InstallStatus.DOWNLOADED) {
                            appUpdateManager.completeUpdate();
                        }

                        if (installStatus == InstallStatus.INSTALLED
                                || installStatus == InstallStatus.CANCELED
                                || installStatus == InstallStatus.FAILED) {
                            AdLogger.logEvent("appUpdateFinish", "installStatus", String.valueOf(installStatus));

                            if (appUpdateManager != null) {
                                // The listener removes itself before release clears the manager.
                                appUpdateManager.unregisterListener(this);
                            }
                            release();
                        }
                    }
                });
            }
            // Called for every availability, so a "no update" result still reaches the release
            // branch.
            showUpdateDialog();
        });
    }

    /**
     * A prompt blocked by a pause gets another try here once info is available.
     */
    public void onResume() {
        isActivityPause = false;
        showUpdateDialog();
    }

    /**
     * Only sets the flag. Listeners and the launcher stay registered while paused.
     */
    public void onPause() {
        isActivityPause = true;
    }

}
