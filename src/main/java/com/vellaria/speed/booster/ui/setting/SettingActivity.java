/*
 * Screen that hosts the settings fragment: start launches it from any Context, and onCreate sets
 * the layout and then runs the toolbar and fragment setup.
 */
package com.vellaria.speed.booster.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.ui.common.BaseActivity;

public class SettingActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initToolbarAndFragment();
    }

    private void initToolbarAndFragment() {
        Toolbar toolbar = findViewById(R.id.tool_bar);
        // Toolbar calls are wrapped so that any exception from them is only logged. The
        // transaction chain below sits outside the try, so it still runs when they fail.
        try {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        getSupportFragmentManager().beginTransaction()
                .replace(com.google.android.material.R.id.container, SettingHandler.newInstance())
                .commit();
    }

}
