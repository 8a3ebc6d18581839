/*
 * Configures the optimize-all widget through the base activity. It supplies the
 * optimizeAll42Config store, the all_4x2 preview and background drawables, and a preview width of
 * 300 dp passed through DimensionUtils.dpToPx with the ratio string "H,360:180". Its layout type 1
 * is neither 3 nor 4, so the base hides the type spinner.
 */
package com.vellaria.speed.booster.ui.appwidget;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.appwidget.AppWidgetConfig;
import com.vellaria.speed.booster.util.DimensionUtils;

public class OptimizeAll42ConfigActivity extends AbsClassicWidgetConfigActivity {

    public static void launch(Context context) {
        // An intent built here carries no action, so the base class's readAppWidgetId takes its
        // finish() branch. Any exception from startActivity is printed and ignored.
        try {
            Intent intent = new Intent(context, OptimizeAll42ConfigActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void applyPreviewLayout() {
        constraintSet.constrainWidth(R.id.img_preview, DimensionUtils.dpToPx(this, 300));
        constraintSet.setDimensionRatio(R.id.img_preview, "H,360:180");
    }

    @Override
    protected int getBackgroundRes() {
        return R.drawable.widget_bg_all_4x2;
    }

    @Override
    protected int getConfigDrawableRes() {
        return R.drawable.widget_config_all_4x2_transparent;
    }

    @NonNull
    @Override
    protected AppWidgetConfig.ClassicWidgetConfig loadWidgetConfig() {
        return AppWidgetConfig.getInstance().optimizeAll42Config;
    }

    @Override
    protected int getLayoutType() {
        return 1;
    }
}
