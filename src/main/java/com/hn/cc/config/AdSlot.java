/*
 * Pairs a placement id with an ad type; AdManager uses the id as its map key and the type to
 * choose preloading.
 */
package com.hn.cc.config;

import com.hn.union.ad.sdk.api.HNAdType;

public class AdSlot {
    public String placementId;
    public HNAdType adType;

    public AdSlot(String placementId, HNAdType adType) {
        super();
        this.placementId = placementId;
        this.adType = adType;
    }
}
