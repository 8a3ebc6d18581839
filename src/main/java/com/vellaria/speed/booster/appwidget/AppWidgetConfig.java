/*
 * Stores each home-screen widget instance's background alpha, background color and optimize type
 * in one private SharedPreferences file. A lazily created singleton holds four ClassicWidgetConfig
 * objects, one per widget layout. Each subclass supplies fixed key prefixes, and the base class
 * appends the app widget id to them, so settings for different layouts and different instances are
 * kept under separate keys. Reads fall back to built-in defaults when nothing is stored, and
 * writes are queued with apply().
 */
package com.vellaria.speed.booster.appwidget;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;

import com.vellaria.speed.booster.App;

public class AppWidgetConfig {

    /**
     * All four configs share this one preferences file, so renaming it leaves every previously
     * stored setting unreadable.
     */
    private static final String PREFS_NAME = "APP_WIDGET_SETTING";


    public final ClassicWidgetConfig optimizeAll42Config;

    public final ClassicWidgetConfig optimizeAll22Config;

    public final ClassicWidgetConfig optimizeSingle41Config;

    public final ClassicWidgetConfig optimizeSingle22Config;

    private Context context;


    /**
     * A null context falls back to the application instance, so callers without a context still
     * reach the same private file.
     */
    private static SharedPreferences getPreferences(Context context) {
        if(context == null)
            context = App.getInstance();
        return context.getSharedPreferences(
                PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Each call returns a fresh editor, so every setter below writes and applies exactly one key.
     */
    private static SharedPreferences.Editor getEditor(Context context) {
        if(context == null)
            context = App.getInstance();
        return getPreferences(context).edit();
    }

    /**
     * Private so that only the holder creates the shared instance; every config receives the same
     * context.
     */
    private AppWidgetConfig(Context context) {
        this.context = context;
        optimizeAll42Config = new OptimizeAllWidgetConfig42(context);
        optimizeAll22Config = new OptimizeAllWidgetConfig22(context);
        optimizeSingle41Config = new OptimizeSingleWidgetConfig41(context);
        optimizeSingle22Config = new OptimizeSingleWidgetConfig22(context);


    }




    public static AppWidgetConfig getInstance(){
        return AppWidgetConfigHolder.INSTANCE;
    }

    /**
     * The JVM initializes this class once, on the first getInstance call, so all callers get the
     * same object. App.getInstance() must already return the application at that point.
     */
    private static class AppWidgetConfigHolder {
        private static final AppWidgetConfig INSTANCE = new AppWidgetConfig(App.getInstance());

    }


    /**
     * Holds the read and write logic; subclasses only choose key prefixes. The full key is prefix
     * plus widget id.
     */
    public static abstract class ClassicWidgetConfig {
        @ColorInt
        private static final int DEFAULT_COLOR = 0xff000000;

        /**
         * With no stored value, the widgets' config methods turn this into an image alpha of
         * (int)(255 * 0.5) = 127.
         */
        private static final float DEFAULT_ALPHA = 0.5F;

        /**
         * In the single-metric widgets, type 0 selects the battery view, so an instance that was
         * never configured shows battery.
         */
        @OptimizeType
        private static final int DEFAULT_TYPE = 0;

        protected Context context;

        public ClassicWidgetConfig(Context context) {
            this.context = context;
        }

        @FloatRange(from = 0, to = 1)
        public float getAlpha(int appwidgetId){

            // Example: the 4x2 config with widget id 17 reads key "KEY_BACKGROUND_ALPHA_ALL_42" +
            // 17, which is "KEY_BACKGROUND_ALPHA_ALL_4217".
            return getPreferences(context).getFloat(getAlphaKey() + appwidgetId, DEFAULT_ALPHA);
        }


        @ColorInt
        public int getColor(int appwidgetId){

            return getPreferences(context).getInt(getColorKey() + appwidgetId, DEFAULT_COLOR);

        }

        public int getType(int appwidgetId) {
            return getPreferences(context).getInt(getTypeKey() + appwidgetId, DEFAULT_TYPE);
        }



        /**
         * Each must return a constant that no other subclass uses, or two layouts would read each
         * other's settings.
         */
        protected abstract String getAlphaKey();
        protected abstract String getColorKey();
        protected abstract String getTypeKey();

        /**
         * The range annotation is not checked at runtime, so whatever is passed is stored. After
         * apply(), later reads in the same process see the new value at once, while the disk write
         * happens in the background.
         */
        public void setAlpha(int appwidgetId, @FloatRange(from = 0, to = 1) float alpha){

            getEditor(context)
                    .putFloat(getAlphaKey() + appwidgetId, alpha)
                    .apply();
        }

        public void setColor(int appwidgetId, @ColorInt int color){

            getEditor(context)
                    .putInt(getColorKey() + appwidgetId, color)
                    .apply();
        }

        /**
         * No range check is made here. The single widgets' fillRemoteViews shows an error state
         * for any value other than 0, 1 or 2.
         */
        public void setType(int appwidgetId, int type) {
            getEditor(context)
                    .putInt(getTypeKey() + appwidgetId, type)
                    .apply();
        }



    }

    /**
     * Prefixes for the 4x2 all-metrics widget.
     */
    public static class OptimizeAllWidgetConfig42 extends ClassicWidgetConfig {


        public OptimizeAllWidgetConfig42(Context content) {
            super(content);
        }

        @Override
        protected String getAlphaKey() {
            return "KEY_BACKGROUND_ALPHA_ALL_42";
        }

        @Override
        protected String getColorKey() {
            return "KEY_BACKGROUND_COLOR_ALL_42";
        }

        @Override
        protected String getTypeKey() {
            return "KEY_OPTIMIZE_TYPE_ALL_42";

        }

    }


    public static class OptimizeAllWidgetConfig22 extends ClassicWidgetConfig {


        public OptimizeAllWidgetConfig22(Context content) {
            super(content);
        }

        @Override
        protected String getAlphaKey() {
            return "KEY_BACKGROUND_ALPHA_ALL_22";
        }

        @Override
        protected String getColorKey() {
            return "KEY_BACKGROUND_COLOR_ALL_22";
        }

        @Override
        protected String getTypeKey() {
            return "KEY_OPTIMIZE_TYPE_ALL_22";
        }

    }



    public static class OptimizeSingleWidgetConfig41 extends ClassicWidgetConfig {


        public OptimizeSingleWidgetConfig41(Context content) {
            super(content);
        }

        @Override
        protected String getAlphaKey() {
            return "KEY_BACKGROUND_ALPHA_SINGLE_41";
        }

        @Override
        protected String getColorKey() {
            return "KEY_BACKGROUND_COLOR_SINGLE_41";
        }

        @Override
        protected String getTypeKey() {
            return "KEY_OPTIMIZE_TYPE_SINGLE_41";
        }

    }


    public static class OptimizeSingleWidgetConfig22 extends ClassicWidgetConfig {


        public OptimizeSingleWidgetConfig22(Context content) {
            super(content);
        }

        @Override
        protected String getAlphaKey() {
            return "KEY_BACKGROUND_ALPHA_SINGLE_22";
        }

        @Override
        protected String getColorKey() {
            return "KEY_BACKGROUND_COLOR_SINGLE_22";
        }

        @Override
        protected String getTypeKey() {
            return "KEY_OPTIMIZE_TYPE_SINGLE_22";
        }

    }


}
