// Stand-in for the ad network's init callback (see com.xiaomi.ad.mediation.StandInAds).
package com.xiaomi.ad.mediation.internal.config;

public interface IMediationConfigInitListener {
    void onFailed(int errorType);

    void onSuccess();
}
