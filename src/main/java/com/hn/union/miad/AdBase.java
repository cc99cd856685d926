/*
 * Provides a base IHNAd that records the context of each load or show call in fields that
 * subclasses read, and keeps a process-wide map of timestamps. load and show take the same steps:
 * read the ad id from the config, build logPrefix from a format string with the class name, ad id,
 * place id and activity class name, log, then store the activity, container, listener and config.
 * show also stamps the current time into LOG_TAG. The lifecycle callbacks are empty except
 * onDestroy, which only logs.
 */
package com.hn.union.miad;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.platform.IHNAd;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.veldevio.ytr.xs.cl.config.StringDecoder;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class AdBase implements IHNAd {
    // Results that Callback hands on
    public static final String SUCCESS = "success";
    public static final String FAILED = "failed";
    protected static final String CACHE_KEY_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Appended to adId to form the key under which show stores its timestamp in LOG_TAG.
     */
    protected static final String KEY_SUFFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    protected static final long DELAY_MILLIS = 1000L;
    /**
     * Static, so the timestamps are shared by every ad instance in the process; ConcurrentHashMap
     * lets SDK callbacks on other threads put entries safely alongside the main thread.
     */
    protected static ConcurrentHashMap<String, Long> LOG_TAG = new ConcurrentHashMap<>();
    protected Activity activity;
    protected IHNAdListener adListener;
    protected String adId;
    protected JSONObject adConfig;
    /**
     * Starts empty so that log calls made before load or show prepend nothing rather than the text
     * "null".
     */
    protected String logPrefix = "";
    private String logFormat = StringDecoder.decode(new byte[]{}, new byte[]{});
    public ViewGroup container;
    protected IHNAd selfAd = this;
    protected String placeId;
    /**
     * volatile so that a write from an SDK callback thread is seen by the thread that checks it,
     * such as the guard in InterstitialLoadListener.onSuccess.
     */
    protected volatile boolean loading = false;
    protected volatile boolean showing = false;

    protected boolean isLoading() {
        return this.loading;
    }

    protected boolean isShowing() {
        return this.showing;
    }

    /**
     * Unlike load and show, this builds the prefix from the stored adId, placeId and activity, and
     * leaves it unchanged until an activity has been stored.
     */
    protected void updateLogPrefix() {
        if (this.activity != null) {
            this.logPrefix = String.format(this.logFormat, this.getClass().getSimpleName(), this.adId, this.placeId, this.activity.getClass().getSimpleName());
        }

    }

    @Override
    public void load(Activity activity, ViewGroup root, String placeId, JSONObject adConfig, IHNAdListener adListener) {
        // optString with a default means a config without that key still yields a non-null adId.
        this.adId = adConfig.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The prefix is built from the parameters before any field is stored, so a null activity
        // or adConfig throws NullPointerException before this object changes.
        this.logPrefix = String.format(this.logFormat, this.getClass().getSimpleName(), this.adId, placeId, activity.getClass().getSimpleName());
        Ut.logD(this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        Ut.logD(this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + adConfig);
        this.activity = activity;
        this.placeId = placeId;
        this.container = root;
        this.adListener = adListener;
        this.adConfig = adConfig;
    }

    @Override
    public void show(Activity activity, ViewGroup root, String placeId, JSONObject adConfig, IHNAdListener adListener) {
        this.adId = adConfig.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.logPrefix = String.format(this.logFormat, this.getClass().getSimpleName(), this.adId, placeId, activity.getClass().getSimpleName());
        Ut.logD(this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        Ut.logD(this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + adConfig);
        this.activity = activity;
        this.placeId = placeId;
        this.container = root;
        this.adListener = adListener;
        this.adConfig = adConfig;
        // Remember when this ad id was last shown
        LOG_TAG.put(this.adId + KEY_SUFFIX, System.currentTimeMillis());
    }

    @Override
    public void setVisibility(boolean visible) {
        Ut.logD(this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + visible);
        // The visibility line is logged with the old prefix, and the prefix is then rebuilt from
        // the stored fields.
        this.updateLogPrefix();
    }

    @Override
    public void onDestroy(Activity activity) {
        Ut.logD(this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onRestart(Activity activity) {
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onStop(Activity activity) {
    }

    @Override
    public void entryAdScenario(String scenarioId) {
    }

    @Override
    public boolean isReady() {
        // The base class reports ready without checking any state.
        return true;
    }
}
