/*
 * Keeps one HNAd per placement id in a static map that every caller shares, and sends
 * placement-based load, show and visibility requests to it. createAd must run first for a
 * placement, because getAd, loadAd, showAd and setAdVisibility only look ads up and return null
 * when none was created. The lifecycle methods take a snapshot of the stored ads through getAllAds
 * and pass the Activity event to each one, so a host activity can drive all ads with one call per
 * event.
 */
package com.hn.cc.config;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.api.HNAd;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.IHNAdListener;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AdManager {
    /**
     * Built eagerly when the class loads, so getInstance returns this same object from the first
     * call on.
     */
    private static AdManager instance = new AdManager();

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    private AdManager() {

    }

    // Ads keyed by placement id
    private static Map<String, HNAd> ads = new HashMap<>();

    /**
     * Logs and returns null when the activity or slot is null; a null listener is passed on to
     * HNAd unchecked.
     */
    public HNAd createAd(Activity activity, AdSlot slot, IHNAdListener listener) {
        HNAd ad = null;
        if (activity == null || slot == null) {
            Ut.logE(StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + activity + StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + slot);
            return null;
        }
        // The first call for a placement id builds the HNAd with this activity, listener and type.
        // A later call with the same id, even with a new listener, returns the stored ad and
        // leaves its first activity and listener in place.
        if (ads.get(slot.placementId) == null) {
            ad = new HNAd(activity, listener, slot.adType);
            ads.put(slot.placementId, ad);
        } else {
            ad = ads.get(slot.placementId);
        }
        // Video ads are preloaded right away
        if (HNAdType.REWARDVIDEO == slot.adType || HNAdType.FULLVIDEO == slot.adType) {
            // Runs on every createAd call for a video slot, including repeat calls that return a
            // stored ad; other types wait for an explicit loadAd.
            ad.loadAd(slot.placementId);
        }
        return ad;
    }

    public void destroyAll() {
        Set<HNAd> ads = getAllAds();
        if (ads == null) {
            Ut.logE(StringDecoderAlt.decode(new byte[]{}, new byte[]{}));
            return;
        }
        for (HNAd ad : ads) {
            ad.onDestroy();
        }
    }

    /**
     * Returns null for a null or empty id, and also returns null when no ad was created under the
     * id.
     */
    public HNAd getAd(String placementId) {
        if (TextUtils.isEmpty(placementId)) {
            Ut.logE(StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + placementId);
            return null;
        }
        return ads.get(placementId);
    }

    /**
     * Reuses the ad stored under the id and never creates one, so an unknown id only logs and
     * returns null.
     */
    public HNAd loadAd(String placementId) {
        HNAd ad = getAd(placementId);
        if (ad == null) {
            Ut.logE(StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + placementId);
            return null;
        }
        ad.loadAd(placementId);
        return ad;
    }

    public HNAd showAd(String placementId) {
        HNAd ad = getAd(placementId);
        if (ad == null) {
            Ut.logE(StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + placementId);
            return null;
        }
        // Visibility is set to false right after showAd; a caller that wants the ad visible again
        // uses setAdVisibility.
        ad.showAd(placementId);
        ad.setVisibility(false);
        return ad;
    }

    /**
     * Copies the map's values into a new set, so the lifecycle loops walk a snapshot rather than
     * the live map.
     */
    private Set<HNAd> getAllAds() {
        Set<HNAd> set = new HashSet<>();
        for (Map.Entry<String, HNAd> entry : ads.entrySet()) {
            set.add(entry.getValue());
        }
        return set;
    }

    /**
     * Each lifecycle method below follows the same pattern: it takes the snapshot and calls the
     * matching HNAd method on every stored ad.
     */
    public void onPause() {
        Set<HNAd> ads = getAllAds();
        if (ads == null) {
            Ut.logE(StringDecoderAlt.decode(new byte[]{}, new byte[]{}));
            return;
        }
        for (HNAd ad : ads) {
            ad.onPause();
        }
    }

    public void onRestart() {
        Set<HNAd> ads = getAllAds();
        if (ads == null) {
            Ut.logE(StringDecoderAlt.decode(new byte[]{}, new byte[]{}));
            return;
        }
        for (HNAd ad : ads) {
            ad.onRestart();
        }
    }

    public void onResume() {
        Set<HNAd> ads = getAllAds();
        if (ads == null) {
            Ut.logE(StringDecoderAlt.decode(new byte[]{}, new byte[]{}));
            return;
        }
        for (HNAd ad : ads) {
            ad.onResume();
        }
    }

    public void onStart() {
        Set<HNAd> ads = getAllAds();
        if (ads == null) {
            Ut.logE(StringDecoderAlt.decode(new byte[]{}, new byte[]{}));
            return;
        }
        for (HNAd ad : ads) {
            ad.onStart();
        }
    }

    public void onStop() {
        Set<HNAd> ads = getAllAds();
        if (ads == null) {
            Ut.logE(StringDecoderAlt.decode(new byte[]{}, new byte[]{}));
        } else {
            for (HNAd ad : ads) {
                ad.onStop();
            }
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        Set<HNAd> ads = getAllAds();
        if (ads == null) {
            Ut.logE(StringDecoderAlt.decode(new byte[]{}, new byte[]{}));
        } else {
            for (HNAd ad : ads) {
                ad.onSaveInstanceState(outState);
            }
        }
    }

    public void onNewIntent(Intent intent) {
        Set<HNAd> ads = getAllAds();
        if (ads == null) {
            Ut.logE(StringDecoderAlt.decode(new byte[]{}, new byte[]{}));
        } else {
            for (HNAd ad : ads) {
                ad.onNewIntent(intent);
            }
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        Set<HNAd> ads = getAllAds();
        if (ads == null) {
            Ut.logE(StringDecoderAlt.decode(new byte[]{}, new byte[]{}));
        } else {
            for (HNAd ad : ads) {
                ad.onConfigurationChanged(newConfig);
            }
        }
    }

    /**
     * Changes visibility only for an ad already created under the id, and returns that ad, or null
     * for an empty or unknown id.
     */
    public HNAd setAdVisibility(String placementId, boolean visibility) {
        HNAd ad = getAd(placementId);
        if (ad == null) {
            Ut.logE(StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + placementId);
            return null;
        }
        ad.setVisibility(visibility);
        return ad;
    }
}
