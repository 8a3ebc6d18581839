/*
 * Two-step tutorial dialog for the one-tap game shortcut, plus static helpers that put a
 * GameBoxActivity shortcut on the home screen. The dialog marks itself as shown in AppPrefs as
 * soon as its view is created, and it cannot be cancelled. Next advances the ViewAnimator; Start
 * adds the shortcut only when btnShortcut is checked, then dismisses. addGameShortcut uses
 * ShortcutManagerCompat pinning on Android O and later, and the launcher install broadcast on
 * older versions.
 */
package com.vellaria.speed.booster.ui.gamebox;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.AppPrefs;
import com.vellaria.speed.booster.databinding.DialogGameboxTutorialBinding;
import com.vellaria.speed.booster.ui.common.BaseDialogFragment;
import com.vellaria.speed.booster.util.Analytics;
import com.vellaria.speed.booster.util.BindingHolder;
import com.vellaria.speed.booster.util.VersionUtil;

public class ShortcutDialog extends BaseDialogFragment {

    private BindingHolder<DialogGameboxTutorialBinding> binding;

    /**
     * Also called directly from GameBoxDetailFragment's one-tap button. The event is logged on
     * every call, even when no shortcut ends up being created.
     */
    public static void addGameShortcut(Context context) {
        Analytics.logFirebaseEvent("\u521b\u5efa\u6e38\u620f\u4e00\u952e\u52a0\u901f\u6b21\u6570");

        if (VersionUtil.isSdkAtLeast(Build.VERSION_CODES.O)) {
            createPinnedShortcut(context);
        } else {
            createLegacyShortcut(context);
        }
    }

    public static void createPinnedShortcut(Context context){
        // When pinning is not supported, the method returns without creating anything and without
        // reporting it.
        if(ShortcutManagerCompat.isRequestPinShortcutSupported(context)){
            // SINGLE_TOP with CLEAR_TOP reuses a running GameBoxActivity and closes whatever sits
            // above it in its task.
            Intent shortcutIntent = new Intent(context, GameBoxActivity.class)
                    .setAction(Intent.ACTION_VIEW)
                    .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .putExtra("KEY_FROM_NOTIFICATION", true);
            // The fixed id "tap_one" makes every request refer to the same shortcut.
            ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(context, "tap_one")
                    .setIcon(IconCompat.createWithResource(context, R.mipmap.ic_launcher_game))
                    .setShortLabel(context.getResources().getString(R.string.game_launcher))
                    .setIntent(shortcutIntent)
                    .build();
            // The callback is null, so whether the user accepts the pin is never observed.
            ShortcutManagerCompat.requestPinShortcut(context, shortcut, null);

        }
    }

    public static void createLegacyShortcut(Context context){
        try {
            // The remove and install broadcasts carry the same name and the same GameBoxActivity
            // ACTION_MAIN target, so they describe the same shortcut.
            removeLegacyShortcut(context);
            Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
            Intent.ShortcutIconResource sir = Intent.ShortcutIconResource.fromContext(context, R.mipmap.ic_launcher_game);
            shortcut.putExtra("duplicate", false); // 不允许重复创建
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, sir);// 显示的图标
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getResources().getString(R.string.game_launcher)); // 显示的名字
            Intent shortcutIntent = new Intent();
            shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            shortcutIntent.setClass(context, GameBoxActivity.class);
            shortcutIntent.setAction(Intent.ACTION_MAIN);
            shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            shortcutIntent.putExtra("KEY_FROM_NOTIFICATION",true);
            //点击后跳转 activity
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);// 点击后的动作跳转
            context.sendBroadcast(shortcut);// 发送广播
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Has no try/catch of its own, so a caller other than createLegacyShortcut sees any exception.
     */
    public static void removeLegacyShortcut(Context context) {
        // 重复创建快捷方式之前先删除已存在的
        Intent shortcutIntent = new Intent();
        shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        shortcutIntent.setClass(context, GameBoxActivity.class);
        shortcutIntent.setAction(Intent.ACTION_MAIN);
        Intent removeShortcut = new Intent("com.android.launcher.action.UNINSTALL_SHORTCUT");
        removeShortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getResources().getString(R.string.game_launcher));
        removeShortcut.putExtra("duplicate", false);
        removeShortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        context.sendBroadcast(removeShortcut);
    }

    /**
     * Moves to the next tutorial page using the slide animations set in onActivityCreated.
     */
    private void onNextClick(View view) {
        binding.getItem().viewAnimator.showNext();
    }

    private void onConfirmClick(View view) {
        // Dismisses whether or not the box is checked; the shortcut is added only when it is.
        if (binding.getItem().btnShortcut.isChecked()) {
            addGameShortcut(getContext());
        }
        dismissAllowingStateLoss();
    }

    /**
     * Uses an empty tag; if show throws, the error is printed and the tutorial is not shown.
     */
    public static void show(FragmentManager fragmentManager) {
        DialogFragment dialog = new ShortcutDialog();

        try {
            dialog.show(fragmentManager, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        binding.getItem().viewAnimator.setInAnimation(getContext(), R.anim.slide_left_in);
        binding.getItem().viewAnimator.setOutAnimation(getContext(), R.anim.slide_right_out);
        binding.getItem().btnNext.setOnClickListener(this::onNextClick);
        binding.getItem().btnStart.setOnClickListener(this::onConfirmClick);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Back presses and outside touches do not close the dialog, which leaves the Start handler
        // as the dismiss path here.
        setCancelable(false);
        // The flag is set on view creation, not when the tutorial is finished, so GameBoxActivity
        // will not show it again even if the user never taps Start.
        AppPrefs.setOneTapGameDialogShowed(true);
        binding = new BindingHolder<>(this, DialogGameboxTutorialBinding.inflate(inflater, container, false));
        return binding.getItem().getRoot();

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


}
