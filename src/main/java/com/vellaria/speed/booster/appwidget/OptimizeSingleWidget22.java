/*
 * Renders a 2x2 widget that shows one metric (battery, memory or storage) with a name, a colored
 * description, an icon and a progress bar. The metric comes from a current optimize type kept in
 * SynUpdateWidget. config sets that type from this instance's stored setting, and
 * bindClickListener and fillRemoteViews then read it. So config must run first for the same
 * instance; otherwise both methods use the type left by the widget configured last.
 */
package com.vellaria.speed.booster.appwidget;

import android.content.Context;
import android.view.View;
import android.widget.RemoteViews;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.AppPrefs;
import com.vellaria.speed.booster.util.Analytics;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class OptimizeSingleWidget22 extends SynUpdateWidget {

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        onEnableLog();
    }

    public static int getLayoutId(){
        return R.layout.widget_layout_single_2x2_transparent;
    }

    public static int getSizeDrawable(){
        return R.drawable.widget_size_160_120;
    }

    /**
     * A new 160 by 120 array on each call, matching the base size used for scaling.
     */
    public static float[] getInitWH(){return new float[]{160,120};}

    /**
     * Adds base text sizes for the name, description and action views to the caller's map.
     */
    public static void getTextSizeMap(HashMap<Integer, Float> map){
        map.put(R.id.tv_name, 13f);
        map.put(R.id.tv_desc, 11f);
        map.put(R.id.tv_action, 13f);

    }

    /**
     * Adds nothing, so no view in this layout gets a maximum text width.
     */
    public static void getTextMaxWidthMap(HashMap<Integer, Float> map){
    }

    public static void getViewPaddingMap(HashMap<Integer, List<Float>> map){
        map.put(R.id.ly_root, Arrays.asList(10f,10f,10f,10f));
        map.put(R.id.ly_icon, Arrays.asList(0f,0f,5f,0f));
        map.put(R.id.ly_action, Arrays.asList(0f,15f,0f,5f));

    }


    public static void onEnableLog(){
        Analytics.logEventWithValue("Widget相关", "添加widget种类", "single22");

    }


    /**
     * Type 0 and any unknown type both fall into the default branch here. So a tap on an instance
     * in the error state still opens battery.
     */
    public static void bindClickListener(Context context, RemoteViews remoteViews){

        // 1 = memory, 2 = storage, anything else opens battery
        switch (getCurUpdateWidgetOptimizeType()){
            case 1:
                remoteViews.setOnClickPendingIntent(R.id.tv_action,
                        getPendingIntent(context, "boost"));

                break;
            case 2:
                remoteViews.setOnClickPendingIntent(R.id.tv_action,
                        getPendingIntent(context, "clean"));

                break;
            default:
                remoteViews.setOnClickPendingIntent(R.id.tv_action,
                        getPendingIntent(context, "battery"));
                break;
        }



    }

    /**
     * These starting values equal the error state, and the default branch sets them again, so
     * every path assigns all six values.
     */
    public static void fillRemoteViews(Context context, RemoteViews views){
        String name = "Error";
        String action = "Optimize";
        String desc = "Optimize type error!";;
        int drawableId = R.mipmap.ic_launcher;
        int percent = 100;
        boolean warning = true;

        // 0 = battery, 1 = memory, 2 = storage
        switch (getCurUpdateWidgetOptimizeType()){
            case 1:
                percent = getMemoryUsagePercent();
                desc = String.format(Locale.getDefault(),"%d%%RAM",  percent);
                drawableId = R.drawable.ico_booster;
                name = "RAM";
                // Memory counts as a warning only when usage is over 60 and "phone_booster" was
                // not optimized recently.
                warning = !AppPrefs.isOptimizedItemRecent("phone_booster")
                        && percent>60;
                action = "Check";


                break;
            case 2:
                percent = getStorageUsagePercent();
                // Storage counts as a warning above 80 percent. The description uses the English
                // locale, so 12.34 of 32 reads "12.3G/32G".
                warning = percent>80;
                desc = String.format(Locale.ENGLISH,"%.1fG/%.0fG",
                        getUsedStorageSize(), getTotalStorageSize());
                drawableId = R.drawable.ico_clean;
                name = "Storage";
                action = "Clean up";

                break;
            // Battery counts as a warning at 30 percent or less, so a reading of 30 turns red and
            // 31 stays green.
            case 0:
                percent = getBatteryUsagePercent();
                desc = String.format(Locale.getDefault(),"%d%%",  percent);
                drawableId = R.drawable.ico_battery;
                warning = percent <= 30;
                name = "Battery";
                action = "Check";
                break;
            // For an unknown type such as 3, the view shows "Error" with the launcher icon and a
            // full bar in warning style.
            default:
                name = "Error";
                action = "Optimize";
                desc = "Optimize type error!";;
                drawableId = R.mipmap.ic_launcher;
                percent = 100;
                warning = true;

                break;
        }

        views.setTextViewText(R.id.tv_name, name);
        views.setTextViewText(R.id.tv_action, action);
        views.setTextViewText(R.id.tv_desc, desc);
        // The description is red in a warning and green otherwise.
        views.setTextColor(R.id.tv_desc, context.getResources().getColor(
                warning ?R.color.colorRed : R.color.colorGreen));

        // The layout has a warning pair and a normal pair of icon and bar. Each update shows one
        // pair and sets the other to GONE, so switching state never leaves both visible.
        if(warning) {
            views.setImageViewResource(R.id.warn_icon, drawableId);
            views.setViewVisibility(R.id.warn_icon, View.VISIBLE);
            views.setViewVisibility(R.id.normal_icon, View.GONE);

            // Max is 100 and progress is the percent; false makes the bar determinate.
            views.setProgressBar(R.id.warn_bar, 100, percent, false);
            views.setViewVisibility(R.id.warn_bar, View.VISIBLE);
            views.setViewVisibility(R.id.normal_bar, View.GONE);

        }else{
            views.setImageViewResource(R.id.normal_icon, drawableId);
            views.setViewVisibility(R.id.warn_icon, View.GONE);
            views.setViewVisibility(R.id.normal_icon, View.VISIBLE);

            views.setProgressBar(R.id.normal_bar, 100, percent, false);
            views.setViewVisibility(R.id.warn_bar, View.GONE);
            views.setViewVisibility(R.id.normal_bar, View.VISIBLE);
        }


    }
    /**
     * Applies the stored alpha, e.g. 0.5 becomes 127. It also publishes this instance's type for
     * the fill and click methods that follow.
     */
    public static void config(RemoteViews views, int appwidgetId){
        AppWidgetConfig.ClassicWidgetConfig config =  AppWidgetConfig.getInstance().optimizeSingle22Config;
        if(config != null){
            views.setInt(R.id.img_bg, "setImageAlpha", (int)( 255 * config.getAlpha(appwidgetId)));
            setCurUpdateWidgetOptimizeType(config.getType(appwidgetId));
        }

    }
}
