/*
 * Opens a full-screen browser over a list of photos, starting at a chosen index, by placing
 * CleanPhotoDetailFragment2 in a container layout. start puts the photo list and the index into
 * the Intent. From API 16 on, it launches with a shared-element transition named "share" from the
 * tapped view. onCreate reads the same two extras back and passes them to the fragment.
 */
package com.vellaria.speed.booster.ui.cleanphoto;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.model.map.MediaInfoModel;
import com.vellaria.speed.booster.ui.common.BaseActivity;
import com.vellaria.speed.booster.util.VersionUtil;

import javax.inject.Inject;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import java.util.ArrayList;
import java.util.List;

public class PhotoBrowerActivity extends BaseActivity implements HasSupportFragmentInjector {

    private static final String PHOTOS_KEY="KEY_PHOTOS";
    private static final String INDEX_KEY="KEY_INDEX";


    @Inject
    DispatchingAndroidInjector<Fragment> androidInjector;

    /**
     * A null or empty list returns without launching. The list is copied into an ArrayList because
     * the extra is read back with getParcelableArrayListExtra.
     */
    public static void start(Activity activity, View sharedImg, List<MediaInfoModel> photos,int showIndex) {
        if (photos == null || photos.isEmpty()) {
            return;
        }
        Intent intent = new Intent(activity, PhotoBrowerActivity.class);
        intent.putExtra(PHOTOS_KEY, new ArrayList<>(photos));
        intent.putExtra(INDEX_KEY,showIndex);
        if (VersionUtil.isSdkAtLeast(Build.VERSION_CODES.JELLY_BEAN)) {
            ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedImg, "share");

            activity.startActivity(intent, optionsCompat.toBundle());
        } else {
            activity.startActivity(intent);
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        // If the index extra is missing, it defaults to 0.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, CleanPhotoDetailFragment2.newInstance(getIntent().getParcelableArrayListExtra(PHOTOS_KEY), getIntent().getIntExtra(INDEX_KEY,0)))
                    .commit();
        }
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return androidInjector;
    }
}
