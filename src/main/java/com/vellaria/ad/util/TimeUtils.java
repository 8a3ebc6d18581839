/*
 * Date, time-zone and duration helpers. Several methods share one static Calendar, so they are not
 * thread-safe, and a time zone set by getDayOfWeek stays in effect for later calls that use it.
 * The other methods build their own Calendar or take plain millisecond arithmetic. Months follow
 * Calendar's zero-based numbering.
 */
package com.vellaria.ad.util;

import android.util.Pair;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class TimeUtils {
    public static final String FORMAT_YYYYMMDDHHMMSS = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT_yyyy_dm = "yyyy-MM-dd";
    public static final String FORMAT_DM_yyyy = "MM-dd-yyyy";
    public static final String FORMAT_DM = "M-d";
    public static final String FORMAT_DMMM = "MMM d";
    public static final String FORMAT_Y = "yyyy";
    /**
     * Uses hh, so hours are on a 12-hour clock with no AM/PM marker.
     */
    public static final String FORMAT_HHMM = "hh:mm";

    private static Calendar sCalendar;
    private static SimpleDateFormat sDateFormat;

    static {
        sCalendar = Calendar.getInstance();
        sDateFormat = new SimpleDateFormat("", Locale.getDefault());
    }

    private static void setToMidnight(Calendar date) {
        date.set(Calendar.HOUR_OF_DAY, 0);
        date.set(Calendar.MINUTE, 0);
        date.set(Calendar.SECOND, 0);
        date.set(Calendar.MILLISECOND, 0);
    }

    /**
     * Uses the shared calendar with a zero-based month, zeroing seconds and milliseconds. Its time
     * zone is whatever getDayOfWeek last set, or the default.
     */
    public static long getTimeMillis(int year, int month, int day, int hour, int minute) {
        sCalendar.set(year, month, day, hour, minute, 0);
        sCalendar.set(Calendar.MILLISECOND, 0);
        return sCalendar.getTimeInMillis();
    }

    /**
     * Subtracts the zone and daylight offsets that the shared calendar holds for its current time.
     * With a +8h zone and no DST, 28800000 ms are removed.
     */
    public static long utc2default(long utcTime) {
        return utcTime - sCalendar.get(Calendar.ZONE_OFFSET) - sCalendar.get(Calendar.DST_OFFSET);
    }

    public static long default2utc(long time) {
        return time + sCalendar.get(Calendar.ZONE_OFFSET) + sCalendar.get(Calendar.DST_OFFSET);
    }

    /**
     * The zone is changed on the shared calendar and never restored, which affects later offset
     * and date calls. It returns 0 if the calendar throws.
     */
    public static int getDayOfWeek(long time, TimeZone timeZone) {
        try {
            sCalendar.setTimeInMillis(time);
            if (timeZone == null) {
                sCalendar.setTimeZone(TimeZone.getDefault());
            } else {
                sCalendar.setTimeZone(timeZone);
            }
            return sCalendar.get(Calendar.DAY_OF_WEEK);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static Date getDate(int year, int month, int day, int hour, int minute, int second) {
        return getDate(year, month, day, hour, minute, second, false);
    }

    /**
     * 设置Calendar的时间, 并获取Date对象
     *
     * @param month       month_of_year
     * @param day         day_of_month
     * @param hour        hour_of_day
     * @param fixTimeZone 是否修复时区问题
     */
    public static Date getDate(int year, int month, int day, int hour, int minute, int second, boolean fixTimeZone) {
        // Fields the caller does not pass, such as milliseconds, keep whatever the shared calendar
        // held before.
        sCalendar.set(year, month, day, hour, minute, second);
        if (fixTimeZone) {
            // Adding the zone offset and then the DST offset moves the result by the local offset;
            // in a +8h zone the Date comes out 8 hours later.
            sCalendar.add(Calendar.MILLISECOND, sCalendar.get(Calendar.ZONE_OFFSET));
            sCalendar.add(Calendar.MILLISECOND, sCalendar.get(Calendar.DST_OFFSET));
        }
        return sCalendar.getTime();
    }

    public static long getMidNight(long timeInMillis) {
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(timeInMillis);
        instance.set(Calendar.HOUR_OF_DAY, 0);
        instance.set(Calendar.MINUTE, 0);
        instance.set(Calendar.SECOND, 0);
        instance.set(Calendar.MILLISECOND, 0);
        return instance.getTimeInMillis();
    }

    public static String getYear(long time) {
        try {
            return getFormatDate(time, FORMAT_Y);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getDMyyyy(long time) {
        try {
            return getFormatDate(time, FORMAT_DM_yyyy);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getYYYYDM(long time) {
        try {
            return getFormatDate(time, FORMAT_yyyy_dm);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Splits a duration in ms into whole hours and leftover minutes, truncating seconds. 5400000
     * gives (1, 30), and anything under one minute gives (0, 0).
     */
    public static Pair<Integer, Integer> getHourMin(long timeInMillis) {
        int hours = 0, mins = 0;
        if (timeInMillis < 1 * minute) {
            hours = 0;
            mins = 0;
        } else if (timeInMillis > 1 * minute && timeInMillis < 1 * hour) {
            hours = 0;
            mins = (int) (timeInMillis / minute);
        } else {
            hours = (int) (timeInMillis / hour);
            mins = (int) ((timeInMillis % hour) / minute);
        }
        return new Pair<>(hours, mins);
    }

    /**
     * Creates a new formatter on each call, so this method does not depend on the shared calendar.
     */
    public static String getFormatDate(long time, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(time);
        return format.format(instance.getTime());
    }

    /**
     * 0 year, 1 month, 2 day, 3 hour, 4 min
     */
    public static int[] getDateTime(long timeStamp) {
        sCalendar.setTimeInMillis(timeStamp);
        return new int[]{sCalendar.get(Calendar.YEAR), sCalendar.get(Calendar.MONTH), sCalendar.get(Calendar.DAY_OF_MONTH), sCalendar.get(Calendar.HOUR_OF_DAY), sCalendar.get(Calendar.MINUTE)};
    }

    /**
     * Both instants are cut to local midnight before subtracting, so the result counts calendar
     * days and is positive when last is later than now. toDays truncates toward zero.
     */
    public static int diffDays(long now, long last) {
        Calendar s_c = Calendar.getInstance();
        s_c.setTimeInMillis(now);
        Calendar e_c = Calendar.getInstance();
        e_c.setTimeInMillis(last);
        setToMidnight(s_c);
        setToMidnight(e_c);
        long delta = e_c.getTimeInMillis() + e_c.get(Calendar.ZONE_OFFSET) + e_c.get(Calendar.DST_OFFSET)
                - s_c.getTimeInMillis() - s_c.get(Calendar.ZONE_OFFSET) - s_c.get(Calendar.DST_OFFSET);
        return (int) TimeUnit.MILLISECONDS.toDays(delta);
    }

    /**
     * Whole hours from now to last, truncated toward zero; 90 minutes gives 1.
     */
    public static int diffHours(long now, long last) {
        long delta = last - now;
        return (int) TimeUnit.MILLISECONDS.toHours(delta);
    }

    /**
     * Returns seconds as an exact number up to 15 and as a 5-second bucket above that. 23 s gives
     * "20_25", and 15 s gives "15".
     */
    public static String getTimeCost(long startIdleTime, long stopIdleTime) {
        long result = Math.abs(stopIdleTime - startIdleTime) / 1000;
        String timeCost = String.valueOf(result);
        if (result > 15) {
            long mod = result / 5;
            mod *= 5;
            timeCost = mod + "_" + (mod + 5);
        }
        return timeCost;
    }

    public static int getDayCountByMonth(int year, int month) {
        // The month is zero-based, so month 1 asks for February and returns 29 in a leap year; the
        // 1:01 time only keeps the instant inside the first day.
        sCalendar.setTimeInMillis(getTimeMillis(year, month, 1, 1, 1));
        return sCalendar.getActualMaximum(Calendar.DATE);
    }

    /**
     * The units are ints, so products such as hour fit easily but are widened to long only where
     * they meet long operands.
     */
    private static final int second = 1 * 1000;
    private static final int minute = 60 * second;
    private static final int hour = 60 * minute;
}
