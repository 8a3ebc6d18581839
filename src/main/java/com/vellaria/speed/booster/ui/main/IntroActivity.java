/*
 * Shows a full-screen container whose only content is MainSubFragment, laid out behind a
 * transparent status bar with light status bar icons turned off. start() launches it with a plain
 * Intent. Back presses are ignored, so Back never closes it.
 */
package com.vellaria.speed.booster.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.R;
import com.vellaria.speed.booster.databinding.ActivityDataContainerBinding;
import com.vellaria.speed.booster.ui.common.BaseActivity;
import com.vellaria.speed.booster.util.StatusBarUtil;

import dagger.android.AndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

public class IntroActivity extends BaseActivity implements HasSupportFragmentInjector {


    private ActivityDataContainerBinding binding;

    private void showInitialFragment() {

        // The container id comes from the material library's R, which is imported here in place of
        // the app's own R.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, MainSubFragment.newInstance())
                .commit();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, IntroActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityDataContainerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        try {
            // The new flags are ORed into the existing ones rather than replacing them, so
            // anything already set on the decor view is kept while the layout extends under the
            // status bar.
            int uiFlags = getWindow().getDecorView().getSystemUiVisibility();
            uiFlags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE|
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            getWindow().getDecorView().setSystemUiVisibility(uiFlags);
            // Status bar styling sits inside the try, so a failure only prints a stack trace and
            // the fragment is still shown.
            StatusBarUtil.setStatusBarColorRes(this, com.lite.cpu.battery.monitor.R.color.transparent);
            StatusBarUtil.setLightStatusBar(this, false);
        } catch (Exception e) {
            e.printStackTrace();
        }


        showInitialFragment();
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return null;
    }

    /**
     * This empty override means Back does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }
}
