/*
 * Shows a list of large files passed in through the launching Intent. start packs the list as a
 * parcelable extra; onCreate reads it back, places LargeFilesFragment in the container, and then
 * shows an interstitial ad with the "large_file" placement unless AppSettings.isVip holds.
 */
package com.vellaria.speed.booster.ui.clean;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.model.LargeFileModel;
import com.vellaria.speed.booster.setting.AppSettings;
import com.vellaria.speed.booster.ui.common.OptimizeActivity;
import com.vellaria.speed.booster.util.AppUtils;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import javax.inject.Inject;

import java.util.ArrayList;
import java.util.List;

public class LargeFileActivity extends OptimizeActivity implements HasSupportFragmentInjector {

    /**
     * Returned by supportFragmentInjector so Dagger can inject the hosted fragment.
     */
    @Inject
    DispatchingAndroidInjector<Fragment> fragmentInjector;

    @Inject
    ViewModelProvider.Factory viewModelFactory;

    private static final String PHOTO_LIST_KEY = "Key_PhotoList";

    /**
     * Starts empty, so the fragment still gets a list when the Intent has no extra.
     */
    List<LargeFileModel> largeFiles = new ArrayList<>();

    private void initViews() {

    }

    private void showFileListFragment(){
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, LargeFilesFragment.newInstance(largeFiles))
                .commit();
    }

    public static void start(Context context, ArrayList<LargeFileModel> files){
        Intent intent  = new Intent(context, LargeFileActivity.class);
        // A null list adds no extra, and onCreate then keeps the empty default.
        if(files != null){
            intent.putParcelableArrayListExtra(PHOTO_LIST_KEY, files);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(com.lite.cpu.battery.monitor.R.layout.activity_largefile);

        Intent starter = getIntent();
        // The hasExtra check keeps the default list when the activity was started without files.
        if(starter!=null && starter.hasExtra(PHOTO_LIST_KEY)){
            largeFiles = starter.getParcelableArrayListExtra(PHOTO_LIST_KEY);
        }

        initViews();

        // The fragment is created before the ad is requested, so the list is on screen whether or
        // not the ad shows.
        if (savedInstanceState == null) {
            showFileListFragment();
        }

        if (!AppSettings.isVip(this)) {
            AppUtils.showInterstitialAd(this, "large_file");
        }

    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentInjector;
    }
}
