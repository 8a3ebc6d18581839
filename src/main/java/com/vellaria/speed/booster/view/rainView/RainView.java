package com.vellaria.speed.booster.view.rainView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import java.util.ArrayList;

public class RainView extends BaseView {

    /**
     * Number of drops created on each viewport measurement.
     */
    private static final int DROP_COUNT = 10;

    private ArrayList<Raindrop> drops;

    private Paint paint;

    public RainView(Context context) {
        super(context);
    }

    public RainView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Runs on the animation thread while drawFrame reads the same drops on the UI thread.
     */
    @Override
    protected synchronized void updatePositions() {
        for (Raindrop drop : drops) {

            drop.move();
        }
    }

    @Override
    protected void onAnimationEnd() {

    }

    @Override
    protected synchronized void drawFrame(Canvas canvas) {

        for (Raindrop drop : drops) {
            canvas.drawLine(drop.getX(), drop.getY(),
                    drop.getStopX(), drop.getStopY(), paint);
        }

    }

    @Override
    protected void measureViewport() {
        super.measureViewport();
        // Drops and paint are built here because this runs from the base constructor, before this
        // class's own initializers.
        drops = new ArrayList<>();
        for (int i = 0; i < DROP_COUNT; i++) {
            drops.add(new Raindrop(viewWidth, viewHeight));
        }

        paint = new Paint();
        paint.setColor(Color.WHITE);
    }

    @Override
    protected synchronized boolean isFinished() {
        for (Raindrop drop : drops) {

            // Compares the drop's y against the view height; drops past that value restart at a
            // random spot.
            if (drop.getY() >= getHeight()) {
                drop.reset();
            }
        }

        // Always false, so the animation thread runs until the view is detached and the end
        // callbacks never run.
        return false;

    }
}
