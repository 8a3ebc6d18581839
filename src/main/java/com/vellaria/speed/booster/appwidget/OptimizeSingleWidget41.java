/*
 * Renders a 4x1 single-metric widget that shows battery, memory or storage with a name, a colored
 * description, an icon and a bar. Which metric is shown depends on the current optimize type kept
 * in SynUpdateWidget. config sets that type from this instance's stored setting before the fill
 * and click methods read it. If config is skipped, those methods use the type set for whichever
 * widget was configured last.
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

public class OptimizeSingleWidget41 extends SynUpdateWidget {

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        onEnableLog();
    }

    public static int getLayoutId(){
        return R.layout.widget_layout_single_4x1_transparent;
    }

    public static int getSizeDrawable(){
        return R.drawable.widget_size_340_60;
    }

    /**
     * Returns a new 340 by 60 array on every call, as the base size for this layout.
     */
    public static float[] getInitWH(){return new float[]{340,60};}

    /**
     * Adds base text sizes for the name, description and action views, keyed by id, to the
     * caller's map.
     */
    public static void getTextSizeMap(HashMap<Integer, Float> map){
        map.put(R.id.tv_name, 12f);
        map.put(R.id.tv_desc, 11f);
        map.put(R.id.tv_action, 13f);

    }

    /**
     * Adds nothing, so no view in this layout gets a maximum text width.
     */
    public static void getTextMaxWidthMap(HashMap<Integer, Float> map){
    }

    /**
     * Four padding values per view id for the icon, action, bar and description areas.
     */
    public static void getViewPaddingMap(HashMap<Integer, List<Float>> map){
        map.put(R.id.ly_icon, Arrays.asList(20f,0f,20f,0f));
        map.put(R.id.ly_action, Arrays.asList(10f,15f,10f,15f));
        map.put(R.id.ly_bar, Arrays.asList(0f,28f,0f,28f));
        map.put(R.id.tv_desc, Arrays.asList(0f,0f,0f,32f));


    }


    public static void onEnableLog(){
        Analytics.logEventWithValue("Widget相关", "添加widget种类", "single41");

    }


    /**
     * Only the action text is clickable. Types 1 and 2 open boost and clean, and everything else,
     * including unknown types, opens battery.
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
     * Starts from the error state, so any path that leaves a value unset still renders something
     * consistent. The default branch repeats these values.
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
                // Example: 70 percent used with no recent "phone_booster" run is flagged; the same
                // reading just after a boost is shown as normal.
                warning = !AppPrefs.isOptimizedItemRecent("phone_booster")
                        && percent>60;
                action = "Check";


                break;
            case 2:
                percent = getStorageUsagePercent();
                // Storage warns above 80 percent. The English locale keeps the decimal point
                // fixed, so 50.06 of 128 reads "50.1G/128G".
                warning = percent>80;
                desc = String.format(Locale.ENGLISH,"%.1fG/%.0fG",
                        getUsedStorageSize(), getTotalStorageSize());
                drawableId = R.drawable.ico_clean;
                name = "Storage";
                action = "Clean up";

                break;
            case 0:
                percent = getBatteryUsagePercent();
                desc = String.format(Locale.getDefault(),"%d%%",  percent);
                drawableId = R.drawable.ico_battery;
                // Battery warns at or below 30 percent.
                warning = percent <= 30;
                name = "Battery";
                action = "Check";
                break;
            // For an unknown stored type, the view shows "Error", the launcher icon and a full bar
            // in warning style.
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
        // The description color follows the warning flag: red when set, green otherwise.
        views.setTextColor(R.id.tv_desc, context.getResources().getColor(
                warning ?R.color.colorRed : R.color.colorGreen));

        // The warning and normal icon/bar pairs are toggled together, and the hidden pair is set
        // to GONE on every update so only one pair is ever shown.
        if(warning) {
            views.setImageViewResource(R.id.warn_icon, drawableId);
            views.setViewVisibility(R.id.warn_icon, View.VISIBLE);
            views.setViewVisibility(R.id.normal_icon, View.GONE);

            // A determinate bar with max 100, filled to the percent; the error state fills it
            // completely.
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
     * The truncated alpha is 255 times the stored fraction, e.g. 0.5 becomes 127. Setting the
     * shared type here is what makes the fill and click methods show this instance's chosen
     * metric.
     */
    public static void config(RemoteViews views, int appwidgetId){
        AppWidgetConfig.ClassicWidgetConfig config =  AppWidgetConfig.getInstance().optimizeSingle41Config;
        if(config != null){
            views.setInt(R.id.img_bg, "setImageAlpha", (int)( 255 * config.getAlpha(appwidgetId)));
            setCurUpdateWidgetOptimizeType(config.getType(appwidgetId));
        }

    }
}
