/*
 * Shows a full-screen, non-cancelable gift dialog that streams confetti from just above the top
 * edge and drives an ad panel from two main-thread RxJava timers held by an inner GiftTimer. The
 * GiftTimer is created in onCreate, started in onActivityCreated and disposed in onDestroyView.
 * Its callbacks reach back into the dialog's views, so they rely on those views having been bound
 * in onViewCreated. A value arriving on its subject reveals the ad panel no earlier than 3 seconds
 * in, and if onLoaded has not run by 5 seconds the confetti fades out and the dialog closes. The
 * refresh button spins until a load that comes after the panel is shown re-enables it.
 */
package com.vellaria.speed.booster.ui.main;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.util.Analytics;
import com.vellaria.speed.booster.util.DimensionUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

public class GiftShowDialog extends DialogFragment implements View.OnClickListener {

    private View refreshButton;

    private View adContainer;
    private View adRoot;
    private GiftTimer timer;
    private boolean closing = false;

    private KonfettiView konfettiView = null;
    private static final String TAG = "GiftShowFragment";

    /**
     * Does nothing when a dialog under the same tag is already visible; exceptions from showing,
     * such as committing after the host saved its state, are printed and swallowed.
     */
    public static void show3(FragmentManager manager) {
        try {
            Fragment prev = manager.findFragmentByTag(TAG);
            if (prev != null && prev.isVisible()) {
                return;
            }
            GiftShowDialog fragment = new GiftShowDialog();

            fragment.show(manager, TAG);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_refresh:
                // Refresh is disabled while it spins, so repeated taps cannot stack animations;
                // only enableRefresh turns it back on and stops the spin.
                refreshButton.setEnabled(false);
                spinRefreshIcon();
                break;
            case R.id.btn_close:
                // Allowing state loss lets the close button dismiss even after the host activity
                // has saved its state.
                dismissAllowingStateLoss();
                break;
        }
    }


    private void enableRefresh(){
        refreshButton.setEnabled(true);
        stopRefreshAnimation();
    }

    private void showAdContainer() {
        // Both the outer root and the container are made visible, then the container grows from
        // scale 0 to full size over 300 ms.
        adRoot.setVisibility(View.VISIBLE);
        adContainer.setVisibility(View.VISIBLE);
        adContainer.setScaleX(0);
        adContainer.setScaleY(0);

        ViewCompat.animate(adContainer).scaleX(1f)
                .scaleY(1f)
                .setDuration(300).start();
    }

    private void dismissWithAnimation(){
        // The closing flag turns later calls into no-ops, so the fade and dismissal run at most
        // once per instance.
        if(closing) return;
        closing = true;
        // Fades the confetti view out over 500 ms and dismisses only when the fade ends.
        ViewCompat.animate(konfettiView).alpha(0).setDuration(500).withEndAction(new Runnable() {
            @Override
            public void run() {
                dismissAllowingStateLoss();
            }
        });
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Timers start here, after the view exists, because their callbacks touch views bound in
        // onViewCreated.
        timer.start();
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so it exists before onActivityCreated starts it.
        timer = new GiftTimer();
    }


    @Override
    public void onDestroyView() {
        // Disposing stops both timers, so no callback fires against a destroyed view; the field is
        // nulled to mark it released.
        if(timer != null) {
            timer.release();
            timer = null;
        }
        super.onDestroyView();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_git_show, container, false);
    }

    private void spinRefreshIcon() {
        // The spin stops rescheduling itself once the fragment has no context or is detached.
        if (getContext() == null || isDetached()) {
            return;
        }
        // Each 700 ms linear turn of 360 degrees schedules the next one from its end action,
        // giving a continuous spin; the end action runs only when a turn completes, so cancelling
        // in stopRefreshAnimation breaks the loop.
        ViewCompat.animate(refreshButton).rotationBy(360).setInterpolator(new LinearInterpolator()).setDuration(700).withEndAction(new Runnable() {
            @Override
            public void run() {
                spinRefreshIcon();
            }
        }).start();

    }

    private void stopRefreshAnimation() {
        ViewCompat.animate(refreshButton).cancel();
        // Cancelling leaves the icon at a partial angle, so rotation is reset to 0 afterwards.
        refreshButton.setRotation(0f);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Analytics.logFirebaseEvent("打开礼物界面");
        // Back presses and outside taps cannot close the dialog; it closes through the close
        // button or the timeout path.
        setCancelable(false);
        konfettiView = (KonfettiView) view.findViewById(R.id.konfetti_view);

        view.findViewById(R.id.btn_close).setOnClickListener(this);
        refreshButton = view.findViewById(R.id.btn_refresh);
        adContainer = view.findViewById(R.id.ly_ad_container);
        adRoot = view.findViewById(R.id.ly_ad_root);
        refreshButton.setOnClickListener(this);

        // Emits 100 particles a second for 4 seconds in any direction at speeds 1 to 5, each
        // living 2 s and fading out; the emitter spans from x = -50 to screen width + 50 at y =
        // -50, just above the top edge.
        konfettiView.build()
                .addColors(Color.parseColor("#fe951c"), Color.parseColor("#32be1e"), Color.parseColor("#6888e7"), Color.parseColor("#2ac8b2"))
                .setDirection(0d, 359d)
                .setSpeed(1f, 5f)
                .setFadeOutEnabled(true)
                .setTimeToLive(2000L)
                .addShapes(Shape.RECT, Shape.CIRCLE)
                .addSizes(new Size(12, 5f))
                .setPosition(-50f, DimensionUtils.getScreenWidth(getContext()) + 50f, -50f, -50f)
                .streamFor(100, 4000L);
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {


        try {
            // The title bar is removed here because window features must be requested before the
            // content view is set, and DialogFragment calls setupDialog while building the dialog.
            dialog.requestWindowFeature(STYLE_NO_TITLE);
            final Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.getDecorView().setPadding(0, 0, 0, 0);


                // Full-screen with dimAmount 0, so the window covers the screen without darkening
                // what lies behind it.
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
                attributes.dimAmount = 0f;
                window.setAttributes(attributes);
                window.setGravity(Gravity.CENTER);
            }
        } catch (Exception e) {
            // Window setup failures are printed, and the dialog still shows with whatever setup
            // succeeded.
            e.printStackTrace();
        }
    }

    /**
     * Holds the timer subscriptions and two flags: loaded records whether onLoaded ran, and
     * awaitingAd whether the ad panel is still hidden.
     */
    private class GiftTimer {

        private CompositeDisposable disposables = new CompositeDisposable();

        private boolean loaded = false;
        private boolean awaitingAd = true;
        /**
         * Each value emitted here is paired by the zip in startTimers with the 3 s timer tick.
         */
        public PublishSubject<Boolean> resultSubject = PublishSubject.create();


        private void onAdReady(Object aBoolean) throws Exception {
            // Only the first pair shows the panel; awaitingAd then stays false.
            if(awaitingAd){
                showAdContainer();
                awaitingAd = false;
            }
        }

        private void onTimeout(Long aLong) throws Exception {
            // Dismisses only if onLoaded has not run by the 5 s tick.
            if(!loaded){
                dismissWithAnimation();
            }
        }


        private void onLoaded() {
            loaded = true;
            resultSubject.onNext(true);
            // Refresh is re-enabled only once the panel is showing; a load before that leaves the
            // button as it is.
            if(!awaitingAd) {
                enableRefresh();
            }
        }



        /**
         * Zip pairs the first result with the single timer tick, so the panel appears at the later
         * of the two: a result at 1 s shows it at 3 s, and one at 4 s shows it at 4 s; the timer
         * emits once, so later results pair with nothing.
         */
        private void startTimers() {
            // show the ad container once a result has arrived and at least 3 seconds have passed
            addDisposable(resultSubject.zipWith(Observable.timer(3000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()), (aBoolean, aLong) -> true)
                    .subscribe(this::onAdReady, GiftShowDialog.TimerError::onZipError));
            // dismiss after 5 seconds if nothing has loaded
            addDisposable(Observable.timer(5000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe(this::onTimeout, GiftShowDialog.TimerError::onTimerError));
        }

        private void cancelTimers() {
            // After dispose the composite also disposes anything added later, so a released timer
            // cannot be restarted with new subscriptions.
            if (disposables != null)
                disposables.dispose();
        }

        private void addDisposable(Disposable disposable) {
            disposables.add(disposable);
        }

        private void release() {
            cancelTimers();
        }

        private void start() {
            startTimers();
        }
    }

    /**
     * Error handlers passed to subscribe; supplying any handler keeps RxJava from reporting a
     * missing-handler error, and these ignore the throwable.
     */
    private static class TimerError {
        private static void onZipError(Throwable throwable) throws Exception {
        }

        private static void onTimerError(Throwable throwable) throws Exception {
        }
    }
}
