/*
 * Pairs each ad event with the ad format it belongs to. Only the splash-show event exists.
 */
package com.hn.union.miad;

enum AdEventType {
    SPLASH_SHOW(Constants.AdFormat.SPLASH);

    final Constants.AdFormat eventName;

    AdEventType(Constants.AdFormat eventName) {
        this.eventName = eventName;
    }
}
