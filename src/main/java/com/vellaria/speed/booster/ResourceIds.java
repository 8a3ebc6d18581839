package com.vellaria.speed.booster;

import com.lite.cpu.battery.monitor.R;

/**
 * Styleable arrays of the app's own views (declared in res/values/attrs.xml). The views read the
 * attributes by index, so each array keeps the index order of its declaration.
 */
public final class ResourceIds {

    private ResourceIds() {
    }

    public static final class Styleable {
        public static final int[] ChartDotView = R.styleable.ChartDotView;
        public static final int[] ColorProgressView = R.styleable.ColorProgressView;
        public static final int[] CustomTextView = R.styleable.CustomTextView;
        public static final int[] CustomTextClock = R.styleable.CustomTextClock;
        public static final int[] DashProgressView = R.styleable.DashProgressView;
        public static final int[] StrokeTextView = R.styleable.StrokeTextView;

        private Styleable() {
        }
    }

}
