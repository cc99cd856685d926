/*
 * Loads and shows an ad in one call, taking the same arguments as IHNAd.load plus a map of string
 * extras.
 */
package com.hn.union.ad.sdk.platform;

import android.app.Activity;
import android.view.ViewGroup;

import org.json.JSONObject;

import java.util.Map;

public interface IHNAdSync {
    void loadAndShow(Activity activity, ViewGroup root, String placeId, JSONObject adConfig, IHNAdListener adListener,
                     Map<String, String> dataMap);
}
