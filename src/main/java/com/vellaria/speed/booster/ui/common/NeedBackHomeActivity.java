/*
 * Sends back presses first to visible fragments that implement BackPressHandler, and otherwise
 * leaves the screen, starting HomeActivity first when shouldGoHome says so. onCreate records
 * whether the launching intent was flagged as coming from a notification, and the default
 * shouldGoHome answers with that flag, so subclasses can override it.
 */
package com.vellaria.speed.booster.ui.common;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.vellaria.speed.booster.ui.main.HomeActivity;

import java.util.List;

public abstract class NeedBackHomeActivity extends BaseActivity {

    public static final String FROM_NOTIFICATION_KEY = "KEY_FROM_NOTIFICATION";
    private boolean fromNotification = false;

    @Override
    public void onBackPressed() {
        // Fragments are asked in list order; the first visible handler that returns true consumes
        // the press and nothing else runs.
        List<Fragment> fragments = this.getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment f : fragments) {
                if (f.isVisible() && f instanceof BackPressHandler) {
                    boolean result = ((BackPressHandler) f).onBackPressed();
                    if (result) {
                        return;
                    }
                }
            }
        }
        backToHome();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra defaults to false, so ordinary launches just finish on back.
        fromNotification = getIntent().getBooleanExtra(FROM_NOTIFICATION_KEY, false);
        new StringBuilder().append(fromNotification).append("");

    }

    public void backToHome() {
        if (shouldGoHome()) {
            HomeActivity.launchWithoutSplash(this);
        }
        finish();
    }

    public boolean shouldGoHome() {
        return isFromNotification();
    }

    public boolean isFromNotification() {
        return fromNotification;
    }
}
