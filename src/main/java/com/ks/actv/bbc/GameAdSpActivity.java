/*
 * Shows a splash ad using the ad SDK's splash activity base class. After fullscreen setup,
 * onCreate registers a listener that only logs each ad event. It then names GameHASpActivity as
 * the splash entry class and requests the splash. The splash id comes from
 * ActivityInitializer.getSplashId. Listener and entry class are both set before showSplash is
 * called.
 */
package com.ks.actv.bbc;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.hn.union.ad.sdk.api.HNSplashActivity;
import com.hn.union.ad.sdk.api.HNSplashMgr;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;

import app.splash.ActivityInitializer;
import app.ui.badge.StringDecoder;

public class GameAdSpActivity extends HNSplashActivity {

	public String logTag = StringDecoder.decode(new byte[] {}, new byte[]{});
	/**
	 * Must be assigned before showSplash, which reads it to look up the splash id.
	 */
	public Activity activity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityInitializer.setFullscreen(this);
		ActivityInitializer.setupActivity(this);
		activity = this;
		
		HNSplashMgr.getInstance().createSplash(new IHNAdListener() {

			@Override
			public void onAdShow() {
				Log.i(logTag, StringDecoder.decode(new byte[] {}, new byte[]{}));
			}

			@Override
			public void onAdReady() {
				Log.i(logTag, StringDecoder.decode(new byte[] {}, new byte[]{}));
			}

			@Override
			public void onAdFailed(HNAdError error) {
				// The failure log appends the SDK error's toString.
				Log.i(logTag, StringDecoder.decode(new byte[] {}, new byte[]{}) + error.toString());
			}

			@Override
			public void onAdDismissed() {
				Log.i(logTag, StringDecoder.decode(new byte[] {}, new byte[]{}));
			}

			@Override
			public void onAdClick() {
				Log.i(logTag, StringDecoder.decode(new byte[] {}, new byte[]{}));
			}

			@Override
			public void onAdReward() {
				Log.i(logTag, StringDecoder.decode(new byte[] {}, new byte[]{}));
			}
		});
		
		// Sets the entry class before showSplash, so the SDK already knows its target when the
		// splash is requested.
		HNSplashMgr.getInstance().setSplashEntryClsNm(GameHASpActivity.class.getName());
		showSplash();
	}

	
	public final void showSplash() {
		String splashId = ActivityInitializer.getSplashId(activity, StringDecoder.decode(new byte[] {}, new byte[]{}), StringDecoder.decode(new byte[] {}, new byte[]{}));

			HNSplashMgr.getInstance().showSplash(splashId);
	}
	

}
