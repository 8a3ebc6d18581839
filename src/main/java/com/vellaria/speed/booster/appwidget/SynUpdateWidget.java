/*
 * Draws and refreshes the app widgets of three kinds. Per-kind layout and sizing logic lives in
 * public static methods on each class in widgetClazzList, which are looked up by name through
 * reflection and invoked with no receiver. onUpdate asks WidgetStats for a refresh, which when
 * stale ends in redrawAllWidgets, while a resize redraws one widget through redrawWidget. Both
 * first store the owning class in curUpdateWidgetClazz, and every *ById helper reads that shared
 * field, so it must be set before drawWidget runs. drawWidget builds RemoteViews from the class's
 * layout, rescales it to the reported size, configures it, binds clicks, fills data and pushes it
 * to AppWidgetManager.
 */
package com.vellaria.speed.booster.appwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.RemoteViews;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.ui.main.SplashActivity;
import com.vellaria.speed.booster.util.Analytics;
import com.vellaria.speed.booster.util.DimensionUtils;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class SynUpdateWidget extends AppWidgetProvider {

    /**
     * Order matters: redrawWidget stops at the first class whose provider owns the id. Each class
     * must declare public static getLayoutId, getInitWH, config, bindClickListener,
     * fillRemoteViews, getSizeDrawable and the three map getters, since the helpers find them with
     * getMethod and invoke them with a null receiver.
     */
    public final static List<Class> widgetClazzList = Arrays.asList(
            OptimizeAllWidget42.class,
            OptimizeSingleWidget41.class,
            OptimizeSingleWidget22.class
    );
    public final static String ACTION_FROM_WIDGET = "ACTION_FROM_WIDGET";

    /**
     * Only stored and returned by the accessors below; as a static int it starts at 0, which is
     * TYPE_ALL, until set.
     */
    @OptimizeType
    private static int curUpdateWidgetOptimizeType;
    /**
     * Class whose static methods every *ById helper calls. It is null until the first redraw, and
     * then the helpers catch the NullPointerException and fall back to 0 or empty values.
     */
    private static Class<?> curUpdateWidgetClazz;


    /**
     * Resizing changes the sizes getScale reads, so only this widget is redrawn; stats are filled
     * first so a widget drawn right after process start has values to show.
     */
    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        WidgetStats.ensureStatsInitialized(context);
        redrawWidget(context, appWidgetId);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        Analytics.logFirebaseEvent("添加Widget");
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        Analytics.logFirebaseEvent("移除Widget");
    }

    /**
     * The given ids are not used: a stale refresh redraws every widget of every listed class, and
     * calls within one second of the last refresh redraw nothing.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        WidgetStats.refreshStatsIfStale(context);
    }


    @OptimizeType
    public static int getCurUpdateWidgetOptimizeType() {
        return curUpdateWidgetOptimizeType;
    }

    public static void setCurUpdateWidgetOptimizeType(@OptimizeType int curUpdateWidgetOptimizeType) {
        SynUpdateWidget.curUpdateWidgetOptimizeType = curUpdateWidgetOptimizeType;
    }

    /**
     * Draws each id with whatever class curUpdateWidgetClazz holds, so the caller must set it
     * first; a null context or id array is ignored.
     */
    private static void redrawWidgets(Context context, int[] appWidgetIds) {
        if (context == null || appWidgetIds == null) {
            return;
        }
        for (int appWidgetId : appWidgetIds) {
            drawWidget(context, appWidgetId);
        }
    }

    /**
     * The layout id must be known before the RemoteViews exists, so it is read first; the later
     * steps only record actions on views, and updateAppWidget sends them to the host together as
     * the widget's new views.
     */
    private static void drawWidget(Context context, int appWidgetId) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

        RemoteViews views = new RemoteViews(context.getPackageName(),
                SynUpdateWidget.getLayoutIdById(appWidgetId));

        SynUpdateWidget.adjustLayoutSize(context, views, appWidgetId);

        SynUpdateWidget.configById(views, appWidgetId);

        SynUpdateWidget.bindClickListenerById(context, views, appWidgetId);

        SynUpdateWidget.fillRemoteViewsById(context, views, appWidgetId);

        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    /**
     * Finds which listed provider owns the id, makes that class current and draws it; the search
     * ends at the first match, and an id no provider owns draws nothing and leaves the current
     * class unchanged.
     */
    public static void redrawWidget(Context context, int widgetIDs) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        for (Class clazz : widgetClazzList) {
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, clazz));
            for (int id : appWidgetIds) {
                if (id == widgetIDs) {
                    curUpdateWidgetClazz = clazz;
                    drawWidget(context, widgetIDs);
                    return;
                }
            }

        }
    }


    public static void redrawAllWidgets(Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        for (Class clazz : widgetClazzList) {
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, clazz));
            // Set before drawing so every id of this provider reads its own class's layout and
            // sizes.
            curUpdateWidgetClazz = clazz;
            redrawWidgets(context, appWidgetIds);
        }
    }



    /**
     * Returns the base width and height in dp from getInitWH. Like the helpers below, any failure
     * (no current class, missing method, an exception inside it, a wrong return type) is caught,
     * logged and sent to Crashlytics, and here yields {0, 0}.
     */
    public static float[] getInitWHById(int id) {
        float[] res;
        try {
            Method method = getWidgetClass(id).getMethod("getInitWH");
            res = (float[]) method.invoke(null);
            return res;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            res = new float[]{0f, 0f};
        }
        return res;
    }

    /**
     * Layout resource of the current class; 0 on failure, which is still passed to the RemoteViews
     * constructor.
     */
    public static int getLayoutIdById(int id) {
        try {
            Method method = getWidgetClass(id).getMethod("getLayoutId");
            return (int) method.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            return 0;
        }
    }

    public static void bindClickListenerById(Context context, RemoteViews views, int id) {
        try {
            Method method = getWidgetClass(id).getMethod("bindClickListener", Context.class, RemoteViews.class);
            method.invoke(null, context, views);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Unlike the other helpers this one passes the widget id on, as config's int argument.
     */
    public static void configById(RemoteViews views, int id) {
        try {
            Method method = getWidgetClass(id).getMethod("config", RemoteViews.class, int.class);
            method.invoke(null, views, id);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * The three map helpers fill the caller's map through the widget class; on failure the map
     * stays as given, empty in adjustLayoutSize, so its loop does nothing.
     */
    public static void getTextSizeMapById(HashMap<Integer, Float> arrayList, int id) {
        try {
            Method method = getWidgetClass(id).getMethod("getTextSizeMap", HashMap.class);
            method.invoke(null, arrayList);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public static void getTextMaxWidthMapById(HashMap<Integer, Float> arrayList, int id) {
        try {
            Method method = getWidgetClass(id).getMethod("getTextMaxWidthMap", HashMap.class);
            method.invoke(null, arrayList);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public static void getViewPaddingMapById(HashMap<Integer, List<Float>> arrayList, int id) {
        try {
            Method method = getWidgetClass(id).getMethod("getViewPaddingMap", HashMap.class);
            method.invoke(null, arrayList);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Drawable shown in R.id.size, or 0 on failure.
     */
    public static int getSizeDrawableById(int id) {
        try {
            Method method = getWidgetClass(id).getMethod("getSizeDrawable");
            return (int) method.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            return 0;
        }
    }

    public static void fillRemoteViewsById(Context context, RemoteViews views, int id) {
        try {
            Method method = getWidgetClass(id).getMethod("fillRemoteViews", Context.class, RemoteViews.class);

            method.invoke(null, context, views);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Fits the widget's base size into the size the host reports. The option sizes are in dp, and
     * the pair used depends on orientation: portrait takes minimum width and maximum height,
     * landscape maximum width and minimum height.
     */
    private static float getScale(Context context, int appWidgetId) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

        Bundle bundle = appWidgetManager.getAppWidgetOptions(appWidgetId);
        int width = bundle.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
        int height = bundle.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);
        int maxWidth = bundle.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH);
        int maxHeight = bundle.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT);

        Configuration configuration = context.getResources().getConfiguration();
        boolean isPortrait = (configuration.orientation == Configuration.ORIENTATION_PORTRAIT);

        width = (isPortrait) ? width : maxWidth;
        height = (isPortrait) ? maxHeight : height;

        // A host that has not reported a size gives 0, and returning 0 makes adjustLayoutSize skip
        // scaling.
        if (width == 0 || height == 0) {
            return 0;
        }

        float[] defSize = getInitWHById(appWidgetId);
        float sulkW = width / 1.0f;
        float sulkH = height / 1.0f;
        float baseW = defSize[0];
        float baseH = defSize[1];
        float ratio = sulkW / sulkH;
        float baseRatio = baseW / baseH;
        // The limiting side sets the scale so the layout fits both ways: with a base of 320x160
        // (ratio 2), a 400x100 cell (ratio 4) gives 100/160 = 0.625, while a 300x300 cell (ratio
        // 1) gives 300/320 = 0.9375.
        if (ratio > baseRatio) {
            return sulkH / baseH;
        } else {
            return sulkW / baseW;
        }
    }

    /**
     * Scales the layout by getScale: max size of R.id.size, then text sizes, text max widths and
     * paddings from the current class's maps, which hold dp values keyed by view id.
     */
    private static void adjustLayoutSize(Context context, RemoteViews views, int appWidgetId) {
        float tempScale = getScale(context, appWidgetId);
        // Scales under 0.05, including the 0 for an unknown size, leave the layout's own
        // dimensions in place.
        if (tempScale < 0.05f) {
            return;
        }

        float[] initWH = getInitWHById(appWidgetId);
        views.setInt(R.id.size, "setMaxWidth", DimensionUtils.dpToPx(context, initWH[0] * tempScale));
        views.setInt(R.id.size, "setMaxHeight", DimensionUtils.dpToPx(context, initWH[1] * tempScale));

        views.setImageViewResource(R.id.size, 0);
        views.setImageViewResource(R.id.size, SynUpdateWidget.getSizeDrawableById(appWidgetId));

        HashMap<Integer, Float> tempArr = new HashMap<>();
        SynUpdateWidget.getTextSizeMapById(tempArr, appWidgetId);
        for (int id : tempArr.keySet()) {

            Float val = tempArr.get(id);
            if (val != null) {
                // dpToPx already yields pixels, so the size is set in PX units. Here the dp value
                // is rounded to pixels first and then scaled.
                views.setTextViewTextSize(id, TypedValue.COMPLEX_UNIT_PX, DimensionUtils.dpToPx(context, val) * tempScale);
            }
        }

        HashMap<Integer, Float> tempArr1 = new HashMap<>();
        SynUpdateWidget.getTextMaxWidthMapById(tempArr1, appWidgetId);
        // Here the dp width is scaled before conversion, so it becomes whole pixels once, after
        // scaling, unlike the text sizes above.
        for (int id : tempArr1.keySet()) {

            Float val = tempArr1.get(id);
            if (val != null) {
                views.setInt(id, "setMaxWidth", DimensionUtils.dpToPx(context, val * tempScale));
            }
        }

        HashMap<Integer, List<Float>> tempArr2 = new HashMap<>();
        SynUpdateWidget.getViewPaddingMapById(tempArr2, appWidgetId);
        for (int id : tempArr2.keySet()) {

            List<Float> val = tempArr2.get(id);
            // Entries need exactly four values, read in setViewPadding's order of left, top,
            // right, bottom; any other count is skipped.
            if (val != null && val.size() == 4) {
                views.setViewPadding(id, DimensionUtils.dpToPx(context, val.get(0) * tempScale),
                        DimensionUtils.dpToPx(context, val.get(1) * tempScale),
                        DimensionUtils.dpToPx(context, val.get(2) * tempScale),
                        DimensionUtils.dpToPx(context, val.get(3) * tempScale));
            }
        }
    }

    /**
     * The id is not consulted; the result is whichever class the last redrawWidget or
     * redrawAllWidgets call stored.
     */
    private static Class<?> getWidgetClass(int appWidgetId) {
        return curUpdateWidgetClazz;
    }

    /**
     * Builds the tap intent that opens SplashActivity with the open flag, the action and
     * "appwidget". Request codes 5, 6 and 7 keep the boost, clean and battery intents from
     * replacing each other, unknown actions share 5 with boost, and a null action throws
     * NullPointerException at the switch.
     */
    public static PendingIntent getPendingIntent(Context context, String action) {

        int requestCode = 5;
        boolean openFlag = false;

        // "battery" and unknown actions set the flag, "boost" and "clean" do not
        switch (action) {
            case "boost":
                break;
            case "clean":
                requestCode = 6;
                break;
            case "battery":
                requestCode = 7;
                openFlag = true;
                break;
            default:
                openFlag = true;
                break;
        }
        int pendingFlag = PendingIntent.FLAG_UPDATE_CURRENT;
        // From API 31 a PendingIntent must state its mutability, so FLAG_IMMUTABLE is added there.
        if (Build.VERSION.SDK_INT >= 31) {
            pendingFlag |= PendingIntent.FLAG_IMMUTABLE;
        }

        return PendingIntent.getActivity(context, requestCode,
                SplashActivity.createIntent(context, openFlag, action, "appwidget"),
                pendingFlag);
    }
    /**
     * These getters return the values WidgetStats cached at its last update; nothing is measured
     * here.
     */
    public static int getCpuUsagePercent() {
        return WidgetStats.getCpuUsagePercent();
    }

    public static float getCpuTemp() {
        return WidgetStats.getCpuTemp();
    }

    public static float getTotalStorageSize() {
        return WidgetStats.getTotalStorageSize();
    }

    public static float getUsedStorageSize() {
        return WidgetStats.getUsedStorageSize();
    }

    public static int getStorageUsagePercent() {
        return WidgetStats.getStorageUsagePercent();
    }

    public static int getMemoryUsagePercent() {
        return WidgetStats.getMemoryUsagePercent();
    }

    public static int getBatteryUsagePercent() {
        return WidgetStats.getBatteryUsagePercent();
    }

    /**
     * isWarn reaches WidgetStats as isAuto, where true draws the icon and arc in colorRed instead
     * of colorGreen.
     */
    public static Bitmap createCircleProgressBitmap(Context context, int icon, int progress, boolean isWarn) {
        return WidgetStats.createCircleProgressBitmap(context, icon, progress, isWarn);
    }
}
