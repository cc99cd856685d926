/*
 * Activity that fills its window with an empty FrameLayout and hands itself and that container to
 * the HNSplashMgr singleton.
 */
package com.hn.union.ad.sdk.api;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

/**
 * 开屏页：提供开屏广告的容器，由 HNSplashMgr 使用
 */
public class HNSplashActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        setContentView(container);
        // Must come before HNSplashMgr.createSplash, which builds its AdController from the
        // activity and container stored here.
        HNSplashMgr.getInstance().attach(this, container);
    }
}
