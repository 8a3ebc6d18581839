/*
 * Configures the single-action 2x2 widget through the base activity. It supplies the
 * optimizeSingle22Config store, the single_2x2 background, and a preview width of 140 dp passed
 * through DimensionUtils.dpToPx with the ratio string "H,160:120". Layout type 4 makes the base
 * show the type spinner, so the preview image follows the chosen type.
 */
package com.vellaria.speed.booster.ui.appwidget;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.appwidget.AppWidgetConfig;
import com.vellaria.speed.booster.util.DimensionUtils;

public class OptimizeSingle22ConfigActivity extends AbsClassicWidgetConfigActivity {

    public static void launch(Context context) {
        try {
            // As with the other launchers, this intent has no action, so the base's
            // readAppWidgetId calls finish(), and exceptions are printed and swallowed.
            Intent intent = new Intent(context, OptimizeSingle22ConfigActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void applyPreviewLayout() {
        constraintSet.constrainWidth(R.id.img_preview, DimensionUtils.dpToPx(this, 140));
        constraintSet.setDimensionRatio(R.id.img_preview, "H,160:120");
    }

    @Override
    protected int getBackgroundRes() {
        return R.drawable.widget_bg_single_2x2;
    }

    @Override
    protected int getConfigDrawableRes() {
        int resId;
        // Picks the preview from optimizeType: 2 gives the clean image and 1 gives the boost
        // image. Both 0 and the -1 used when selection is off fall through to the battery image.
        // The base reloads this on every spinner change.
        switch (optimizeType) {
            case 2:
                resId = R.drawable.widget_config_single_2x2_clean_transparent;
                break;
            case 1:
                resId = R.drawable.widget_config_single_2x2_boost_transparent;
                break;
            default:
                resId = R.drawable.widget_config_single_2x2_battery_transparent;
                break;
        }
        return resId;
    }

    @NonNull
    @Override
    protected AppWidgetConfig.ClassicWidgetConfig loadWidgetConfig() {
        return AppWidgetConfig.getInstance().optimizeSingle22Config;
    }

    @Override
    protected int getLayoutType() {
        return 4;
    }
}
