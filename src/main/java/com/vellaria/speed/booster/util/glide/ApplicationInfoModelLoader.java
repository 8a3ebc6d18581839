/*
 * Pass-through Glide model loader: the data for an ApplicationInfo model is the same object,
 * handed over at once, so the icon lookup happens in the decoder registered for ApplicationInfo.
 * The cache key wraps the ApplicationInfo object itself, so the key depends on that object's
 * equality.
 */
package com.vellaria.speed.booster.util.glide;

import android.content.pm.ApplicationInfo;

import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;

class ApplicationInfoModelLoader implements ModelLoader<ApplicationInfo, ApplicationInfo> {
    @Override
    @Nullable
    public LoadData<ApplicationInfo> buildLoadData(final ApplicationInfo applicationInfo, int width, int height,
                                     Options options) {
        return new LoadData<>(new ObjectKey(applicationInfo), new DataFetcher<ApplicationInfo>() {
            @Override
            public void loadData(Priority priority, DataFetcher.DataCallback<? super ApplicationInfo> callback) {
                // Data is delivered synchronously on the calling thread. Nothing is opened, so
                // cleanup and cancel have nothing to undo.
                callback.onDataReady(applicationInfo);
            }

            @Override
            public void cleanup() {
            }

            @Override
            public void cancel() {
            }

            @Override
            public Class<ApplicationInfo> getDataClass() {
                return ApplicationInfo.class;
            }

            @Override
            public DataSource getDataSource() {
                // LOCAL marks the data as coming from the device rather than a remote source.
                return DataSource.LOCAL;
            }
        });
    }

    @Override
    public boolean handles(ApplicationInfo applicationInfo) {
        // Accepts every ApplicationInfo.
        return true;
    }
}
