/*
 * Hosts the CPU detail screen. onCreate inflates the layout, sets the toolbar with an up arrow,
 * places a new CpuInfoFragment in the container and sends the info button to CpuTipsActivity. As
 * HasSupportFragmentInjector, it hands its injected DispatchingAndroidInjector to fragments that
 * ask for injection.
 */
package com.vellaria.speed.booster.ui.cpuinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.ui.common.BaseActivity;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import javax.inject.Inject;

public class CpuDetailActivity extends BaseActivity implements HasSupportFragmentInjector {

    @Inject
    DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector;

    @Inject
    ViewModelProvider.Factory viewModelFactory;

    /**
     * Any failure, such as a missing toolbar view or a null action bar, is printed and swallowed,
     * so the screen still opens.
     */
    private void setupToolbar() {
        try {
            Toolbar toolbar = findViewById(R.id.tool_bar);
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the screen from any context, without extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CpuDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cpu_detail);
        setupToolbar();

        // replace, not add: after a recreation, this swaps out any restored fragment instead of
        // stacking a second one on top.
        getSupportFragmentManager().beginTransaction()
            .replace(com.google.android.material.R.id.container, CpuInfoFragment.newInstance())
            .commit();

        findViewById(R.id.btn_info).setOnClickListener(this::onInfoClick);
    }

    private void onInfoClick(View view) {
        CpuTipsActivity.start(this);
    }

    /**
     * Fragments that request injection get this injector, so the field must be injected before
     * fragments attach.
     */
    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return dispatchingAndroidInjector;
    }
}
