/*
 * A test double for a network ad. isReady always reports true, and every other call appends a
 * fixed tag to calls, so a test can compare that list with the order in which the SDK forwarded
 * its calls. load and show record only that they were called: they keep no arguments and never
 * call the listener.
 */
package com.hn.union.ad.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;

import com.hn.union.ad.sdk.platform.IHNAd;
import com.hn.union.ad.sdk.platform.IHNAdListener;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

// A network ad that is ready and records the calls it receives
public class RecordingAd implements IHNAd {
    /**
     * Tags are kept in arrival order and never cleared, so a test reads the list after it has
     * driven the ad.
     */
    public final List<String> calls = new ArrayList<>();

    @Override public void load(Activity a, ViewGroup r, String p, JSONObject c, IHNAdListener l) { calls.add("load"); }
    @Override public void show(Activity a, ViewGroup r, String p, JSONObject c, IHNAdListener l) { calls.add("show"); }
    @Override public boolean isReady() { return true; }
    /**
     * Only setVisibility records its argument, as "visible:true" or "visible:false".
     */
    @Override public void setVisibility(boolean v) { calls.add("visible:" + v); }
    @Override public void entryAdScenario(String s) { calls.add("scenario"); }
    @Override public void onDestroy(Activity a) { calls.add("destroy"); }
    @Override public void onStart(Activity a) { calls.add("start"); }
    @Override public void onRestart(Activity a) { calls.add("restart"); }
    @Override public void onResume(Activity a) { calls.add("resume"); }
    @Override public void onPause(Activity a) { calls.add("pause"); }
    @Override public void onStop(Activity a) { calls.add("stop"); }
    @Override public void onSaveInstanceState(Activity a, Bundle b) { calls.add("save"); }
    @Override public void onNewIntent(Activity a, Intent i) { calls.add("newIntent"); }
    @Override public void onConfigurationChanged(Activity a, Configuration c) { calls.add("config"); }
}
