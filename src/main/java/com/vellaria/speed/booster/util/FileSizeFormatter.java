/*
 * Turns byte counts into short readable size strings, using 1024 as the step between units.
 * formatSize and formatSizeParts share the same scaling and rounding; the first joins value and
 * unit into one string, the second returns them as a pair. toFormattedSize and
 * toFormattedSizeWithPrecision pick units at exact powers of 1024 and return a FormattedSize; the
 * second takes its decimal count from pickFormat. The DecimalFormat constants are static instances
 * shared by every call.
 */
package com.vellaria.speed.booster.util;

import java.text.DecimalFormat;

public class FileSizeFormatter {
    private static final DecimalFormat TWO_DECIMALS = new DecimalFormat("0.00");
    private static final DecimalFormat ONE_DECIMAL = new DecimalFormat("0.0");
    private static final DecimalFormat NO_DECIMALS = new DecimalFormat("0");

    private static final long KB = 1024L;
    private static final long MB = 1024L * 1024L;
    private static final long GB = 1024L * 1024L * 1024L;

    /**
     * Holds value and unit separately; getDisplayText joins them with no space, so "1.50" and "KB"
     * give "1.50KB".
     */
    public static class FormattedSize {
        public final String sizeValue;
        public final String sizeUnit;


        private FormattedSize(String sizeStr, String unitStr) {
            this.sizeValue = sizeStr;
            this.sizeUnit = unitStr;
        }

        public static FormattedSize of(String sizeStr, String unitStr) {
            return new FormattedSize(sizeStr, unitStr);
        }

        public String getDisplayText() {
            return sizeValue + sizeUnit;
        }
    }

    /**
     * Returns {value, unit} with the sign dropped. The value moves up one unit each time it
     * exceeds 900, so 950 bytes becomes 950/1024 ≈ 0.928, formatted as "0.93" with "KB". Values of
     * 100 or more get no decimals and all smaller values get two. String.format uses the default
     * locale, so the decimal separator may be a comma.
     */
    public static String[] formatSizeParts(long bytes) {

        float value = bytes;
        if (bytes < 0) {
            value = -bytes;
        }
        String suffix = "B";
        if (value > 900) {
            suffix = "KB";
            value /= 1024;
        }
        if (value > 900) {
            suffix = "MB";
            value /= 1024;
        }
        if (value > 900) {
            suffix = "GB";
            value /= 1024;
        }
        if (value > 900) {
            suffix = "TB";
            value /= 1024;
        }
        if (value > 900) {
            suffix = "PB";
            value /= 1024;
        }
        String format;
        if (value >= 100) {
            //No digits after the decimal point
            format = "%.0f";
        } else {
            int r = Float.compare(value, 1f);
            if (r < 0) {
                //Two significant digits - 0.12, 0.99
                format = "%.2f";
            } else if (r == 0) {
                format = "%.2f";
            } else {
                format = "%.2f";
            }

        }
        String val = String.format(format, value);
        return new String[]{val, suffix};
    }

    /**
     * Scales and rounds exactly like formatSizeParts, then joins value and unit. For example, 1000
     * bytes gives "0.98KB".
     */
    public static String formatSize(long bytes) {

        float value = bytes;
        if (bytes < 0) {
            value = -bytes;
        }
        String suffix = "B";
        if (value > 900) {
            suffix = "KB";
            value /= 1024;
        }
        if (value > 900) {
            suffix = "MB";
            value /= 1024;
        }
        if (value > 900) {
            suffix = "GB";
            value /= 1024;
        }
        if (value > 900) {
            suffix = "TB";
            value /= 1024;
        }
        if (value > 900) {
            suffix = "PB";
            value /= 1024;
        }
        String format;
        if (value >= 100) {
            //No digits after the decimal point
            format = "%.0f";
        } else {
            int r = Float.compare(value, 1f);
            if (r < 0) {
                //Two significant digits - 0.12, 0.99
                format = "%.2f";
            } else if (r == 0) {
                format = "%.2f";
            } else {
                format = "%.2f";
            }

        }
        String val = String.valueOf(String.format(format, value));

        StringBuilder sb = new StringBuilder();
        sb.append(val);
        sb.append(suffix);

        return sb.toString();
    }

    /**
     * Chooses decimals so the number shows about length digits. With length 4, values under 100
     * keep two decimals, values under 1000 keep one and larger values keep none, so 512.34 gives
     * "512.3".
     */
    private static DecimalFormat pickFormat(double num, int length) {
        if (num < Math.pow(10, length - 2)) {
            // num less than e.g. 1000000
            return TWO_DECIMALS;
        } else if (num < Math.pow(10, length - 1)) {
            // num less than e.g. 10000000
            return ONE_DECIMAL;
        } else {
            return NO_DECIMALS;
        }
    }

    /**
     * Uses the largest unit the size reaches in whole units. 1536 bytes is 1536/1024 = 1.5, giving
     * "1.50" and "KB", while 1000 bytes stays "1000.00" and "B". Zero and negative sizes give "0"
     * and "B", and sizes of a terabyte or more stay in GB.
     */
    public static FormattedSize toFormattedSize(long size) {
        String sizeValue;
        String sizeUnit;
        if (size <= 0) {
            sizeValue = "" + new DecimalFormat("0").format(0);
            sizeUnit = "B";
        } else if (size / GB > 0) {
            sizeValue = TWO_DECIMALS.format(size * 1.0f / GB);
            sizeUnit = "GB";
        } else if (size / MB > 0) {
            sizeValue = TWO_DECIMALS.format(size * 1.0f / MB);
            sizeUnit = "MB";
        } else if (size / KB > 0) {
            sizeValue = TWO_DECIMALS.format(size * 1.0f / KB);
            sizeUnit = "KB";
        } else {
            sizeValue = TWO_DECIMALS.format(size);
            sizeUnit = "B";
        }

        return FormattedSize.of(sizeValue, sizeUnit);
    }

    /**
     * Picks the unit as toFormattedSize does, with the decimal count from pickFormat using len.
     */
    public static FormattedSize toFormattedSizeWithPrecision(long size, int len) {
        String sizeValue;
        String sizeUnit;
        if (size <= 0) {
            sizeValue = "" + new DecimalFormat("0").format(0);
            sizeUnit = "B";
        } else if (size / GB > 0) {
            double v = size * 1.0f / GB;
            sizeValue = pickFormat(v, len).format(v);
            sizeUnit = "GB";
        } else if (size / MB > 0) {
            double v = size * 1.0f / MB;
            sizeValue = pickFormat(v, len).format(v);
            sizeUnit = "MB";
        } else if (size / KB > 0) {
            double v = size * 1.0f / KB;
            sizeValue = pickFormat(v, len).format(v);
            sizeUnit = "KB";
        } else {
            sizeValue = pickFormat(size, len).format(size);
            sizeUnit = "B";
        }

        return FormattedSize.of(sizeValue, sizeUnit);
    }

    /**
     * Divides by 1024^3, so 1073741824 bytes gives 1.0.
     */
    public static float toGigabytes(long size) {
        return (float) size / GB;
    }

}
