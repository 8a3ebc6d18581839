/*
 * Narrows Glide's RequestManager so that every request builder it hands out is typed as
 * GlideRequest and every options object it stores is a GlideOptions. All builders come from
 * as(...), which constructs a GlideRequest directly. The asX, download and load overrides call the
 * base method and cast the result. Those casts rely on Glide's RequestManager building its
 * requests through as(...), which this class overrides. Options set through the base class pass
 * through setRequestOptions, which converts them before storing.
 */
package com.vellaria.speed.booster.util.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.r0_2;
import androidx.annotation.u_2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

public class GlideRequests extends RequestManager {
    @Override
    protected void setRequestOptions(@NonNull RequestOptions toSet) {
        // Plain options are wrapped so the stored options are always GlideOptions.
        if (toSet instanceof GlideOptions) {
            super.setRequestOptions(toSet);
        } else {
            // apply copies the settings of toSet onto a fresh default GlideOptions, so those
            // settings override the defaults and later casts of the stored options to GlideOptions
            // succeed.
            super.setRequestOptions(new GlideOptions().apply(toSet));
        }
    }

    @NonNull
    @Override
    public synchronized GlideRequests r(@NonNull RequestOptions requestOptions) {
        // Delegates to the base method and only narrows the returned manager type so calls can be
        // chained on GlideRequests; it stays synchronized like the base method.
        return (GlideRequests) super.r(requestOptions);
    }

    @NonNull
    @Override
    public synchronized GlideRequests T(@NonNull RequestOptions requestOptions) {
        return (GlideRequests) super.T(requestOptions);
    }

    /**
     * The glide and context passed here are kept by the base class and reused by as(...) for every
     * request it creates.
     */
    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @NonNull
    @Override
    public GlideRequests addDefaultRequestListener(RequestListener<Object> requestListener) {
        // The base method returns this manager, so the cast changes only the static type for
        // chaining.
        return (GlideRequests) super.addDefaultRequestListener(requestListener);
    }

    /**
     * Creates a {@link GlideRequest} for the given resource class.
     */
    @SuppressWarnings("ConstantConditions")
    @NonNull
    @CheckResult
    @Override
    public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // This is the one place builders are created, so every cast to GlideRequest in this class
        // depends on it.
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Bitmap> asBitmap() {
        // The base method builds the request through as(Bitmap.class), which makes the cast hold.
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @SuppressWarnings({"WeakerAccess"})
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<GifDrawable> asGif() {
        return (GlideRequest<GifDrawable>) super.asGif();
    }

    @SuppressWarnings("ConstantConditions")
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    @SuppressWarnings("ConstantConditions")
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<File> v() {
        return (GlideRequest<File>) super.v();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<File> download(@Nullable Object model) {
        // Returns a File request already given model as its source, with the same cast as the
        // other overrides.
        return (GlideRequest<File>) super.download(model);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<File> A() {
        return (GlideRequest<File>) super.A();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
        return (GlideRequest<Drawable>) super.load(bitmap);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable Drawable drawable) {
        return (GlideRequest<Drawable>) super.load(drawable);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable String string) {
        return (GlideRequest<Drawable>) super.load(string);
    }

    @Deprecated
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable URL url) {
        // This overload is deprecated and, unlike its siblings, is not marked NonNull.
        return (GlideRequest<Drawable>) super.load(url);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable byte[] model) {
        return (GlideRequest<Drawable>) super.load(model);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable Object model) {
        return (GlideRequest<Drawable>) super.load(model);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable Uri uri) {
        return (GlideRequest<Drawable>) super.load(uri);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable File file) {
        return (GlideRequest<Drawable>) super.load(file);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable @r0_2 @u_2 Integer resourceId) {
        // The two extra annotations on resourceId are passed through unchanged from the base
        // signature.
        return (GlideRequest<Drawable>) super.load(resourceId);
    }
}
