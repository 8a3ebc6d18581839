package com.vellaria.speed.booster.util;

import androidx.core.util.Pair;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Date ranges and time formatting for the usage screens and the usage notification.
 */
public final class TimeUtil {

    private TimeUtil() {
    }

    /**
     * Formats a time in millis with a SimpleDateFormat pattern, e.g. "M/dd".
     */
    public static String formatTime(long timeMillis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
    }

    /**
     * A duration as hours and minutes: 5 400 000 ms gives "1h 30m", 300 000 ms "5m", and anything
     * under a minute is shown in seconds, e.g. "42s" or "0s".
     */
    public static String formatDuration(long durationMillis) {
        long millis = Math.max(0, durationMillis);
        long hours = TimeUnit.MILLISECONDS.toHours(millis);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % 60;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%dh %dm", hours, minutes);
        }
        if (minutes > 0) {
            return String.format(Locale.getDefault(), "%dm", minutes);
        }
        return String.format(Locale.getDefault(), "%ds", TimeUnit.MILLISECONDS.toSeconds(millis));
    }

    /**
     * Today's time at the start of the given hour of the day; 0 gives today's midnight.
     */
    public static long getHourStartMillis(int hourOfDay) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Start and end millis of a usage range type: 0 today, 1 yesterday, 2/3/4 the past 7/14/28
     * days including today, 5/6/7 the seven days, weeks or months that end with the current one.
     * Every range but yesterday ends now; yesterday ends at today's midnight.
     */
    public static Pair<Long, Long> getDateRange(int type) {
        long now = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getHourStartMillis(0));
        long todayStart = calendar.getTimeInMillis();
        switch (type) {
            case 1:
                calendar.add(Calendar.DAY_OF_YEAR, -1);
                return new Pair<>(calendar.getTimeInMillis(), todayStart);
            case 2:
                calendar.add(Calendar.DAY_OF_YEAR, -6);
                break;
            case 3:
                calendar.add(Calendar.DAY_OF_YEAR, -13);
                break;
            case 4:
                calendar.add(Calendar.DAY_OF_YEAR, -27);
                break;
            case 5:
                calendar.add(Calendar.DAY_OF_YEAR, -6);
                break;
            case 6:
                calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
                if (calendar.getTimeInMillis() > todayStart) {
                    calendar.add(Calendar.WEEK_OF_YEAR, -1);
                }
                calendar.add(Calendar.WEEK_OF_YEAR, -6);
                break;
            case 7:
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.add(Calendar.MONTH, -6);
                break;
            default:
                break;
        }
        return new Pair<>(calendar.getTimeInMillis(), now);
    }
}
