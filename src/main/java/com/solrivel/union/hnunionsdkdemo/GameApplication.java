/*
 * Forwards each application lifecycle callback to the ad SDK entry first and then to the account
 * SDK. The attach, create, configuration and low-memory callbacks run the framework's own handling
 * first. onTerminate reverses that order, so both SDKs hear of termination before the framework's
 * handling runs.
 */
package com.solrivel.union.hnunionsdkdemo;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.hn.cc.config.UnionApi;
import com.hn.union.ad.sdk.api.HNAdEntry;

// Hands the application's own events to the ad SDK and to the account SDK.
public class GameApplication extends Application {

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		HNAdEntry.attachBaseContext(this);
		UnionApi.notifyAttachBaseContext(this);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		HNAdEntry.onApplicationCreate(this);
		UnionApi.notifyApplicationCreate(this);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		HNAdEntry.onApplicationConfigurationChanged(this, newConfig);
		UnionApi.dispatchAppConfigChanged(this, newConfig);
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		HNAdEntry.onApplicationLowMemory(this);
		UnionApi.notifyLowMemory(this);
	}

	@Override
	public void onTerminate() {
		HNAdEntry.onApplicationTerminate(this);
		UnionApi.notifyAppTerminate(this);
		// Called last here, unlike the other callbacks, where super comes first.
		super.onTerminate();
	}
}
