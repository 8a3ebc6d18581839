/*
 * Base for views animated by a background thread. The first onDraw starts a thread that updates
 * positions, requests a redraw and sleeps getFrameDelay() ms, repeating until isFinished() returns
 * true. It then fires the roll-end listener and onAnimationEnd. updatePositions, isFinished and
 * onAnimationEnd run on that thread while drawFrame runs on the UI thread, so subclasses must
 * guard shared state. Detaching interrupts and drops the thread.
 */
package com.vellaria.speed.booster.view.rainView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public abstract class BaseView extends View {

    protected AnimationThread animationThread;

    protected int viewWidth, viewHeight;

    private OnRollEndListener rollEndListener;

    public BaseView(Context context) {
        super(context);

        measureViewport();
    }

    /**
     * The size comes from the window's visible display frame at construction time, not from the
     * view's laid-out bounds.
     */
    protected void measureViewport() {
        Rect rect = new Rect();
        getWindowVisibleDisplayFrame(rect);

        viewWidth = rect.width();
        viewHeight = rect.height();
    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);

        measureViewport();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawFrame(canvas);

        // The thread starts on the first draw and is kept while attached, so later draws never
        // start a second one.
        if (animationThread == null) {
            animationThread = new AnimationThread();
            animationThread.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animationThread != null) {
            animationThread.interrupt();
            animationThread = null;
        }
    }

    protected abstract void updatePositions();

    protected abstract void drawFrame(Canvas canvas);

    protected abstract boolean isFinished();

    protected abstract void onAnimationEnd();

    protected int getFrameDelay() {
        // 30 ms between frames gives about 33 frames per second, not counting the time spent
        // updating.
        return 30;
    }

    public void setOnRollEndListener(OnRollEndListener onAnimEndListener) {
        this.rollEndListener = onAnimEndListener;
    }

    class AnimationThread extends Thread {

        @Override
        public void run() {

            do {
                updatePositions();

                postInvalidate();

                try {
                    Thread.sleep(getFrameDelay());
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // An interrupt from onDetachedFromWindow ends the loop here, skipping both end
                    // callbacks.
                    return;
                }
            } while (!isFinished());


            if (rollEndListener != null) {
                rollEndListener.onRollEnd();
            }

            BaseView.this.onAnimationEnd();

        }
    }

    interface OnRollEndListener {
        void onRollEnd();
    }
}
