/*
 * isTestMode returns the constant false, so test mode is never on.
 */
package com.vellaria.speed.booster;

public class TestHelper {

    private static final String TAG = "TestHelper";

    public static boolean isTestMode(){
        return false;
    }
}
