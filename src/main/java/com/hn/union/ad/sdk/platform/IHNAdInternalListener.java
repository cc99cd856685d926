/*
 * Extends the public ad listener with a variant of each callback that also carries the ad type and
 * id, and the error for failures.
 */
package com.hn.union.ad.sdk.platform;

import com.hn.union.ad.sdk.api.HNAdType;

public interface IHNAdInternalListener extends IHNAdListener {
    void onAdReady(HNAdType type, String id);

    void onAdShow(HNAdType type, String id);

    void onAdClick(HNAdType type, String id);

    void onAdDismissed(HNAdType type, String id);

    void onAdFailed(HNAdType type, String id, HNAdError error);

    void onAdReward(HNAdType type, String id);
}
