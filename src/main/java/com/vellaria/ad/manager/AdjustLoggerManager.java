/*
 * Holds a lazily created singleton that stores the TokenOptions passed to setTokens. Its two
 * logging methods have empty bodies and do nothing with their arguments.
 */
package com.vellaria.ad.manager;

import java.util.Map;

/**
 * Adjust打点的token配置
 * 实现TokenOptions接口，里面填不为null的tokenId，没有的可以为null
 * 在Application 中调用该类的setTokens方法，传入自己维护的TokenOptions类
 */
public class AdjustLoggerManager {
    private static final String TAG = "AdjustLoggerManager"; // logger tag
    // event token
    private static final String AD_REVENUE = "ad_revenue_sdk"; // ad revenue event token
    private static final String AD_FIRST_SHOW = "first_show_ad";// ad first show event token

    private static AdjustLoggerManager sInstance = null;

    public static AdjustLoggerManager getInstance() {
        // Double-checked locking: the outer check skips synchronization once the instance exists,
        // and the inner check stops two threads from both creating one.
        if (sInstance == null) {
            synchronized (AdjustLoggerManager.class) {
                if (sInstance == null) {
                    sInstance = new AdjustLoggerManager();
                }
            }
        }
        return sInstance;
    }


    /**
     * Null until setTokens is called; setTokens replaces it on every call.
     */
    private TokenOptions tokenOptions;

    private AdjustLoggerManager() {
    }

    public void setTokens(TokenOptions tokenOptions) {
        this.tokenOptions = tokenOptions;
    }

    /**
     * ad revenue，当前为空实现
     */
    public void logAdRevenueEvent(double revenue, String currency, Map<String, String> customData) {
    }

    /**
     * ad_first_show，当前为空实现
     *
     * @param customData custom data
     */
    public void logAdFirstShowEvent(Map<String, String> customData) {
    }

    /**
     * event token options
     */
    public interface TokenOptions {
        String getAdRevenueToken();

        String getAdFirstShowToken();
    }

}
