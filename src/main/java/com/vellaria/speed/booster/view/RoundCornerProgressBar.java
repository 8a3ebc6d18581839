/*
 * Supplies the progress bar's layout and sizes its filled part. updateProgressLayout gives the
 * progress layout a rounded rectangle in the progress color and sets its width to the share of the
 * padded track that progress represents. The attribute, view and listener hooks required by the
 * base class do nothing here.
 */
package com.vellaria.speed.booster.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lite.cpu.battery.monitor.R;

public class RoundCornerProgressBar extends BaseRoundCornerProgressBar {
    public RoundCornerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundCornerProgressBar(Context context, AttributeSet attrs,
                                  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_round_corner_progress_bar;
    }

    @Override
    protected void readAttributes(Context context, AttributeSet attrs) {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {

    }

    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    @Override
    protected void updateProgressLayout(LinearLayout layoutProgress,
                                        float max, float progress, float totalWidth, int radius, int padding, int colorProgress,
                                        boolean isReverse) {
        GradientDrawable drawable = createProgressDrawable(colorProgress);

        // Inner corners are reduced by half the padding: radius 10 and padding 4 give 8, and
        // integer division makes padding 5 give 8 too.
        int innerRadius = radius - padding / 2;

        // GradientDrawable reads x and y radii for top-left, top-right, bottom-right and
        // bottom-left in turn, so eight equal entries round every corner alike.
        float[] radiusArray = new float[8];
        radiusArray[0] = innerRadius;
        radiusArray[1] = innerRadius;
        radiusArray[2] = innerRadius;
        radiusArray[3] = innerRadius;

        radiusArray[4] = innerRadius;
        radiusArray[5] = innerRadius;
        radiusArray[6] = innerRadius;
        radiusArray[7] = innerRadius;
        drawable.setCornerRadii(radiusArray);

        layoutProgress.setBackgroundDrawable(drawable);

        ViewGroup.LayoutParams layoutParams = layoutProgress.getLayoutParams();
        // Track width minus padding on both sides, scaled by progress/max: totalWidth 300, padding
        // 4, max 100, progress 25 give 292 / 4 = 73 px. With a positive max, a progress of 0
        // divides by infinity and gives 0.
        layoutParams.width = (int) ((totalWidth - padding * 2) / (max / progress));
        layoutProgress.setLayoutParams(layoutParams);
    }

}
