/*
 * Singleton that drives a splash ad. HNSplashActivity attaches itself and its container, and
 * createSplash builds an AdController around them. Its splash listener carries an action that
 * opens the entry activity, and showSplash loads the ad. The order is attach, then createSplash,
 * then setSplashEntryClsNm and showSplash. Calling either of those before createSplash throws on a
 * null controller.
 */
package com.hn.union.ad.sdk.api;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.hn.union.ad.sdk.pri.core.AdController;
import com.hn.union.ad.sdk.pri.core.HNSplashAd;

/**
 * 开屏广告：在 HNSplashActivity 上展示，结束或超时后启动入口 Activity
 */
public class HNSplashMgr {

    private static HNSplashMgr instance;

    private Activity activity;

    private ViewGroup container;

    private AdController controller;

    /**
     * Created lazily under the class lock, so concurrent first calls share one instance.
     */
    public static synchronized HNSplashMgr getInstance() {
        if (instance == null) {
            instance = new HNSplashMgr();
        }
        return instance;
    }

    /**
     * Each call replaces the stored pair; createSplash uses whatever is attached when it runs.
     */
    void attach(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    public void createSplash(IHNAdListener listener) {
        // The Runnable handed to ECSplashListener is the end action, and here it calls startEntry.
        controller = new AdController(activity, container, new HNSplashAd.ECSplashListener(listener, new Runnable() {
            @Override
            public void run() {
                startEntry();
            }
        }), HNAdType.SPLASH);
    }

    public void setSplashEntryClsNm(String clsName) {
        // The entry class name is stored as the controller's current ad id, which startEntry later
        // resolves through getAdClass.
        controller.setCurrentAdId(clsName);
    }

    public void showSplash(String adId) {
        controller.load(adId);
    }

    private void startEntry() {
        Class<?> cls = controller.getAdClass();
        if (cls != null) {
            activity.startActivity(new Intent(activity, cls));
        } else {
            Ut.logE("splash entry class not found: " + controller.getCurrentAdId());
        }
        // The splash activity finishes even when no entry class is found, after logging the id it
        // tried.
        activity.finish();
    }
}
