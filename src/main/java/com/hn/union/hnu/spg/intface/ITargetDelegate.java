/*
 * Contract an implementation must fulfil to serve login, payment, quit, missing-order checks,
 * subscription queries and user data reporting, with each asynchronous result going back through
 * its own listener type. The same implementation also receives Activity and Application lifecycle
 * events, so a host must forward them from its own matching callbacks for the implementation to
 * see them.
 */
package com.hn.union.hnu.spg.intface;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.hn.union.hnu.spg.model.DetailedPayInfo;
import com.hn.union.hnu.spg.model.EPProductInfo;

import java.util.List;
import java.util.Map;

public interface ITargetDelegate {
	
	void login(Activity act, IHNELoginResultListener listener);
		
	void pay(Activity act, DetailedPayInfo payInfo, IHNEPayResultListener listener);
		
	String getType(Context context);
	
	String getVersion(Context context);
	
	void quit(Activity act, IHNQuitResultListener listener);
	
	void checkMissingOrders(Activity act, IMissingRewardResultListener listener);
	
	void jumpSpecialArea(Activity act);
	
	/**
	 * The map is raw-typed, so the compiler enforces no key or value types on the reported data.
	 */
	void reportUserGameInfoData(Activity act, Map ginfodata);
	
	/**
	 * Both subscription methods take the products to query and answer through the same listener
	 * type.
	 */
	void querySubscriptionStatus(Activity act, List<EPProductInfo> list, IHNQuerySubsResultListener listener);
	
	void querySubscriptionRecords(Activity act, List<EPProductInfo> list, IHNQuerySubsResultListener listener);
	
	// Activity callback
	
	void onActivityResult(Activity act, int requestCode, int resultCode, Intent data);
	
	void onNewIntent(Activity act, Intent data);
	
	void onRequestPermissionsResult(Activity act, int requestCode, String[] permissions, int[] grantResults);
	
	void onResume(Activity act);
	
	void onStart(Activity act);
	
	void onRestart(Activity act);
	
	void onPause(Activity act);
	
	void onStop(Activity act);
	
	void onDestroy(Activity act);
	
	void onConfigurationChanged(Activity act, Configuration newConfig);
	
	void onMainActivityCreate(Activity act);
	
	// Application callback
	
	void onApplicationCreate(Application app);
	
	/**
	 * Takes the Application itself rather than the base Context that the platform's
	 * attachBaseContext receives.
	 */
	void attachBaseContext(Application app);
	
	void onApplicationConfigurationChanged(Context context, Configuration newConfig);
	
	void onApplicationLowMemory(Context context);
	
	void onApplicationTerminate(Context context);
	
}
