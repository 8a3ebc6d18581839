package com.vellaria.speed.booster.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.vellaria.speed.booster.setting.AppSettings;
import com.vellaria.speed.booster.ui.common.WebViewActivity;

/**
 * Screen sizes and dp conversion, plus the small intents the screens start (settings, store,
 * browser, other apps) and the soft keyboard.
 */
public final class DimensionUtils {

    private DimensionUtils() {
    }

    /**
     * dp to whole pixels, rounded: 10 dp at density 2.0 gives 20 px.
     */
    public static int dpToPx(Context context, float dp) {
        return Math.round(toPx(context, dp));
    }

    /**
     * dp to pixels without rounding.
     */
    public static float toPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Diagonal in inches of a screen of widthPx x heightPx at the display's physical dpi.
     */
    public static float calculateInches(Context context, int widthPx, int heightPx) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        double x = widthPx / (double) dm.xdpi;
        double y = heightPx / (double) dm.ydpi;
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * An interstitial with its loading dialog can only show over an activity that is still alive.
     */
    public static boolean shouldShowInterstitial(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * Empty when the package info cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Opens this app's system details page (permissions, notifications).
     */
    public static void openAppSettings(Context context) {
        openAppSettings(context, context.getPackageName());
    }

    public static void openAppSettings(Context context, String packageName) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + packageName));
        startSafely(context, intent);
    }

    /**
     * Opens a store link such as "market://details?id=..."; without a store app the same details
     * open in the browser.
     */
    public static void openStoreLink(Context context, String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        if (!startSafely(context, intent) && link.startsWith("market://")) {
            startSafely(context, new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/" + link.substring("market://".length()))));
        }
    }

    /**
     * Opens the url in an outside app (a market:// url goes to the store).
     */
    public static void openUrl(Context context, String url) {
        if (url != null && url.startsWith("market://")) {
            openStoreLink(context, url);
        } else {
            startSafely(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    /**
     * Opens the url inside the app's own web page screen, titled with title.
     */
    public static void openUrl(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(WebViewActivity.EXTRA_WEB_TITLE, title);
        intent.putExtra(WebViewActivity.EXTRA_WEB_URI, url);
        startSafely(context, intent);
    }

    /**
     * Starts the package's launcher activity; false when it has none.
     */
    public static boolean openApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        return intent != null && startSafely(context, intent);
    }

    /**
     * Records the game as the one launched last and starts it.
     */
    public static void setLaunchedPackage(Context context, String packageName) {
        if (context == null || packageName == null) {
            return;
        }
        AppSettings.GameBoostSetting.setLatestLauncher(context, packageName);
        openApp(context, packageName);
    }

    public static void showKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK for non-activity contexts; false when nothing handles the intent.
     */
    private static boolean startSafely(Context context, Intent intent) {
        if (context == null) {
            return false;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            e.printStackTrace();
            return false;
        }
    }
}
