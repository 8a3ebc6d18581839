/*
 * Process-wide holder for one full-screen tip view placed in a system overlay window. It picks the
 * window type by SDK level and removes the view on the OK button, the back key, or a
 * close-system-dialogs broadcast whose reason is home key or recent apps. The tip view loops a
 * finger animation (fade in, slide to the switch, check it, fade out, reset) that starts when
 * attached to a window and stops when detached, and the broadcast receiver is unregistered at the
 * same time. A show for a different type removes the current view before building a new one.
 */
package com.vellaria.speed.booster.ui.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.databinding.ViewAccessibilityTipBinding;
import com.vellaria.speed.booster.view.livedata.LifecyclerFrameLayout;

public final class OverlayTipManager {

    /**
     * Created on the first getInstance call and kept for the life of the process, so tipView
     * outlives any single Activity.
     */
    private static OverlayTipManager instance;
    private TipView tipView;
    /**
     * Type of the current tipView; it is read only while tipView is non-null.
     */
    private int tipType;
    /**
     * Among these types only TYPE_SYSTEM_CACHE changes the text the tip view shows.
     */
    public static final int TYPE_USAGE_ACCESS = 1;
    public static final int TYPE_OVERLAY = 2;
    public static final int TYPE_ACCESSIBILITY = 3;
    public static final int TYPE_SYSTEM_CACHE = 4;

    public static OverlayTipManager getInstance() {
        if (instance == null) {
            instance = new OverlayTipManager();
        }

        return instance;
    }

    /**
     * Every failure, such as addView being refused for lack of overlay access, is caught and
     * printed, so callers get no sign that nothing appeared; isShowing reports the real state.
     */
    public void show(Context context, int type) {

        try {

            WindowManager mWindowManager = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));

            WindowManager.LayoutParams mLayoutParams = new WindowManager.LayoutParams();
            mLayoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            mLayoutParams.format = PixelFormat.RGBA_8888;
            // FLAG_NOT_TOUCH_MODAL lets touches outside the view pass to windows behind it, and
            // without FLAG_NOT_FOCUSABLE the window can take key focus, which lets TipView catch
            // the back key.
            mLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                    WindowManager.LayoutParams.FLAG_FULLSCREEN;


            // Each branch uses the overlay window type for its SDK range: TYPE_APPLICATION_OVERLAY
            // from O, TYPE_PHONE on N_MR1, TYPE_TOAST on M to N, TYPE_SYSTEM_ALERT below M.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                mLayoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mLayoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
            } else {
                mLayoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            }
            mLayoutParams.windowAnimations = 0;
            // An existing view is reused only for the same type, so a second show before dismiss
            // adds an already-attached view and the failure is swallowed by the catch.
            if (tipView != null && tipType != type) {
                dismiss(context);
            }
            if (tipView == null) {
                tipView = new TipView(context, type);
                tipType = type;
                tipView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }

            mWindowManager.addView(tipView, mLayoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A view counts as showing only when it exists, has a parent and is attached to a window; any
     * exception counts as not showing.
     */
    public boolean isShowing() {

        try {
            if (this.tipView == null) {
                return false;
            }

            if (tipView.getParent() == null) {
                return false;
            }

            return ViewCompat.isAttachedToWindow(tipView);
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * A null context falls back to the App instance. tipView is cleared even when removeView
     * throws, so the next show always builds a fresh view.
     */
    public void dismiss(Context appContext) {

        if (appContext == null)
            appContext = App.getInstance();

        WindowManager mWindowManager = ((WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE));
        if (mWindowManager != null && tipView != null) {
            try {

                mWindowManager.removeView(tipView);
                tipView.dispatchDestroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
            tipView = null;
        }

    }


    private static class TipView extends LifecyclerFrameLayout {

        private HomeKeyReceiver homeKeyReceiver;
        private ViewAccessibilityTipBinding binding;

        public TipView(@NonNull Context context,int type) {
            super(context);
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_accessibility_tip, this, true);
            if (type == OverlayTipManager.TYPE_SYSTEM_CACHE) {
                binding.tvDesc.setText(context.getString(R.string.txt_authority_systemcache, context.getString(R.string.app_name)));
            }

            binding.btnOk.setOnClickListener(this::onCloseClick);
        }

        /**
         * The finger moves by the gap between the switch's and the finger's left edges; with the
         * switch at 600 px and the finger at 100 px it slides 500 px over 1000 ms, then the
         * fade-out step runs.
         */
        private void animateSlideIn() {

            int start = binding.switchCompat.getLeft() - binding.imgFinger.getLeft();
            ViewCompat.animate(binding.imgFinger)
                    .translationX(start)
                    .setDuration(1000)
                    .withEndAction(this::animateFadeOut)
                    .start();
        }

        /**
         * The switch is checked at the end of the slide. After a 300 ms delay the finger fades to
         * 0 over 500 ms while the app name and switch follow its alpha, and the end action
         * restarts the loop.
         */
        private void animateFadeOut() {
            binding.switchCompat.setChecked(true);
            ViewCompat.animate(binding.imgFinger)
                    .setDuration(500)
                    .setUpdateListener(this::applySlideAlpha)
                    .alpha(0)
                    .withEndAction(this::resetAndAnimateIn)
                    .setStartDelay(300)
                    .start();

        }

        /**
         * The guard keeps a second attach from registering the same receiver twice.
         */
        private void registerHomeKeyReceiver() {
            if (homeKeyReceiver != null){
                return;
            }
            try {
                homeKeyReceiver = new HomeKeyReceiver();

                final IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
                getContext().registerReceiver(homeKeyReceiver, filter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Puts every part back at its start state (hidden, not shifted, switch off) before the
         * fade-in, so each loop pass looks the same.
         */
        private void resetAndAnimateIn() {
            ViewCompat.animate(binding.imgFinger).cancel();
            
            binding.imgFinger.setAlpha(0);
            binding.tvAppName.setAlpha(0);
            binding.switchCompat.setAlpha(0);
            binding.imgFinger.setTranslationX(0);
            binding.switchCompat.setChecked(false);

            ViewCompat.animate(binding.imgFinger)
                    .alpha(1)
                    .setDuration(500)
                    .setUpdateListener(this::applyFadeAlpha)
                    .withEndAction(this::animateSlideIn)
                    .start();

        }

        /**
         * Copies the finger's alpha to the app name and switch on each animation frame so all
         * three fade together.
         */
        private void applySlideAlpha(View view) {
            binding.tvAppName.setAlpha(view.getAlpha());
            binding.switchCompat.setAlpha(view.getAlpha());
        }


        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {
            /* stop back key */
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                OverlayTipManager.getInstance().dismiss(getContext());
                return true;
            }

            return super.dispatchKeyEvent(event);
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            // The loop starts only once attached, because animateSlideIn reads view positions that
            // exist only after layout.
            resetAndAnimateIn();
            registerHomeKeyReceiver();
        }

        @Override
        protected void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            // Cancelling the finger's animator stops the loop, since every step is chained through
            // its end actions.
            cancelAnimations();
            try {
                getContext().unregisterReceiver(homeKeyReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void cancelAnimations() {
            ViewCompat.animate(binding.imgFinger).cancel();

        }

        private void onCloseClick(View v) {
            OverlayTipManager.getInstance().dismiss(getContext());
        }

        private void applyFadeAlpha(View view) {
            binding.tvAppName.setAlpha(view.getAlpha());
            binding.switchCompat.setAlpha(view.getAlpha());
        }



        private static class HomeKeyReceiver extends BroadcastReceiver {

            private final String reasonExtraKey = "reason";
            private final String homeReason = "homekey";
            private final String recentAppsReason = "recentapps";

            /**
             * Only the reasons "homekey" and "recentapps" dismiss the tip; a missing reason or any
             * other value is ignored.
             */
            @Override
            public void onReceive(Context context, Intent intent) {
                final String action = intent.getAction();
                if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                    final String reason = intent.getStringExtra(reasonExtraKey);
                    if (reason == null) {
                        return;
                    }
                    if (reason.equals(recentAppsReason) || reason.equals(homeReason)) {
                        OverlayTipManager.getInstance().dismiss(App.getInstance());
                    }
                }
            }
        }
    }

}
