/*
 * Registers two components with Glide so an ApplicationInfo can be passed directly as a load
 * model. The model loader passes the ApplicationInfo through unchanged as data, and
 * ApplicationIconDecoder turns that data into the icon Drawable. append places both after Glide's
 * built-in components.
 */
package com.vellaria.speed.booster.util.glide;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class ApplicationIconModule extends AppGlideModule {
    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        registry.append(ApplicationInfo.class, ApplicationInfo.class, new ModelLoaderFactory<ApplicationInfo, ApplicationInfo>() {
            @Override
            public void teardown() {

            }

            @Override
            public ModelLoader<ApplicationInfo, ApplicationInfo> build(
                    MultiModelLoaderFactory multiFactory) {
                // Builds a new pass-through loader each time; the loader holds no state.
                return new ApplicationInfoModelLoader();
            }
        }).append(ApplicationInfo.class, Drawable.class, new ApplicationIconDecoder(context));
    }

    /**
     * Glide's default options are left unchanged.
     */
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }
}
