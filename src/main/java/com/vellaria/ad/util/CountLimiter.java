/*
 * Counts user actions against a threshold that moves between a minimum and a maximum, to decide
 * when an action should trigger. recordCountTry adds one. shouldFetch compares the count with the
 * threshold and remembers the outcome in showByCnt. recordCountThreshold raises the threshold by
 * one, wraps it back to the minimum once it passes the maximum, and zeroes the count. While
 * disabled, both record methods do nothing and shouldFetch returns false, but resetCountTry still
 * zeroes the count.
 */
package com.vellaria.ad.util;

/**
 * 用户操作计数限制器
 */
public class CountLimiter {
    private boolean enableCountLimit;//是否开启计数限制
    private int cntThresholdInit = 5;//计数阈值初始值
    private int cntThresholdMin = 5;//计数阈值的最小值
    private int cntThresholdMax = 5;//计数阈值的最大值
    private int currentCntThreshold = 5;//当前计数阈值，当操作次数到达该阈值就触发某个操作，比如显示插屏广告
    private int currentCntTry;//当前操作的次数

    private boolean showByCnt = false;//用于明确界面是否是有计数触发

    /**
     * All thresholds keep their default of 5.
     */
    public CountLimiter(boolean enableCountLimit) {
        this.enableCountLimit = enableCountLimit;
        currentCntThreshold = cntThresholdInit;
    }

    public CountLimiter(boolean enableCountLimit, int cntThresholdInit, int cntThresholdMin, int cntThresholdMax) {
        this.enableCountLimit = enableCountLimit;

        // Any negative argument keeps all thresholds at 5. Zero is accepted, and a threshold of 0
        // makes shouldFetch true before any try is recorded.
        if(cntThresholdInit < 0 || cntThresholdMin < 0 || cntThresholdMax < 0) {
            //参数不合法，保留默认阈值
            return;
        }

        this.cntThresholdInit = cntThresholdInit;
        this.cntThresholdMin = cntThresholdMin;
        // A maximum below the minimum is raised to it, so min 3 and max 1 give max 3. init is not
        // clamped and may lie outside the range.
        cntThresholdMax = Math.max(cntThresholdMin, cntThresholdMax);
        this.cntThresholdMax = cntThresholdMax;
        currentCntThreshold = this.cntThresholdInit;
    }

    public synchronized void recordCountThreshold() {
        if (!enableCountLimit) {
            return;
        }

        // With init 2, min 2 and max 4, successive calls give 3, 4, then 5 > 4 wraps to 2. An init
        // above max wraps to min on the first call.
        currentCntThreshold++;
        if (currentCntThreshold > cntThresholdMax) {
            currentCntThreshold = cntThresholdMin;
        }
        resetCountTry();
    }

    public synchronized void recordCountTry() {
        if (!enableCountLimit) {
            return;
        }

        currentCntTry++;
    }

    public synchronized void resetCountTry() {
        currentCntTry = 0;
    }

    /**
     * Also overwrites showByCnt with the outcome, so getShowByCnt reports the most recent check.
     * When disabled, showByCnt is left unchanged.
     */
    public boolean shouldFetch() {
        if (!enableCountLimit) {
            return false;
        }

        showByCnt = (currentCntTry >= currentCntThreshold);
        return currentCntTry >= currentCntThreshold;
    }

    public int getCurrentCntTry() {
        return currentCntTry;
    }

    public boolean isEnableCountLimit() {
        return enableCountLimit;
    }

    /**
     * Turning the limit off keeps the count and threshold, so turning it back on resumes where
     * they stood.
     */
    public void setEnableCountLimit(boolean enableCountLimit) {
        this.enableCountLimit = enableCountLimit;
    }

    public boolean getShowByCnt() {
        return showByCnt;
    }

    public void setShowByCnt(boolean needShowAd) {
        this.showByCnt = needShowAd;
    }
}
