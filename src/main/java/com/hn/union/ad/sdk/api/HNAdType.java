package com.hn.union.ad.sdk.api;

// Ad kinds; getAdType() is the adapter class name of the kind, which AdFactory formats into the network's class.
public enum HNAdType {
    SPLASH("Splash"),
    FEED("Feed"),
    BANNER("Banner"),
    FULLVIDEO("FullVideo"),
    INTERSTITIAL("Interstitial"),
    REWARDVIDEO("RewardVideo"),
    INFEED("Infeed");

    /**
     * The name is also passed as the type to the Ut reporting calls, e.g. "FullVideo" from
     * FULLVIDEO.
     */
    private final String adType;

    HNAdType(String adType) {
        this.adType = adType;
    }

    public String getAdType() {
        return adType;
    }
}
