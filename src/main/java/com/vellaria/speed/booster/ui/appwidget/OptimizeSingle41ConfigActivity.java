/*
 * Configures the single-action 4x1 widget through the base activity. It supplies the
 * optimizeSingle41Config store, the single_4x1 background, and a preview width of 300 dp passed
 * through DimensionUtils.dpToPx with the ratio string "H,360:60". Layout type 3 makes the base show
 * the type spinner, so the preview image follows the chosen type.
 */
package com.vellaria.speed.booster.ui.appwidget;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.appwidget.AppWidgetConfig;
import com.vellaria.speed.booster.util.DimensionUtils;

public class OptimizeSingle41ConfigActivity extends AbsClassicWidgetConfigActivity {

    public static void launch(Context context) {
        try {
            // This intent has no action either, so the base's readAppWidgetId calls finish(). Any
            // exception from startActivity is printed and ignored.
            Intent intent = new Intent(context, OptimizeSingle41ConfigActivity.class);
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
        constraintSet.setDimensionRatio(R.id.img_preview, "H,360:60");
    }

    @Override
    protected int getBackgroundRes() {
        return R.drawable.widget_bg_single_4x1;
    }

    @Override
    protected int getConfigDrawableRes() {
        int resId;
        // Chooses among the 4x1 preview images: 2 gives clean, 1 gives boost, and 0 or -1 give
        // battery. Because the base calls this again after each spinner selection, the switch must
        // cover every position the optimize_types array offers.
        switch (optimizeType) {
            case 2:
                resId = R.drawable.widget_config_single_4x1_clean_transparent;
                break;
            case 1:
                resId = R.drawable.widget_config_single_4x1_boost_transparent;
                break;
            default:
                resId = R.drawable.widget_config_single_4x1_battery_transparent;
                break;
        }
        return resId;
    }

    @NonNull
    @Override
    protected AppWidgetConfig.ClassicWidgetConfig loadWidgetConfig() {
        return AppWidgetConfig.getInstance().optimizeSingle41Config;
    }

    @Override
    protected int getLayoutType() {
        return 3;
    }
}
