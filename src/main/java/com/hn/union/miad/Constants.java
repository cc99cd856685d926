package com.hn.union.miad;

/**
 * Lists the ad formats, one of which AdEventType refers to.
 */
class Constants {
    enum AdFormat {
        SPLASH, INTERSTITIAL
    }
}
