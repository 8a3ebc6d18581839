/*
 * Keeps the latest stat values in static fields. refreshAllStats updates them together and then
 * redraws every widget, ensureStatsInitialized does so only while initialized is false, and plain
 * getters read them in between. CPU usage is smoothed against the previous reading and clamped,
 * temperature comes from the battery extra with small random jitter, and while AppPrefs reports
 * cpu_cooler or phone_booster as recent the CPU values or memory use are lowered.
 * refreshStatsIfStale throttles refreshes to one per second, and lastRefreshTime also decides
 * whether CPU usage is measured or carried forward. Two builders draw a tinted icon inside a
 * progress ring.
 */
package com.vellaria.speed.booster.appwidget;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.BatteryManager;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.AppPrefs;
import com.vellaria.speed.booster.util.AppUtils2;
import com.vellaria.speed.booster.util.CpuMonitor;
import com.vellaria.speed.booster.util.DimensionUtils;
import com.vellaria.speed.booster.util.SystemStats;

import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * Collects the device stats shown by the widgets: CPU usage, memory, storage and battery level.
 */
public class WidgetStats {

    /**
     * 0 means never refreshed; ensureStatsInitialized does not set it, so updateCpuUsage treats
     * that first pass as over five minutes old.
     */
    private static long lastRefreshTime = 0;
    private static boolean initialized = false;

    /**
     * Last accepted CPU usage as a fraction, also saved to preferences under "cpuUsage".
     */
    private static float smoothedCpuUsage = 0f;

    private static int cpuUsagePercent = 0;
    private static float cpuTemp = 35f;
    private static float totalStorageSize = 0f;
    private static float usedStorageSize = 0f;
    private static int memoryUsagePercent = 0;
    private static int batteryPercent = 100;

    /**
     * Between 0 and 0.1, raised 0.02 per temperature update while cpu_cooler is recent and lowered
     * 0.0033 per update otherwise; at 0.1 it takes 10% off cpuTemp.
     */
    private static float coolingFactor = 0f;

    public static int getCpuUsagePercent() {
        return cpuUsagePercent;
    }

    public static float getCpuTemp() {
        return cpuTemp;
    }

    public static float getTotalStorageSize() {
        return totalStorageSize;
    }

    public static float getUsedStorageSize() {
        return usedStorageSize;
    }

    /**
     * Before any storage update both sizes are 0, so 0/0 gives NaN and Math.round returns 0.
     */
    public static int getStorageUsagePercent() {
        return Math.round(usedStorageSize / totalStorageSize * 100);
    }

    public static int getMemoryUsagePercent() {
        return memoryUsagePercent;
    }

    public static int getBatteryUsagePercent() {
        return batteryPercent;
    }

    /**
     * registerReceiver with a null receiver returns the sticky ACTION_BATTERY_CHANGED intent
     * without registering anything; a failure gives null and callers keep their previous values.
     */
    private static Intent getBatteryIntent(Context context) {
        try {
            return context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        } catch (Exception e) {
            return null;
        }
    }

    private static void updateBatteryLevel(Context context) {
        Intent batteryIntent = getBatteryIntent(context);
        if (batteryIntent != null) {
            int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            // Level 45 on a scale of 50 gives 90.
            batteryPercent = Math.round(level * 100f / scale);
        }
    }

    private static void updateCpuTemp(Context context) {
        float temp = 35f;
        Intent batteryIntent = getBatteryIntent(context);
        if (batteryIntent != null) {
            // The extra is in tenths of a degree, so the default 350 gives 35.0, the same as when
            // no intent arrives.
            int BATTERY_EXTRA_TEMP = 350;
            int rawTemp = batteryIntent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, BATTERY_EXTRA_TEMP);
            temp = rawTemp / 10f;
        }

        // deta is -4 to 4, so the reading moves by at most 0.4 degrees either way.
        int deta = new Random().nextInt(5) * (new Random().nextInt(2) == 1 ? 1 : -1);
        temp = temp - deta * 0.1f;

        if (AppPrefs.isOptimizedItemRecent("cpu_cooler")) {
            coolingFactor = Math.min(0.1f, coolingFactor + 0.02f);
        } else {
            coolingFactor = Math.max(0f, coolingFactor - 0.0033f);
        }

        // With a battery reading of 35.0, no jitter and coolingFactor at its 0.1 cap, cpuTemp is
        // 31.5.
        cpuTemp = temp * (1 - coolingFactor);
    }

    private static void updateCpuUsage() {
        float cpuUsage = (float) (CpuMonitor.getCpuUsage() / 100f);
        // More than five minutes after the last refresh the reading is dropped and the smoothed
        // value is moved by 0, 0.03 or 0.06 up or down without being stored; refreshAllStats
        // stamps lastRefreshTime first, so its calls take the measured branch.
        if (System.currentTimeMillis() - lastRefreshTime > TimeUnit.MINUTES.toMillis(5)) {
            cpuUsage = (float) (smoothedCpuUsage + 0.03 * (new Random().nextInt(2) % 2 == 0 ? 1 : -1) * new Random().nextInt(3));
        } else {
            // A jump of more than 0.3 from a nonzero smoothed value is halved: 0.9 after 0.5
            // becomes 0.7.
            if (smoothedCpuUsage > 0f && Math.abs(cpuUsage - smoothedCpuUsage) > 0.3) {
                cpuUsage = (cpuUsage + smoothedCpuUsage) / 2;
            }
            smoothedCpuUsage = cpuUsage;
            App.getPreferences().edit().putFloat("cpuUsage", smoothedCpuUsage).apply();
        }

        // Values above 0.93 drop by 0.07 and values below 0.2 rise to 0.2; on the first pass the
        // smoothed 0 plus at most 0.06 becomes 0.2, which is 20%, or 18 after the cooler cut.
        if (cpuUsage > 0.93) {
            cpuUsage = cpuUsage - 0.07f;
        } else if (cpuUsage < 0.2) {
            cpuUsage = (float) 0.2;
        }

        if (AppPrefs.isOptimizedItemRecent("cpu_cooler")) {
            cpuUsage = cpuUsage * 0.9f;
        }

        // Truncated, so 0.879 shows as 87.
        cpuUsagePercent = (int) (cpuUsage * 100);
    }

    private static void updateStorageUsage() {
        // 1024^3 bytes, so the sizes are in GiB; used is total minus available.
        float GB = 1024 * 1024 * 1024;
        float totalAvailable = SystemStats.getAvailableStorage() * 1.0f / GB;
        float totalSize = SystemStats.getTotalStorage() * 1.0f / GB;

        totalStorageSize = totalSize;
        usedStorageSize = totalStorageSize - totalAvailable;
    }

    private static void updateMemoryUsage(Context context) {
        long totalRamAvailMemory = AppUtils2.getAvailableMemory(context);
        long totalMemorySize = AppUtils2.getTotalMemory(context);

        // While phone_booster is recent, used memory is cut by 10%: 8000 total with 2000 available
        // is 75% used, shown as 67% after the cut to 5400 used.
        if (AppPrefs.isOptimizedItemRecent("phone_booster")) {
            totalRamAvailMemory = (long) (totalMemorySize - (totalMemorySize - totalRamAvailMemory) * 0.9f);
        }

        memoryUsagePercent = (int) ((totalMemorySize - totalRamAvailMemory) * 100f / totalMemorySize);
    }

    /**
     * Fills the values only while initialized is false; it neither stamps lastRefreshTime nor
     * redraws widgets.
     */
    public static void ensureStatsInitialized(Context context) {
        if (!initialized) {
            updateCpuUsage();
            updateStorageUsage();
            updateMemoryUsage(context);
            updateBatteryLevel(context);
            updateCpuTemp(context);
            initialized = true;
        }
    }

    public static void refreshAllStats(Context context) {
        lastRefreshTime = System.currentTimeMillis();
        updateCpuUsage();
        updateStorageUsage();
        updateMemoryUsage(context);
        updateBatteryLevel(context);
        updateCpuTemp(context);
        initialized = true;

        // Redrawn after every value is updated so widgets show one consistent set.
        SynUpdateWidget.redrawAllWidgets(context);
    }

    public static void refreshStatsIfStale(Context context) {
        // At most one refresh per second; an earlier call does nothing, not even a redraw.
        if (System.currentTimeMillis() - lastRefreshTime > TimeUnit.SECONDS.toMillis(1)) {
            refreshAllStats(context);
        }
    }

    /**
     * Draws on a fixed 100x100 pixel bitmap: the icon tinted red or green, a faint full ring 8 px
     * wide inset 5 px, and an arc in the same tint for percent.
     */
    public static Bitmap createCircleProgressBitmap(Context context, int iconResId, int percent, boolean isAuto) {
        int size = 100;
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        int progress = percent;
        boolean isCleanProgress = isAuto;

        RectF iconRect = new RectF(20, 20, size - 20, size - 20);
        // Inside the offscreen layer the tint fills the icon area and DST_IN keeps it only where
        // the icon is opaque, so restoring the layer draws the icon's shape in the tint color.
        int layer = canvas.saveLayer(iconRect, paint, Canvas.ALL_SAVE_FLAG);
        canvas.drawColor(context.getResources().getColor(isCleanProgress ? R.color.colorRed : R.color.colorGreen));
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        Bitmap iconBitmap = BitmapFactory.decodeResource(context.getResources(), iconResId);
        canvas.drawBitmap(iconBitmap, null, iconRect, paint);
        paint.setXfermode(null);
        canvas.restoreToCount(layer);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8);
        paint.setColor(context.getResources().getColor(R.color.transparent_20p));
        RectF ringRect = new RectF(5, 5, size - 5, size - 5);
        canvas.drawOval(ringRect, paint);

        paint.setColor(context.getResources().getColor(isCleanProgress ? R.color.colorRed : R.color.colorGreen));
        // The arc starts at the top (-90 degrees) and the negative sweep runs counterclockwise; 25
        // percent sweeps -90 degrees.
        canvas.drawArc(ringRect, -90, -progress / 100f * 360, false, paint);

        return bitmap;
    }

    /**
     * Same drawing scaled to density: a 100 dp bitmap with the icon in its middle half, an 8 dp
     * round-capped white ring inset 5 dp with a 1 dp shadow, and warn or normal colors chosen by
     * isAuto.
     */
    public static Bitmap createSmallProgressBitmap(Context context, int iconResId, int percent, boolean isAuto) {
        int size = DimensionUtils.dpToPx(context, 100f);
        int stockSize = DimensionUtils.dpToPx(context, 1.0f);
        int progress = percent;
        boolean isCleanProgress = isAuto;

        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        RectF iconRect = new RectF(size / 4, size / 4, size * 3 / 4, size * 3 / 4);
        int layer = canvas.saveLayer(iconRect, paint, Canvas.ALL_SAVE_FLAG);
        canvas.drawColor(context.getResources().getColor(isCleanProgress ? R.color.color_widget_warn : R.color.color_widget_normal));
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        Bitmap iconBitmap = BitmapFactory.decodeResource(context.getResources(), iconResId);
        canvas.drawBitmap(iconBitmap, null, iconRect, paint);
        paint.setXfermode(null);
        canvas.restoreToCount(layer);

        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DimensionUtils.dpToPx(context, 8.0f));
        paint.setColor(context.getResources().getColor(R.color.colorPureWhite));
        int padding = DimensionUtils.dpToPx(context, 5.0f);
        RectF ringRect = new RectF(padding, padding, size - padding, size - padding);
        paint.setShadowLayer(stockSize, stockSize, stockSize, Color.parseColor("#2000204C"));
        canvas.drawOval(ringRect, paint);
        // Cleared so the progress arc is drawn without the shadow.
        paint.clearShadowLayer();

        paint.setColor(context.getResources().getColor(isCleanProgress ? R.color.color_widget_warn : R.color.color_widget_normal));
        canvas.drawArc(ringRect, -90, -progress / 100f * 360, false, paint);

        return bitmap;
    }
}
