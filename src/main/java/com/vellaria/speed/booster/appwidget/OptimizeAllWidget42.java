/*
 * Renders a 4x2 widget that shows memory, storage and battery use side by side, each as a label
 * plus a circular progress icon. Static methods supply the layout resource, the size preview
 * drawable, a base width and height, and per-view text sizes and paddings. fillRemoteViews writes
 * the three current readings, bindClickListener attaches a tap intent to each area, and config
 * applies this instance's stored background alpha.
 */
package com.vellaria.speed.booster.appwidget;

import android.content.Context;
import android.widget.RemoteViews;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.AppPrefs;
import com.vellaria.speed.booster.util.Analytics;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class OptimizeAllWidget42 extends SynUpdateWidget {


    @Override
    public void onEnabled(Context context) {
        // The superclass hook runs first; the analytics event is logged afterwards.
        super.onEnabled(context);
        onEnableLog();
    }


    public static int getLayoutId(){
        return R.layout.widget_layout_all_4x2_transparent;
    }
    public static int getSizeDrawable(){
        return R.drawable.widget_size_340_180;
    }
    /**
     * Returns a new array on every call, so a caller may change it without affecting later calls.
     */
    public static float[] getInitWH(){return new float[]{340,180};}

    /**
     * Adds base text sizes, keyed by view id, to the map the caller passes in.
     */
    public static void getTextSizeMap(HashMap<Integer, Float> map){
        map.put(R.id.tc_time, 40f);
        map.put(R.id.tc_date, 15f);
        map.put(R.id.tv_boost, 12f);
        map.put(R.id.tv_clean,12f);
        map.put(R.id.tv_battery,12f);
    }

    /**
     * Adds nothing, so no view in this layout gets a maximum text width.
     */
    public static void getTextMaxWidthMap(HashMap<Integer, Float> map){
    }

    /**
     * Four padding values per view id, added to the caller's map.
     */
    public static void getViewPaddingMap(HashMap<Integer, List<Float>> map){
        map.put(R.id.ly_time, Arrays.asList(12f,0f,12f,0f));
        map.put(R.id.tc_date, Arrays.asList(10f,0f,10f,0f));
        map.put(R.id.view_divider, Arrays.asList(15f,0f,15f,0f));
        map.put(R.id.icon_boost, Arrays.asList(15f,0f,15f,5f));
        map.put(R.id.icon_clean, Arrays.asList(15f,0f,15f,5f));
        map.put(R.id.icon_battery, Arrays.asList(15f,0f,15f,5f));
    }


    public static void onEnableLog(){
        Analytics.logEventWithValue("Widget相关", "添加widget种类", "all42");

    }


    public static void bindClickListener(Context context, RemoteViews remoteViews){
        remoteViews.setOnClickPendingIntent(R.id.ly_boost,
                getPendingIntent(context, "boost"));
        remoteViews.setOnClickPendingIntent(R.id.ly_clean,
                getPendingIntent(context, "clean"));
        remoteViews.setOnClickPendingIntent(R.id.ly_battery,
                getPendingIntent(context, "battery"));


    }

    public static void fillRemoteViews(Context context, RemoteViews views){

        // The storage ring is flagged above 80 percent, so 81 is flagged and 80 is not. The
        // English locale keeps the decimal point as '.', so 23.456 used of 64 total reads
        // "23.5G/64G".
        int storage = getStorageUsagePercent();
        views.setTextViewText(R.id.tv_clean,
                String.format(Locale.ENGLISH,"%.1fG/%.0fG", getUsedStorageSize(), getTotalStorageSize()));
        views.setImageViewBitmap(R.id.icon_clean,
                createCircleProgressBitmap(context, R.drawable.ico_clean,  storage, storage > 80));

        // Memory is flagged only when usage is over 60 and the "phone_booster" item has not been
        // optimized recently, so 75 percent right after a boost shows as normal.
        int memory = getMemoryUsagePercent();
        views.setTextViewText(R.id.tv_boost,
                String.format(Locale.getDefault(),"%d%%RAM",  memory));

        views.setImageViewBitmap(R.id.icon_boost,
                createCircleProgressBitmap(context, R.drawable.ico_booster,
                       memory, !AppPrefs.isOptimizedItemRecent("phone_booster") && memory>60));

        // Battery is flagged at 30 percent or less, so 30 is flagged and 31 is not.
        int battery = getBatteryUsagePercent();
        views.setTextViewText(R.id.tv_battery,
                String.format(Locale.getDefault(),"%d%%", battery));
        views.setImageViewBitmap(R.id.icon_battery,
                createCircleProgressBitmap(context, R.drawable.ico_battery,
                        battery, battery <= 30));

    }
    /**
     * Multiplies the stored alpha fraction by 255 and truncates it, so 0.5 becomes 127 and 1.0
     * becomes 255.
     */
    public static void config(RemoteViews views, int appwidgetId){
        AppWidgetConfig.ClassicWidgetConfig optimizeAll42Config =  AppWidgetConfig.getInstance().optimizeAll42Config;
        if(optimizeAll42Config != null){
            views.setInt(R.id.img_bg, "setImageAlpha", (int)( 255 * optimizeAll42Config.getAlpha(appwidgetId)));
        }

    }
}
