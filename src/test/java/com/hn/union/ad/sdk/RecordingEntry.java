/*
 * Stands in for a network's SDK entry. The constructor sets the name and version fields inherited
 * from BaseEntry, and each overridden callback appends a fixed tag to calls. Tests place an
 * instance in HNAdEntryMgr's ready-entries map, drive the SDK's lifecycle and settings calls, and
 * then check which calls reached the entry and in what order.
 */
package com.hn.union.ad.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.hn.union.ad.sdk.platform.BaseEntry;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

// A network entry that records the calls it receives
public class RecordingEntry extends BaseEntry {
    /**
     * One tag per received call, in order; the list lasts as long as the instance.
     */
    public final List<String> calls = new ArrayList<>();

    public RecordingEntry(String name) {
        // Tests pass the same string that they use as this entry's key in the ready-entries map,
        // such as "net".
        sdkNm = name;
        sdkVer = "1";
    }

    @Override public void onApplicationCreate() { calls.add("appCreate"); }
    @Override public void onApplicationConfigurationChanged(Context c, Configuration cfg) { calls.add("appConfig"); }
    @Override public void onApplicationLowMemory(Context c) { calls.add("lowMemory"); }
    @Override public void onApplicationTerminate(Context c) { calls.add("terminate"); }
    @Override public void onActivityCreate(Activity a) { calls.add("create"); }
    @Override public void onStart(Activity a) { calls.add("start"); }
    @Override public void onRestart(Activity a) { calls.add("restart"); }
    @Override public void onResume(Activity a) { calls.add("resume"); }
    @Override public void onPause(Activity a) { calls.add("pause"); }
    @Override public void onStop(Activity a) { calls.add("stop"); }
    @Override public void onDestroy(Activity a) { calls.add("destroy"); }
    @Override public void onNewIntent(Activity a, Intent i) { calls.add("newIntent"); }
    @Override public void onConfigurationChanged(Activity a, Configuration c) { calls.add("config"); }
    @Override public void onActivityResult(Activity a, int r, int c, Intent d) { calls.add("result"); }
    @Override public void onRequestPermissionsResult(Activity a, int r, String[] p, int[] g) { calls.add("permissions"); }
    /**
     * The flag is kept in the tag, so setPersonalRecommend(false) is recorded as
     * "recommend:false".
     */
    @Override public void setPersonalRecommend(boolean on) { calls.add("recommend:" + on); }
    @Override public void setGameInfo(JSONObject info) { calls.add("gameInfo"); }
}
