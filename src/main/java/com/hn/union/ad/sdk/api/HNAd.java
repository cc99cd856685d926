package com.hn.union.ad.sdk.api;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.hn.union.ad.sdk.pri.core.AdController;
import com.hn.union.ad.sdk.pri.core.HNSplashAd;

/**
 * 游戏持有的单个广告：容器视图加上 AdController
 */
public class HNAd {

    private final AdController controller;

    /**
     * Builds a full-screen RelativeLayout root holding a full-size container and adds it to the
     * decor view at once. Nothing here removes it. Only a splash listener is wrapped; other kinds
     * get the game's listener as it is.
     */
    public HNAd(Activity activity, IHNAdListener listener, HNAdType adType) {
        // the adapters place their views by RelativeLayout rules, on the container and inside it
        RelativeLayout root = new RelativeLayout(activity);
        RelativeLayout container = new RelativeLayout(activity);
        root.addView(container, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // on the window's decor, so that the game setting its content after the SDK keeps the ad on screen
        ((ViewGroup) activity.getWindow().getDecorView()).addView(root, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // a splash's timeout reads its listener as a splash listener, as HNSplashMgr hands it
        controller = new AdController(activity, container, adType == HNAdType.SPLASH
                ? new HNSplashAd.ECSplashListener(listener, () -> { }) : listener, adType);
    }

    /**
     * loadAd goes through controller.requestPermission. The controller's load is reached from
     * showAd below.
     */
    public void loadAd(String adId) {
        controller.requestPermission(adId);
    }

    public void showAd(String adId) {
        controller.load(adId);
    }

    public boolean isReady() {
        return controller.isReady();
    }

    public void setVisibility(boolean visible) {
        controller.setVisible(visible);
    }

    /**
     * Each lifecycle method forwards one-to-one to the controller and keeps no state of its own.
     */
    public void onStart() {
        controller.start();
    }

    public void onRestart() {
        controller.restart();
    }

    public void onResume() {
        controller.resume();
    }

    public void onPause() {
        controller.pause();
    }

    public void onStop() {
        controller.stop();
    }

    public void onDestroy() {
        controller.destroy();
    }

    public void onNewIntent(Intent intent) {
        controller.newIntent(intent);
    }

    public void onSaveInstanceState(Bundle outState) {
        controller.saveState(outState);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        controller.configurationChanged(newConfig);
    }
}
