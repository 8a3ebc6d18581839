/*
 * Hosts the network-speed screen. The static start helpers launch it, and onCreate inflates the
 * data-bound layout, sets up the toolbar, passes the container id and a new NetworkFragment to the
 * getSupportFragmentManager().beginTransaction().replace(...).commit() chain, and shows an interstitial to non-VIP users. supportFragmentInjector
 * returns the injected fragmentInjector so Dagger can inject the fragments this activity hosts, so
 * that field must be set before any fragment asks for it.
 */
package com.vellaria.speed.booster.ui.network;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.databinding.ActivityNetworkStatsBinding;
import com.vellaria.speed.booster.setting.AppSettings;
import com.vellaria.speed.booster.ui.common.NeedBackHomeActivity;
import com.vellaria.speed.booster.util.AppUtils;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import javax.inject.Inject;

public class NetworkStatsActivity extends NeedBackHomeActivity implements HasSupportFragmentInjector {

    /**
     * Set by NetworkStatsActivityMembersInjector and returned unchanged by
     * supportFragmentInjector.
     */
    @Inject
    DispatchingAndroidInjector<Fragment> fragmentInjector;

    public static void start(Context context){
        // Any failure to launch is printed and swallowed, so callers never receive an exception.
        try{
            Intent intent = new Intent(context, NetworkStatsActivity.class);
            context.startActivity(intent);
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }

    public static void startFromNotification(Context context){
        try{
            Intent intent = new Intent(context, NetworkStatsActivity.class);
            // Adds the boolean extra KEY_FROM_NOTIFICATION to mark launches that come from this
            // helper.
            intent.putExtra("KEY_FROM_NOTIFICATION", true);
            // NEW_TASK lets a non-activity context start the activity, and CLEAR_TASK drops
            // whatever was already in that task, so this screen becomes the task's root.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }

    private ActivityNetworkStatsBinding binding;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_network_stats);

        setupToolbar(binding.toolBar);

        // Runs only on first creation; after a configuration change the restored fragment is kept,
        // and the first run passes a brand-new NetworkFragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(com.google.android.material.R.id.container, NetworkFragment.newInstance())
                    .commit();
        }
        // Only non-VIP users get the interstitial, which is requested under the tag "network".
        if (!AppSettings.isVip(this)) {
            AppUtils.showInterstitialAd(this, "network");
        }

    }

    public void setupToolbar(final Toolbar toolbar) {
        // A layout without a toolBar view gives null here, and the method leaves it alone.
        if(toolbar == null){
            return;
        }
        // Exceptions from any of these calls are printed and ignored, so toolbar setup cannot
        // abort onCreate.
        try{
            // An empty title keeps the toolbar from showing any title text.
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentInjector;
    }
}
