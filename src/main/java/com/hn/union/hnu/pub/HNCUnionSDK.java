/*
 * A static facade that the game calls from its main activity, with no state of its own. Each
 * account, payment, subscription, report and event method passes its arguments unchanged to
 * UnionApi. Each lifecycle method passes the same arguments first to UnionApi and then to
 * HNAdEntry. The game must relay each activity callback through the matching method here so that
 * both sides see it. requestCustomData is the only method that goes to PayApi, and it adapts
 * PayApi's JSON callback to a listener that takes strings.
 */
package com.hn.union.hnu.pub;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.hn.cc.config.JsonCallback;
import com.hn.cc.config.PayApi;
import com.hn.cc.config.UnionApi;
import com.hn.union.ad.sdk.api.HNAdEntry;
import com.hn.union.ad.sdk.platform.IHNCustomListener;
import com.hn.union.hnu.spg.intface.IHNELoginResultListener;
import com.hn.union.hnu.spg.intface.IHNEPayResultListener;
import com.hn.union.hnu.spg.intface.IHNQuerySubsResultListener;
import com.hn.union.hnu.spg.intface.IHNQuitResultListener;
import com.hn.union.hnu.spg.intface.IMissingRewardResultListener;
import com.hn.union.hnu.spg.model.PayInfo;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 游戏调用的统一入口：账号与支付走 UnionApi，广告生命周期走 HNAdEntry
 */
public class HNCUnionSDK {

    /**
     * Call from the main activity's onCreate. UnionApi is told before HNAdEntry, the same order
     * that every lifecycle method below keeps.
     */
    public static void onMainActivityCreate(Activity activity) {
        UnionApi.notifyMainActivityCreate(activity);
        HNAdEntry.onActivityCreate(activity);
    }

    public static void login(Activity activity, IHNELoginResultListener listener) {
        UnionApi.login(activity, listener);
    }

    public static void pay(Activity activity, PayInfo payInfo, IHNEPayResultListener listener) {
        UnionApi.pay(activity, payInfo, listener);
    }

    public static void quit(Activity activity, IHNQuitResultListener listener) {
        UnionApi.quit(activity, listener);
    }

    public static void jumpSpecialArea(Activity activity) {
        UnionApi.jumpSpecialArea(activity);
    }

    /**
     * Forwards to UnionApi.checkMissingRewards, and any results come back through the listener.
     */
    public static void checkMissingOrders(Activity activity, IMissingRewardResultListener listener) {
        UnionApi.checkMissingRewards(activity, listener);
    }

    /**
     * Status and records take the same listener type and differ only in which UnionApi call they
     * reach.
     */
    public static void querySubscriptionStatus(Activity activity, IHNQuerySubsResultListener listener) {
        UnionApi.queryStatus(activity, listener);
    }

    public static void querySubscriptionRecords(Activity activity, IHNQuerySubsResultListener listener) {
        UnionApi.queryRecords(activity, listener);
    }

    public static void reportUserGameInfoData(Activity activity, Map<String, String> data) {
        UnionApi.reportUserInfo(activity, data);
    }

    public static void onEvent(Activity activity, String eventName) {
        UnionApi.sendEvent(activity, eventName);
    }

    public static void onEventObject(Activity activity, String eventName, Map<String, String> params) {
        UnionApi.sendEventWithParams(activity, eventName, params);
    }

    /**
     * Needs a HashMap rather than a Map, so a caller holding another Map type must copy it first.
     * The int value is passed through untouched.
     */
    public static void onEventValue(Activity activity, String eventName, HashMap<String, String> params, int value) {
        UnionApi.sendEventWithCode(activity, eventName, params, value);
    }

    // The game's custom settings (a JSON object) from the account server
    public static void requestCustomData(Activity activity, final IHNCustomListener listener) {
        // Sends an empty key list. On success the whole JSON object reaches the listener as its
        // toString text, and on failure the message passes through unchanged. The listener is
        // called without a null check, so it must not be null.
        PayApi.postList(activity, new ArrayList<String>(), new JsonCallback() {
            @Override
            public void onSuccess(JSONObject info) {
                listener.onSuccess(info.toString());
            }

            @Override
            public void onFailure(String msgWhy) {
                listener.onFail(msgWhy);
            }
        });
    }

    public static void onStart(Activity activity) {
        UnionApi.notifyStart(activity);
        HNAdEntry.onStart(activity);
    }

    public static void onRestart(Activity activity) {
        UnionApi.notifyRestart(activity);
        HNAdEntry.onRestart(activity);
    }

    public static void onResume(Activity activity) {
        UnionApi.notifyResume(activity);
        HNAdEntry.onResume(activity);
    }

    public static void onPause(Activity activity) {
        UnionApi.notifyPause(activity);
        HNAdEntry.onPause(activity);
    }

    public static void onStop(Activity activity) {
        UnionApi.notifyStop(activity);
        HNAdEntry.onStop(activity);
    }

    /**
     * The account side is told of destruction before the ad side.
     */
    public static void onDestroy(Activity activity) {
        UnionApi.notifyDestroy(activity);
        HNAdEntry.onDestroy(activity);
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        UnionApi.dispatchNewIntent(activity, intent);
        HNAdEntry.onNewIntent(activity, intent);
    }

    public static void onConfigurationChanged(Activity activity, Configuration newConfig) {
        UnionApi.dispatchConfigChanged(activity, newConfig);
        HNAdEntry.onConfigurationChanged(activity, newConfig);
    }

    /**
     * Both sides receive every result unfiltered, so each one also sees request codes it did not
     * issue.
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        UnionApi.dispatchActivityResult(activity, requestCode, resultCode, data);
        HNAdEntry.onActivityResult(activity, requestCode, resultCode, data);
    }

    /**
     * As with activity results, both sides receive every permission result, account side first.
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                  int[] grantResults) {
        UnionApi.dispatchPermissionResult(activity, requestCode, permissions, grantResults);
        HNAdEntry.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }
}
