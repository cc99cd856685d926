/*
 * Contract for one ad implementation. load and show take the hosting activity, a root view group,
 * a placement id, its JSON config and a listener for results. isReady and setVisibility query and
 * toggle the ad. The remaining methods mirror the host activity's lifecycle callbacks, so the ad
 * can follow them.
 */
package com.hn.union.ad.sdk.platform;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;

import org.json.JSONObject;

public interface IHNAd {
    void load(Activity activity, ViewGroup root, String placeId, JSONObject adConfig, IHNAdListener adListener);

    void show(Activity activity, ViewGroup root, String placeId, JSONObject adConfig, IHNAdListener adListener);

    boolean isReady();

    void setVisibility(boolean visible);

    void entryAdScenario(String scenarioId);

    void onDestroy(Activity activity);

    void onStart(Activity activity);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onSaveInstanceState(Activity activity, Bundle outState);

    void onNewIntent(Activity activity, Intent intent);

    void onConfigurationChanged(Activity activity, Configuration newConfig);
}
