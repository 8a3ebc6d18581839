package com.vellaria.ad.view;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.vellaria.ad.admob.R;

/**
 * Shows one native ad in the given layout. The layout's root is a NativeAdView holding the views
 * ad_headline, ad_body, ad_app_icon and ad_call_to_action; a view the layout leaves out is skipped.
 */
public class NativeAdmobView extends FrameLayout {
    private NativeAdView nativeAdView;

    public NativeAdmobView(Context context, @LayoutRes int layout) {
        super(context);
        // -1 (or 0) means the native view was given no layout: nothing to inflate.
        if (layout != -1 && layout != 0) {
            View root = LayoutInflater.from(context).inflate(layout, this, false);
            addView(root);
            if (root instanceof NativeAdView) {
                nativeAdView = (NativeAdView) root;
            }
        }
    }

    public void fillAd(NativeAd nativeAd, boolean circleIcon) {
        if (nativeAd == null) {
            return;
        }
        TextView headline = findViewById(R.id.ad_headline);
        if (headline != null) {
            headline.setText(nativeAd.getHeadline());
        }
        TextView body = findViewById(R.id.ad_body);
        if (body != null) {
            body.setText(nativeAd.getBody());
        }
        TextView callToAction = findViewById(R.id.ad_call_to_action);
        if (callToAction != null) {
            callToAction.setText(nativeAd.getCallToAction());
        }
        ImageView icon = findViewById(R.id.ad_app_icon);
        if (icon != null) {
            Drawable drawable = nativeAd.getIcon() == null ? null : nativeAd.getIcon().getDrawable();
            icon.setImageDrawable(drawable);
            icon.setVisibility(drawable == null ? GONE : VISIBLE);
            icon.setClipToOutline(circleIcon);
            icon.setOutlineProvider(circleIcon ? new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setOval(0, 0, view.getWidth(), view.getHeight());
                }
            } : ViewOutlineProvider.BACKGROUND);
        }
        if (nativeAdView != null) {
            nativeAdView.setHeadlineView(headline);
            nativeAdView.setBodyView(body);
            nativeAdView.setIconView(icon);
            nativeAdView.setCallToActionView(callToAction);
            nativeAdView.setNativeAd(nativeAd);
        }
    }

    /**
     * Lets go of the ad shown; the ad itself is destroyed by its owner.
     */
    public void destory() {
        if (nativeAdView != null) {
            nativeAdView.destroy();
        }
    }
}
