/*
 * Hosts a WidgetPreviewFragment under a toolbar with an empty title, then asks AppUtils to show an
 * interstitial ad labelled "widget_preview". onCreate sets the content view through data binding
 * before setupViews, because setupViews reads the toolbar from that binding.
 */
package com.vellaria.speed.booster.ui.appwidget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.R;
import com.vellaria.speed.booster.databinding.ActivityWidgetPreviewBinding;
import com.vellaria.speed.booster.ui.common.BaseActivity;
import com.vellaria.speed.booster.util.AppUtils;

public class WidgetPreviewActivity extends BaseActivity {

    private ActivityWidgetPreviewBinding binding;

    private void setupViews() {

        binding.toolBar.setTitle("");
        setSupportActionBar(binding.toolBar);

        // The action bar is checked for null before use, even though the toolbar was installed
        // just above.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        getSupportFragmentManager().beginTransaction().replace(R.id.container, WidgetPreviewFragment.newInstance()).commit();
    }

    public static void launch(Context context) {
        // No intent flags are added here, unlike the widget config launchers, so the context
        // passed in must be able to start an activity as it is.
        context.startActivity(new Intent(context, WidgetPreviewActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, com.lite.cpu.battery.monitor.R.layout.activity_widget_preview);

        setupViews();

        AppUtils.showInterstitialAd(this, "widget_preview");
    }


}
