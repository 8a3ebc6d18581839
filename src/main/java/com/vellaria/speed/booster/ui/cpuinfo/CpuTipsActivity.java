/*
 * Shows the CPU tips screen with a toolbar and a native ad at the bottom. onCreate inflates the
 * binding, sets the toolbar, asks for an interstitial tagged "CPUTips" for non-VIP users, then
 * installs the native ad callbacks. Each resume of a non-VIP user fetches a native ad after 300
 * ms, and the ad shows only while the activity is resumed.
 */
package com.vellaria.speed.booster.ui.cpuinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.vellaria.ad.view.NativeViewMulti;
import com.vellaria.speed.booster.databinding.ActivityCpuTipsBinding;
import com.vellaria.speed.booster.setting.AppSettings;
import com.vellaria.speed.booster.ui.common.BaseActivity;
import com.vellaria.speed.booster.util.AppUtils;
import com.vellaria.speed.booster.util.DimensionUtils;
import com.vellaria.speed.booster.util.ThreadUtils;

public class CpuTipsActivity extends BaseActivity {


    /**
     * Starts the screen from any context, without extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, CpuTipsActivity.class));
    }


    private ActivityCpuTipsBinding binding;


    /**
     * The binding must exist before this runs, since the callbacks read it.
     */
    private void setupAd() {
        binding.nativeView.setPredicate(this::isLifecycleResumed);

        binding.nativeView.setCallback(new NativeViewMulti.CallbackAdapter() {
            private void updateAdPadding() {
                if (binding == null) {
                    return;
                }
                try {
                    int w = (int) ((DimensionUtils.getScreenWidth(CpuTipsActivity.this) - DimensionUtils.dpToPx(CpuTipsActivity.this, 9)) * 0.6);

                    int h = Math.max(w, DimensionUtils.dpToPx(CpuTipsActivity.this, 232)) ;

                    // Same estimate as the CPU screen but with a 64 dp base: with h at 696 px, the
                    // padding is 64 dp plus 364 px.
                    int padding = (int) ((DimensionUtils.dpToPx(CpuTipsActivity.this, 64) + h / 1.91f));
                    binding.lyScrollContent.setPadding(0,0,0, padding);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFirstShowAd() {
                super.onFirstShowAd();
                if (binding == null) {
                    return;
                }
                binding.lyAdContainer.setVisibility(View.VISIBLE);

                // post runs the padding update on a later main-thread pass, after the container is
                // made visible.
                binding.lyAdContainer.post(()->updateAdPadding());

            }


        });
    }

    private void setupToolbar() {
        try {
            binding.toolBar.setTitle("");
            setSupportActionBar(binding.toolBar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityCpuTipsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupToolbar();

        // Requested on every onCreate, so a recreated activity asks again.
        if (!AppSettings.isVip(this)) {
            AppUtils.showInterstitialAd(this, "CPUTips");
        }
        // Runs after setContentView, because the callbacks rely on the binding set above.
        setupAd();
    }



    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (binding != null && !AppSettings.isVip(this)) {
                // As on the CPU screen: fetched 300 ms after each resume, unless the user is VIP.
                ThreadUtils.postDelayed(this::fetchAd, 300);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reached from the delayed post in onResume; it returns without a binding.
     */
    private void fetchAd() {
        if (binding == null) {
            return;
        }
        binding.nativeView.fetchAd();
    }

    /**
     * Used as the native view's predicate, so ads show only while this activity is resumed.
     */
    private boolean isLifecycleResumed() {
        return getLifecycle().getCurrentState() == Lifecycle.State.RESUMED;
    }
}
