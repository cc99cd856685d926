/*
 * Shows a web page in a full-screen WebView with a title bar, a loading overlay, progress text and
 * a tap-to-retry error panel. onCreate reads the URL, title and subtitle from the launching
 * Intent, then initViews finds views by resource name and wires up listeners, clients and a
 * JavaScript bridge, and only then is the URL loaded. PageLoadClient shows and hides the loading
 * overlay and switches to the error panel when a load fails. RetryClickListener switches back and
 * reloads the stored url. The back key and the back taps step back through WebView history while
 * the error panel is hidden, and otherwise close the activity.
 */
package com.ks.actv.bbc;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Constructor;

import app.splash.ActivityInitializer;
import app.splash.ActivityOrientationHelper;
import app.splash.ResourceIds;
import app.ui.badge.StringDecoder;

public class Game2dActivity extends Activity {
    /**
     * Markup that onReceivedError loads into the WebView in place of the page that failed.
     */
    public String errorPage;
    public LinearLayout loadingLayout;

    public TextView progressText;
    public TextView titleText;
    public TextView subtitleText;
    public ImageView backIcon;
    public LinearLayout errorLayout;
    public WebView webView;


    public String title;
    /**
     * The constructor sets this to an empty string, but onCreate overwrites it with the Intent
     * extra, which is null if the extra is absent. RetryClickListener reloads this value.
     */
    public String url;
    public String subtitle;

    public String placeholderText;
    /**
     * Becomes true only when the reflective bridge setup in initViews finishes without an
     * exception.
     */
    public boolean jsInterfaceAdded;
    public Context context;

    /**
     * Resolved with Class.forName in initViews. The class must declare a constructor that takes a
     * single Context.
     */
    public static final String jsBridgeClassName = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String encodedKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public Game2dActivity() {
        url = "";
        errorPage = StringDecoder.decode(new byte[]{}, new byte[]{});
        placeholderText = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate and before the layout is inflated.
        ActivityOrientationHelper.applyOrientationWorkaround(this);
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.getLayoutId(this, StringDecoder.decode(new byte[]{}, new byte[]{})));
        // Must be set before initViews, because every ResourceIds lookup and the bridge
        // constructor use this field.
        context = this;
        ActivityInitializer.prepareWindow(this);
        ActivityInitializer.setupFullscreen(this);
        url = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        title = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        subtitle = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // initViews reads title and subtitle, so the extras have to be read first. The view fields
        // it fills are used by every later callback.
        initViews();
        webView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only ACTION_DOWN is handled. With the error panel hidden and history present, the key
        // goes back one page and is consumed. With no history or with the error panel showing, the
        // activity finishes and the event still passes to super.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK && errorLayout.getVisibility() == View.GONE && webView.canGoBack()) {
                webView.goBack();
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_BACK && (!webView.canGoBack() || errorLayout.getVisibility() != View.GONE)) {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 0 shows the WebView and hides the error panel, and 1 does the reverse. Any other value
     * leaves both views as they are.
     */
    public final void setContentVisibility(int pageType) {
        switch (pageType) {
            case 0:
                webView.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
                break;
            case 1:
                webView.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Runs at the end of initViews, after the clients and the bridge are attached.
     */
    public final void configureWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportMultipleWindows(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
    }

    public final void initViews() {
        errorLayout = findViewById(ResourceIds.getViewId(context, StringDecoder.decode(new byte[]{}, new byte[]{})));
        webView = findViewById(ResourceIds.getViewId(context, StringDecoder.decode(new byte[]{}, new byte[]{})));
        loadingLayout = findViewById(ResourceIds.getViewId(context, StringDecoder.decode(new byte[]{}, new byte[]{})));
        progressText = findViewById(ResourceIds.getViewId(context, StringDecoder.decode(new byte[]{}, new byte[]{})));
        titleText = findViewById(ResourceIds.getViewId(context, StringDecoder.decode(new byte[]{}, new byte[]{})));
        subtitleText = findViewById(ResourceIds.getViewId(context, StringDecoder.decode(new byte[]{}, new byte[]{})));
        backIcon = findViewById(ResourceIds.getViewId(context, StringDecoder.decode(new byte[]{}, new byte[]{})));
        // The title text and the back icon share the same back-or-finish behaviour.
        titleText.setOnClickListener(new BackClickListener());
        backIcon.setOnClickListener(new BackClickListener());
        titleText.setText(title);
        // The subtitle is set only when it is non-empty, so an absent extra leaves the layout's
        // own text in place.
        if (!TextUtils.isEmpty(subtitle)) subtitleText.setText(subtitle);
        errorLayout.setOnClickListener(new RetryClickListener());
        final WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName(StringDecoder.decode(new byte[]{}, new byte[]{}));
        webView.setWebViewClient(new PageLoadClient());
        webView.setWebChromeClient(new ProgressChromeClient());
        // The JavaScript bridge class is loaded by reflection and built with this context
        try {
            // Any failure here is caught and logged: a missing class, no Context constructor, or
            // an exception thrown by that constructor. jsInterfaceAdded then stays false, and the
            // page still loads without the bridge.
            final Constructor<?> ctorJsBridge = Class.forName(jsBridgeClassName).getDeclaredConstructor(new Class[]{
                    android.content.Context.class
            });
            // This lets a constructor that is not public be invoked.
            ctorJsBridge.setAccessible(true);
            Object jsBridge = ctorJsBridge.newInstance(context);
            webView.addJavascriptInterface(jsBridge, StringDecoder.decode(new byte[]{}, new byte[]{}));

            jsInterfaceAdded = true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(StringDecoder.decode(new byte[]{}, new byte[]{}), e.toString());
        }
        configureWebView();
    }


    public class PageLoadClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView webview, String url) {
            super.onPageFinished(webview, url);
            // Together with onPageStarted, this keeps the loading overlay visible only while a
            // page is loading.
            loadingLayout.setVisibility(View.GONE);
            Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
        }

        @Override
        public void onPageStarted(WebView webview, String url, Bitmap bitmap) {
            super.onPageStarted(webview, url, bitmap);
            loadingLayout.setVisibility(View.VISIBLE);
            Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
        }

        @Override
        public void onReceivedError(WebView webview, int errorCode, String description, String failingUrl) {
            // Stops the failing load, switches to the error panel, and then loads errorPage into
            // the now hidden WebView. Tapping the panel restores the WebView and retries the url.
            webview.stopLoading();
            setContentVisibility(1);
            webview.loadData(errorPage, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode);
        }

        @Override
        public void onReceivedSslError(WebView webview, SslErrorHandler handler, SslError sslerror) {
            // Cancelling refuses the load after a certificate error. This method does not switch
            // to the error panel.
            handler.cancel();
            Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public class ProgressChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView webview, String url, String message, JsResult jsresult) {
            return super.onJsAlert(webview, url, message, jsresult);
        }

        @Override
        public boolean onJsConfirm(WebView webview, String url, String message, JsResult jsresult) {
            return super.onJsConfirm(webview, url, message, jsresult);
        }

        @Override
        public boolean onJsPrompt(WebView webview, String url, String message, String defaultValue, JsPromptResult jspromptresult) {
            return super.onJsPrompt(webview, url, message, defaultValue, jspromptresult);
        }

        @Override
        public void onProgressChanged(WebView view, int progress) {
            // The progress percentage, from 0 to 100, fills a format string resource. For example,
            // 45 is substituted for the resource's format specifier on each progress update.
            progressText.setText(String.format(getString(ResourceIds.getStringId(context, StringDecoder.decode(new byte[]{}, new byte[]{}))), progress));
            super.onProgressChanged(view, progress);
        }
    }

    public class BackClickListener implements android.view.View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Follows the same rule as the back key. It steps back in history only when the error
            // panel is hidden and history exists; otherwise the activity finishes.
            if (webView.canGoBack() && errorLayout.getVisibility() == View.GONE) webView.goBack();
            else finish();
        }
    }

    public class RetryClickListener implements android.view.View.OnClickListener {

        @Override
        public void onClick(View view) {
            // The WebView is made visible again before the reload so that the new page shows. If
            // the load fails again, onReceivedError switches back to the error panel.
            setContentVisibility(0);
            webView.loadUrl(url);
        }
    }

}
