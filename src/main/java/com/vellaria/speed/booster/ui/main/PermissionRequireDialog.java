/*
 * Bottom-anchored, full-screen dialog that offers up to two permission options, usage-stats and
 * storage access, and reports the user's choice as an integer through a PermissionCallback. Which
 * options appear depends on the permit value given to newInstance or show, and
 * updatePermissionState paints each option as granted or not from the current permission checks.
 * When a callback is set the dialog does not dismiss itself: the callback receives RESULT_FIRST,
 * RESULT_SECOND, RESULT_CONFIRM or -1 for cancel and decides what follows. Without a callback,
 * cancel and confirm dismiss the dialog and option taps do nothing.
 */
package com.vellaria.speed.booster.ui.main;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.databinding.DialogPermissionRequireBinding;
import com.vellaria.speed.booster.util.PermissionUtils;
import com.vellaria.speed.booster.util.BindingHolder;

public class PermissionRequireDialog extends DialogFragment {

    /**
     * Sets callback and permit as plain fields rather than arguments, so they belong only to this
     * instance; the caller still has to show it.
     */
    public static PermissionRequireDialog newInstance(int permit, PermissionRequireDialog.PermissionCallback callback){
        PermissionRequireDialog dialog = new PermissionRequireDialog();
        dialog.callback = callback;
        dialog.permit = permit;
        return dialog;
    }

    /**
     * permit is compared by equality in onViewCreated: 1 shows option one, 2 option two, 4 both,
     * and any other value, 0 included, shows neither.
     */
    public static final int PERMIT_NONE = 0;
    public static final int PERMIT_FIRST = 0b001;
    public static final int PERMIT_SECOND = 0b010;
    public static final int PERMIT_BOTH = 0b100;

    /**
     * Result codes sent to PermissionCallback.onResult; cancel sends the literal -1.
     */
    public static final int RESULT_CONFIRM = 0;
    public static final int RESULT_FIRST = 1;
    public static final int RESULT_SECOND = 2;

    /**
     * Defaults to PERMIT_NONE, which hides both options.
     */
    private int permit = 0;

    private PermissionCallback callback;
    private BindingHolder<DialogPermissionRequireBinding> bindingHolder;


    private void onFirstOptionClick(View view) {
        if (callback != null) {
            callback.onResult(RESULT_FIRST);
        }

    }

    private void onSecondOptionClick(View view) {
        if (callback != null) {
            callback.onResult(RESULT_SECOND);
        }
    }

    /**
     * Shows under an empty tag; a failure while showing is printed and sent to Crashlytics, and
     * the instance is returned either way.
     */
    public static PermissionRequireDialog show(FragmentManager fm, int permit, PermissionCallback callback) {
        PermissionRequireDialog dialogFragment = new PermissionRequireDialog();
        try {
            dialogFragment.callback = callback;
            dialogFragment.permit = permit;
            dialogFragment.show(fm, "");
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return dialogFragment;
    }


    /**
     * Marks each option whose permission is already granted (blue stroke, selected icon) and greys
     * the rest: option 1 is usage access, option 2 all-files access. Any failure, including a call before the view exists, is only logged.
     */
    public void updatePermissionState() {
        try {
            if (PermissionUtils.hasStorageAccess(getContext())) {
                bindingHolder.getItem().permit2Layout.setBackgroundResource(R.drawable.dialog_stroke_blue);
                bindingHolder.getItem().permitSelect2.setBackgroundResource(R.mipmap.ic_permit_sel);
            } else {
                bindingHolder.getItem().permit2Layout.setBackgroundResource(R.drawable.dialog_stroke_gray);
                bindingHolder.getItem().permitSelect2.setBackgroundResource(R.mipmap.ic_permit_unsel);
            }
            if (PermissionUtils.hasUsageStatsPermission(getContext())) {
                bindingHolder.getItem().permit1Layout.setBackgroundResource(R.drawable.dialog_stroke_blue);
                bindingHolder.getItem().permitSelect1.setBackgroundResource(R.mipmap.ic_permit_sel);
            } else {
                bindingHolder.getItem().permit1Layout.setBackgroundResource(R.drawable.dialog_stroke_gray);
                bindingHolder.getItem().permitSelect1.setBackgroundResource(R.mipmap.ic_permit_unsel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DialogPermissionRequireBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_permission_require, container, false);
        // The holder is created here with the binding, so onViewCreated and updatePermissionState
        // can reach the views only after this runs.
        bindingHolder = new BindingHolder<>(this, binding);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the reference to the caller's callback once the fragment is destroyed.
        callback = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout's viewModel variable receives this callback object, so the layout's bindings
        // reach onCancel and onConfirm through it.
        bindingHolder.getItem().setViewModel(new MainActionCallback() {
            @Override
            public void onCancel() {
                if (callback != null) {
                    callback.onResult(-1);
                } else {
                    dismissAllowingStateLoss();
                }
            }

            @Override
            public void onConfirm() {
                if (callback != null) {
                    callback.onResult(RESULT_CONFIRM);
                } else {
                    dismissAllowingStateLoss();
                }
            }
        });

        // The second permission option is only offered on Android 11 and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // There option two shows only for permit 2 or 4; below API 30 it is always gone.
            bindingHolder.getItem().permit2Layout.setVisibility((permit==PERMIT_BOTH) || (permit==PERMIT_SECOND)?View.VISIBLE:View.GONE);
        } else {
            bindingHolder.getItem().permit2Layout.setVisibility(View.GONE);
        }
        // Each select icon copies its option's visibility, so icon and row appear or hide
        // together.
        bindingHolder.getItem().permitSelect2.setVisibility(bindingHolder.getItem().permit2Layout.getVisibility());
        bindingHolder.getItem().permit1Layout.setVisibility((permit==PERMIT_BOTH) || (permit==PERMIT_FIRST)?View.VISIBLE:View.GONE);
        bindingHolder.getItem().permitSelect1.setVisibility(bindingHolder.getItem().permit1Layout.getVisibility());

        bindingHolder.getItem().permit1Layout.setOnClickListener(this::onFirstOptionClick);
        bindingHolder.getItem().permit2Layout.setOnClickListener(this::onSecondOptionClick);
        // Paints the initial granted state once the views and their visibility are set.
        updatePermissionState();
    }

    /**
     * Lays the dialog out full screen with a transparent background, anchored at the bottom
     */
    @Override
    public void setupDialog(Dialog dialog, int style) {

        try {
            final Window window = dialog.getWindow();
            if (window != null) {
                // A transparent background and zero decor padding let the layout itself reach the
                // window edges.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(attributes);
                window.setGravity(Gravity.BOTTOM);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Bound into the layout as its viewModel variable; both actions forward to the
     * PermissionCallback when one is set.
     */
    public interface MainActionCallback {
        void onCancel();

        void onConfirm();
    }

    /**
     * result is one of the RESULT_ constants, or -1 for cancel.
     */
    public interface PermissionCallback {
        void onResult(int result);
    }
}
