/*
 * Base class for view animations built on one shared AnimatorSet. A subclass fills the set in
 * animate(target). prepare first resets the view's alpha, scale, translation and rotation and then
 * calls animate. start and applyAndStart copy the stored repeat count, repeat mode and duration
 * onto the set before starting it. Setters return this for chaining. Duration, repeat count and
 * repeat mode take effect only at the next start, while interpolator and start delay are applied
 * to the set at once.
 */
package com.vellaria.speed.booster.util.anim;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.Collection;

public abstract class AbstractViewAnimator {
    public static final long DEFAULT_DURATION = 1000L;
    private long duration = DEFAULT_DURATION;
    /**
     * 0 means each child animation plays once.
     */
    private int repeatCount = 0;

    private int repeatMode = ValueAnimator.RESTART;
    private AnimatorSet animatorSet = new AnimatorSet();

    protected abstract void animate(View target);

    public void resetViewState(View target) {
        target.setAlpha(1.0f);
        target.setScaleX(1);
        target.setScaleY(1);
        target.setTranslationX(0);
        target.setTranslationY(0);
        target.setRotation(0);
        target.setRotationY(0);
        target.setRotationX(0);
    }

    /**
     * Replaces the set with its clone and starts the clone at once; later calls such as cancel or
     * isRunning act on the clone.
     */
    public void cloneAnimatorSet() {
        animatorSet = animatorSet.clone();
        applyAndStart();
    }

    public AbstractViewAnimator prepare(View target) {
        resetViewState(target);
        animate(target);
        return this;
    }


    /**
     * Only children that are ValueAnimators, ObjectAnimator included, receive the repeat settings.
     * The duration set on the AnimatorSet overrides the durations of its children.
     */
    public void applyAndStart() {
        Collection<Animator> animatorList = animatorSet.getChildAnimations();
        for (Animator anim : animatorList) {
            if (anim instanceof ValueAnimator) {
                ((ValueAnimator) anim).setRepeatCount(repeatCount);
                ((ValueAnimator) anim).setRepeatMode(repeatMode);
            }
        }
        animatorSet.setDuration(duration);
        animatorSet.start();
    }

    public AbstractViewAnimator addListener(AnimatorListener listener) {
        animatorSet.addListener(listener);
        return this;
    }

    public void start() {
        applyAndStart();
    }

    public void cancel() {
        animatorSet.cancel();
    }

    public AnimatorSet getAnimatorSet() {
        return animatorSet;
    }

    /**
     * Returns the stored value, which reaches the set only at the next start.
     */
    public long getDuration() {
        return duration;
    }

    public long getStartDelay() {
        return animatorSet.getStartDelay();
    }

    public boolean isRunning() {
        return animatorSet.isRunning();
    }

    public boolean isStarted() {
        return animatorSet.isStarted();
    }

    public void removeAllListeners() {
        animatorSet.removeAllListeners();
    }

    public void removeListener(AnimatorListener Listener) {
        animatorSet.removeListener(Listener);
    }

    public AbstractViewAnimator setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public AbstractViewAnimator setInterpolator(Interpolator interpolator) {
        animatorSet.setInterpolator(interpolator);
        return this;
    }

    public AbstractViewAnimator setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
        return this;
    }

    public AbstractViewAnimator setRepeatCount(int repeatTimes) {
        this.repeatCount = repeatTimes;
        return this;
    }

    public AbstractViewAnimator setStartDelay(long startDelay) {
        getAnimatorSet().setStartDelay(startDelay);
        return this;
    }
}
