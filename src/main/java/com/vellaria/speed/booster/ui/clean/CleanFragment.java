/*
 * Plays the cleaning phase with a linear six-second ValueAnimator that runs from 1 to 0. While it
 * runs, the shown size counts down from the totalSize passed to newInstance and the progress ring
 * and percent label count up. When it ends, the Lottie loop is paused, 100% is forced and the
 * OnFinishedListener is called 800 ms later. onCreateView caches every view reference, and
 * onActivityCreated reads them, sets the toolbar, pulls the clearable app list from the
 * activity-scoped CleanViewModel and starts the animation. onDestroy clears the callback, disposes
 * the interval and stops both animations.
 */
package com.vellaria.speed.booster.ui.clean;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.di.Injectable;
import com.vellaria.speed.booster.rx.RxSchedulers;
import com.vellaria.speed.booster.ui.common.BackPressHandler;
import com.vellaria.speed.booster.ui.common.BaseFragment;
import com.vellaria.speed.booster.ui.common.OptimizeActivity;
import com.vellaria.speed.booster.util.FileSizeFormatter;
import com.vellaria.speed.booster.view.DashProgressView;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class CleanFragment extends BaseFragment implements BackPressHandler, Injectable {

    private LottieAnimationView lottieView;
    private OnFinishedListener callback;
    private Disposable scanDisposable;
    private TextView sizeText;
    private TextView sizeUnitText;
    private DashProgressView progressView;
    private TextView scanningPackageText;
    private TextView progressPercentText;
    private View rootView;
    private ValueAnimator animator;

    /**
     * The size the display counts down from; each animator frame multiplies it by the current
     * animated value.
     */
    private long totalSize;

    /**
     * Replaced by the ViewModel's list in loadClearableApps; startScanningPackages copies it
     * before iterating.
     */
    private ArrayList<String> clearableAppList = new ArrayList<>();

    @Inject
    ViewModelProvider.Factory viewModelFactory;

    private CleanViewModel viewModel;

    /**
     * Back is consumed only inside OptimizeActivity, which shows its optimize exit prompt;
     * anywhere else, false lets the default handling run.
     */
    @Override
    public boolean onBackPressed() {
        if (getActivity() instanceof OptimizeActivity) {
            ((OptimizeActivity) getActivity()).showOptimizeExitTip();
            return true;
        }
        return false;
    }

    private void loadClearableApps() {
        // Activity scope gives this fragment the same CleanViewModel instance as the activity, so
        // the list comes from that shared model.
        viewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(CleanViewModel.class);
        clearableAppList = viewModel.getClearableAppList();
    }

    /**
     * The null and disposed checks let this run from both onAnimationEnd and onDestroy; clearing
     * the field makes the second call do nothing.
     */
    private void disposeScanTimer() {
        try {
            if (scanDisposable != null && !scanDisposable.isDisposed()) {
                scanDisposable.dispose();
                scanDisposable = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on every animator frame as the value goes from 1 to 0. At 0.25 the size shows
     * totalSize*0.25, and the ring and the label show 75 percent.
     */
    private void updateAnimationProgress(ValueAnimator animation) {
        float progress = (float) animation.getAnimatedValue();
        showSize(totalSize * progress);
        if (progressView != null) {
            progressView.setProgress(100 * (1.0f - progress));
        }
        if (progressPercentText != null) {
            progressPercentText.setText(String.format("%d", (int) (100 * (1.0f - progress))) + "%");
        }

        // In the last tenth of the run the Lottie speed falls with the value, so 0.05 gives half
        // speed and the loop slows as the count nears zero.
        if (progress < 0.1f) {
            lottieView.setSpeed(progress * 10);
        }
    }

    /**
     * Maps an interval tick to a list index: the name at that index is shown, and the percent is
     * (index+1)*100/size, so with 4 names index 1 gives 50. The throws clause lets it serve as an
     * Rx consumer body.
     */
    private void showScanningPackage(ArrayList<String> list, Long p) throws Exception {
        int current = p.intValue();
        if (scanningPackageText != null) {
            scanningPackageText.setText(list.get(current));
        }
        int progress = (current + 1) * 100 / list.size();
        if (progressView != null) {
            progressView.setProgress(progress);
        }
        if (progressPercentText != null) {
            progressPercentText.setText(progress + "%");
        }
    }

    /**
     * totalSize and callback are kept as plain fields, which the animation and the finish step
     * read later.
     */
    public static CleanFragment newInstance(long totalSize, OnFinishedListener callback) {
        CleanFragment fragment = new CleanFragment();
        fragment.callback = callback;
        fragment.totalSize = totalSize;
        return fragment;
    }

    private void showSize(float size) {
        // Truncates the float to a long before formatting it with precision 4.
        FileSizeFormatter.FormattedSize formattedSize = FileSizeFormatter.toFormattedSizeWithPrecision((long) size, 4);
        sizeText.setText(formattedSize.sizeValue);
        sizeUnitText.setText(formattedSize.sizeUnit);
    }

    private void startOptimizeAnimation() {
        // The Lottie loop repeats with no limit; the animator's end handler pauses it and
        // onDestroy cancels it.
        lottieView.setAnimation("lottie/clean_optimize.zip");
        lottieView.setRepeatCount(LottieDrawable.INFINITE);
        lottieView.playAnimation();

        // Running from 1 down to 0 lets one value drive both the shrinking size and, through 1
        // minus it, the rising percentage.
        animator = ValueAnimator.ofFloat(1.0f, 0.0f);
        animator.addUpdateListener(this::updateAnimationProgress);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

                // Wrapped so that a missing view is only logged. The interval is disposed first so
                // no later tick can overwrite the forced 100% label.
                try {
                    disposeScanTimer();
                    lottieView.pauseAnimation();
                    progressView.setProgress(100.0f);
                    progressPercentText.setText("100%");
                    // The 800 ms delay leaves 100% on screen before finish hands control to the
                    // listener.
                    rootView.postDelayed(() -> finish(), 800);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            // Reads callback when it runs, so once onDestroy has nulled it, a delayed finish still
            // pending does nothing.
            private void finish() {
                if (callback != null) {
                    callback.onFinished();
                }
            }
        });
        // A 200 ms start delay, then 6000 ms at a constant rate, so the on-screen percentage rises
        // evenly.
        animator.setStartDelay(200);
        animator.setDuration(6000);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    private void startScanningPackages() {
        // Skips a null or empty list; the copy gives the interval a fixed snapshot even if
        // clearableAppList is later replaced.
        if (clearableAppList != null && clearableAppList.size() > 0) {
            ArrayList<String> temp = new ArrayList<>(clearableAppList);
            // Emits indices from 0 every 100 ms after a first 100 ms delay; the RxSchedulers
            // transformer sets the threads before the subscriber updates the views.
            scanDisposable = Observable.intervalRange(0, temp.size() - 1, 100, 100, TimeUnit.MILLISECONDS)
                    .compose(RxSchedulers.computationToMainTransformer())
                    .subscribe(p -> showScanningPackage(temp, p));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        try {
            // rootView must already be set by onCreateView; a toolbar failure is only logged, so
            // loading the list and starting the animation still happen.
            Toolbar toolBar = rootView.findViewById(R.id.tool_bar);
            toolBar.setTitle("");
            getAppCompatActivity().setSupportActionBar(toolBar);
            getAppCompatActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        } catch (Exception e) {
            e.printStackTrace();
        }

        loadClearableApps();
        startOptimizeAnimation();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are looked up once here and kept in fields for the animation callbacks.
        rootView = inflater.inflate(R.layout.fragment_clean_optimize, container, false);
        lottieView = rootView.findViewById(R.id.lottie_clean_optimize);
        sizeText = rootView.findViewById(R.id.tv_size);
        sizeUnitText = rootView.findViewById(R.id.tv_size_unit);
        scanningPackageText = rootView.findViewById(R.id.tv_scanning_pkg_name);
        progressView = rootView.findViewById(R.id.pb_scanning);
        progressPercentText = rootView.findViewById(R.id.tv_progress_percent);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the callback first turns any finish still queued by postDelayed into a no-op.
        this.callback = null;
        disposeScanTimer();

        if (lottieView != null) {
            lottieView.cancelAnimation();
        }

        if (animator != null) {
            // Listeners are removed before cancel because ValueAnimator.cancel also calls
            // onAnimationEnd, which would otherwise touch the views and schedule finish on a
            // destroyed fragment.
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.cancel();
        }

    }

    /**
     * Called once the count-down animation has ended and its 800 ms pause has passed.
     */
    public interface OnFinishedListener {
        void onFinished();
    }

}
