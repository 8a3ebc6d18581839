/*
 * Shows the single web page named by the EXTRA_WEB_URI extra in a WebView under a toolbar, while a
 * CircleCanvas pulses and changes colour until the page finishes loading. onCreate runs the setup
 * in order: it looks up the views before startLoadingAnimation and setupWebView use them, and
 * setupWebView loads the url last. Links tapped inside the page are not followed in the WebView
 * but handed to other apps through an ACTION_VIEW intent. Both onPageFinished and onDestroy stop
 * and drop the animation.
 */
package com.vellaria.speed.booster.ui.common;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.util.AppUtils2;
import com.vellaria.speed.booster.view.CircleCanvas;

public class WebViewActivity extends BaseActivity {

    private Toolbar toolbar;
    private WebView webView;
    private CircleCanvas loadingView;
    private ScaleAnimation loadingAnimation;

    private String url = "";

    public static final String EXTRA_WEB_TITLE = "webTittleString";
    public static final String EXTRA_WEB_URI = "webUriString";

    /**
     * Counts animation repeats; only odd counts change the loader colour.
     */
    private int blinkCount = 0;

    private void setupWebView() {
        webView.setBackgroundColor(Color.TRANSPARENT);
        // Passing true also clears disk files, so each visit fetches the page again.
        webView.clearCache(true);

        WebSettings setting = webView.getSettings();
        if (setting != null) {
            setting.setJavaScriptCanOpenWindowsAutomatically(true);
            setting.setUseWideViewPort(true);

            setting.setLoadWithOverviewMode(true);

            setting.setAllowFileAccess(true);

            setting.setBuiltInZoomControls(false);
            setting.setSupportZoom(false);
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                try {
                    loadingView.clearAnimation();
                    if (loadingAnimation != null) {
                        loadingAnimation.cancel();
                        loadingAnimation = null;
                    }

                    loadingView.setVisibility(View.GONE);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String requestUri) {
                // Returning true keeps the WebView on its current page for every navigation; if no
                // app handles the uri, the exception is printed and the tap does nothing.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(requestUri));
                    startActivity(intent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                return true;
            }
        });

        webView.loadUrl(url);
    }

    private void setupToolbar() {
        try {
            // The title is cleared before the toolbar is passed to m0, and any exception from this
            // setup is only printed.
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void startLoadingAnimation() {
        // Scales from full size to a tenth around the view centre; with REVERSE and INFINITE
        // repeat, each 1000 ms leg alternates between shrinking and growing.
        loadingAnimation = new ScaleAnimation(1.0f, 0.1f, 1.0f, 0.1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        loadingAnimation.setRepeatCount(Animation.INFINITE);
        loadingAnimation.setDuration(1000);
        loadingAnimation.setRepeatMode(Animation.REVERSE);
        loadingAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

                try {
                    blinkCount++;
                    // A repeat fires after each leg, so the odd counts 1, 3 and 5 fall on every
                    // second leg: the colour changes once per full shrink-and-grow cycle, about
                    // every 2000 ms.
                    if (blinkCount % 2 != 0) {
                        loadingView.nextColor();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        loadingView.startAnimation(loadingAnimation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }

        this.url = intent.getStringExtra(EXTRA_WEB_URI);

        if (AppUtils2.isNullOrEmpty(this.url)) {
            finish();
            return;
        }

        this.toolbar = findViewById(R.id.tool_bar);
        setupToolbar();

        this.loadingView = findViewById(R.id.circleWait);
        this.webView = findViewById(R.id.webBrowser);

        startLoadingAnimation();
        setupWebView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            loadingView.clearAnimation();

            if (loadingAnimation != null) {
                loadingAnimation.cancel();
                loadingAnimation = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
