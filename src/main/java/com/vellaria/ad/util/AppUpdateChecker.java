/*
 * Keeps one shared Play Core AppUpdateManager and the last fetched AppUpdateInfo for flexible
 * in-app updates. checkAppUpdate must come first: it creates the manager and stores update info
 * once the async fetch succeeds. Until then getNewestVersionCode returns -1 and both start methods
 * return false. Starting a flow or an install registers installListener and clears the stored
 * info, so each fetch is used once. The listener installs on download and calls release on
 * installed, canceled or failed, which unregisters it and drops both manager and info.
 */
package com.vellaria.ad.util;

import android.content.Context;

import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

/**
 * app应用内更新功能的工具类
 */
public class AppUpdateChecker {
    private static final String TAG = "AppUpdateChecker";
    /**
     * Created lazily by getInstance. The manager and info below live in this one shared object.
     */
    private static AppUpdateChecker singleton;

    private AppUpdateInfo mUpdateInfo;//更新信息
    private AppUpdateManager mUpdateManager;//负责应用更新

    public static AppUpdateChecker getInstance() {
        if (singleton == null) {
            synchronized (AppUpdateChecker.class) {
                if (singleton == null) {
                    singleton = new AppUpdateChecker();
                }
            }
        }
        return singleton;
    }

    /**
     * After release, checkAppUpdate must run again, because every other method needs a non-null
     * manager.
     */
    private void release() {
        if(mUpdateManager != null) {
            mUpdateManager.unregisterListener(installListener);
        }
        mUpdateManager = null;
        mUpdateInfo = null;
    }

    /**
     * 更新安装进度的监听器，安装结束（完成、失败或取消）时释放资源，下载完成时开始安装
     */
    private final InstallStateUpdatedListener installListener = new InstallStateUpdatedListener() {
        @Override
        public void onStateUpdate(@NonNull InstallState state) {
            // Callbacks that arrive after release are ignored.
            if(mUpdateManager == null) {
                return;
            }

            int stateInstall = state.installStatus();
            if (stateInstall == InstallStatus.INSTALLED
                    || stateInstall == InstallStatus.CANCELED
                    || stateInstall == InstallStatus.FAILED) {
                release();
            } else if (stateInstall == InstallStatus.DOWNLOADED) {
                // A finished flexible download is installed straight away, without waiting for the
                // user.
                mUpdateManager.completeUpdate();
            }
        }
    };

    /**
     * 获取app应用内更新的信息
     */
    public void checkAppUpdate(Context context) {
        if (mUpdateManager == null) {
            mUpdateManager = AppUpdateManagerFactory.create(context);
        }
        // The info is set only on success. A failed fetch keeps whatever info was stored before,
        // possibly null.
        mUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            mUpdateInfo = appUpdateInfo;
        });
    }

    public int getNewestVersionCode() {
        // Returns -1 when no info has been fetched or it was used up by a start call.
        return mUpdateInfo != null ? mUpdateInfo.availableVersionCode() : -1;
    }

    /**
     * 如果有需要更新的版本，拉起弹窗来更新
     *
     * @return 是否成功拉起更新流程
     */
    public boolean startAppUpdateFlow(ActivityResultLauncher<IntentSenderRequest> activityResultLauncher) {
        if (mUpdateManager != null && mUpdateInfo != null && mUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            // Only flexible updates are offered, and isUpdateTypeAllowed below decides whether
            // Play permits one for this info.
            int updateType = AppUpdateType.FLEXIBLE;
            AppUpdateOptions options = AppUpdateOptions.newBuilder(updateType).build();
            if (mUpdateInfo.isUpdateTypeAllowed(options)) {
                mUpdateManager.registerListener(installListener);
                // Clearing the info before launching means a second call without a new
                // checkAppUpdate returns false.
                AppUpdateInfo tempUpdateInfo = mUpdateInfo;
                mUpdateInfo = null;

                try {
                    return mUpdateManager.startUpdateFlowForResult(
                            tempUpdateInfo,
                            activityResultLauncher,
                            options
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                    // On failure the listener is removed, but the info stays cleared, so a retry
                    // needs a new checkAppUpdate.
                    mUpdateManager.unregisterListener(installListener);
                }
            }
        }
        return false;
    }

    /**
     * 如果app更新的状态为InstallStatus.DOWNLOADED，那表示后台下载好了，可以手动调用completeUpdate进行安装
     *
     * @return 是否开始安装
     */
    public boolean startInstallIfDownloaded() {
        // Needs info whose installStatus is DOWNLOADED, from a checkAppUpdate run after the
        // background download finished.
        if (mUpdateManager != null && mUpdateInfo != null && mUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
            mUpdateManager.registerListener(installListener);
            mUpdateManager.completeUpdate();
            mUpdateInfo = null;
            return true;
        }
        return false;
    }


}
