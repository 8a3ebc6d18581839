/*
 * Runs a bottom sheet that walks the user through allowing app notifications and reports the
 * outcome through optional confirm and cancel callbacks. The enable button confirms at once when
 * notifications are already on, when VersionUtil reports a level below 33, or when the permission
 * is held; otherwise it asks for POST_NOTIFICATIONS. The permission result then confirms, closes
 * the sheet, or sends the user to the app settings. In that last case it arms a flag that onResume
 * reads on the way back.
 */
package com.vellaria.speed.booster.ui.dialog;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.databinding.NoticePermissionDialogBinding;
import com.vellaria.speed.booster.ui.common.BaseBottomSheetFragment;
import com.vellaria.speed.booster.util.Analytics;
import com.vellaria.speed.booster.util.DimensionUtils;
import com.vellaria.speed.booster.util.ThreadUtils;
import com.vellaria.speed.booster.util.VersionUtil;

public class NotificationPermissionDialog extends BaseBottomSheetFragment {

    /**
     * The two request codes record whether a rationale could be shown before asking, which
     * onRequestPermissionsResult uses to tell an ordinary denial from a permanent one.
     */
    private final int requestCodeDefault = 10;
    private final int requestCodeRationale = 11;

    private NoticePermissionDialogBinding binding;

    private final String[] permissions = new String[]{Manifest.permission.POST_NOTIFICATIONS};

    public interface NotificationCallback{
        void onResult();
    }

    private NotificationCallback confirmCallback;
    private NotificationCallback cancelCallback;

    private boolean settingsOpened = false;

    /**
     * Returns true only if every entry in permissions is granted, and with the single entry here
     * that means POST_NOTIFICATIONS alone.
     */
    private boolean hasNotificationPermission(){
        for (int i =0; i < permissions.length; i++){
            int code = ContextCompat.checkSelfPermission(getContext(), permissions[i]);

            if(code != PackageManager.PERMISSION_GRANTED){
                return false;
            }
        }

        return true;
    }

    private void onConfirmed(){
        if(confirmCallback != null) {
            confirmCallback.onResult();
        }
        dismissAllowingStateLoss();
    }

    private boolean shouldShowRationale(){
        for (int i =0; i < permissions.length; i++){
            if(ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[i])){
                return true;
            }
        }

        return false;
    }

    private void onCancelClick(View v){
        if(cancelCallback != null){
            cancelCallback.onResult();
        }
        dismissAllowingStateLoss();
    }

    private void onEnableClick(View v){
        requestNotificationPermission();
    }

    /**
     * areNotificationsEnabled is checked before the permission itself. Below SDK 33 nothing is
     * requested, because POST_NOTIFICATIONS is a runtime permission only from that level.
     */
    private void requestNotificationPermission(){
        if(VersionUtil.isSdkAtLeast(33)){
            NotificationManager manager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);

            if(manager.areNotificationsEnabled()){
                onConfirmed();
            }else {

                if(hasNotificationPermission())
                    onConfirmed();
                else {
                    Analytics.logFirebaseEvent("NOTI_PERMISSION_REQUEST");
                    // If a rationale is showable, for example after an earlier denial, code 11 is
                    // used; otherwise, as on a first request, the code is 10.
                    requestPermissions(permissions, shouldShowRationale()?requestCodeRationale : requestCodeDefault);
                }

            }
        }else{

            onConfirmed();
        }
    }

    private void markSettingsReturned(){
        settingsOpened = true;
    }

    /**
     * Shows the sheet with both callbacks null, so no caller hears the outcome.
     */
    public static void showNotificationDialog(FragmentManager fragmentManager){
        showNotificationDialogWithCallbacks(fragmentManager, null, null);
    }

    public static void showNotificationDialogWithCallbacks(FragmentManager fragmentManager,
                                                           NotificationCallback confirm,
                                                           NotificationCallback cancel){

        NotificationPermissionDialog dialog = new NotificationPermissionDialog();
        dialog.confirmCallback = confirm;
        dialog.cancelCallback = cancel;
        dialog.setStyle(STYLE_NORMAL, R.style.TransparentBottomSheetDialog);
        dialog.show(fragmentManager, "");

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.binding = NoticePermissionDialogBinding.inflate(inflater,container,false);

        binding.btnNext.setOnClickListener(this::onEnableClick);
        binding.btnClose.setOnClickListener(this::onCancelClick);

        return binding.getRoot();
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if(requestCode == requestCodeDefault || requestCode == requestCodeRationale){
            if(hasNotificationPermission()){
                Analytics.logFirebaseEvent("NOTI_PERMISSION_GRANTED");
                onConfirmed();
            }else if(requestCode == requestCodeRationale || shouldShowRationale()) {
                Analytics.logFirebaseEvent("NOTI_PERMISSION_DENIED");
                dismissAllowingStateLoss();

            }else {
                Analytics.logFirebaseEvent("NOTI_PERMISSION_SETTING");
                DimensionUtils.openAppSettings(getContext());
                // settingsOpened is set only after a 100 ms post through ThreadUtils, so onResume
                // confirms or closes only when it runs after that point.
                ThreadUtils.postDelayed(this::markSettingsReturned, 100L);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Returning from settings confirms if the permission is now granted, otherwise closes the
        // sheet.
        if(settingsOpened){
            if(hasNotificationPermission()){
                onConfirmed();
            }else {
                dismissAllowingStateLoss();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Both settings keep the sheet open until a button or a permission result closes it:
        // setCancelable blocks back press and outside touch, and setHideable(false) blocks
        // dragging it away.
        setCancelable(false);

        if(getDialog()!=null){
            View sheet = getDialog().findViewById(R.id.design_bottom_sheet);
            if(sheet != null){
                BottomSheetBehavior behavior = BottomSheetBehavior.from(sheet);
                behavior.setHideable(false);
            }
        }


    }
}
