/*
 * Receives the Xiaomi mediation SDK's banner load result for one request. It writes the outcome
 * back into the Banner held by the BannerLoadCallback and forwards it to the caller's listener. On
 * error it clears the loading and ready flags, stores a timestamp under the ad id in
 * AdBase.LOG_TAG, and may issue the same request again. On success it keeps the first returned ad
 * and, for refresh requests, shows it at once.
 */
package com.hn.union.miad;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.veldevio.ytr.xs.cl.StringCipher.StringDecoder;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import java.util.List;

/**
 * 小米广告信息加载回调
 */
class BannerAdLoadListener implements MMAdBanner.BannerAdListener {
    final BannerLoadCallback callback;

    BannerAdLoadListener(BannerLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onBannerAdLoadError(MMAdError error) {
        // Both flags are cleared before any retry below, so a failed request never leaves the
        // banner marked as loading or ready.
        callback.banner.loading = false;
        callback.banner.adReady = false;
        AdBase.LOG_TAG.put(callback.banner.adId + StringDecoder.decode(new byte[0], new byte[0]), System.currentTimeMillis());
        Ut.logD(callback.banner.logPrefix + StringDecoder.decode(new byte[0], new byte[0]) + error.toString());
        if (null != callback.listener) {
            callback.listener.onAdFailed(new HNAdError(error.errorCode, error.toString()));
        }
        // retry a limited number of times for specific no-fill errors
        if (callback.banner.loadCount < 5 && -300 == error.errorCode &&
                (StringDecoder.decode(new byte[0], new byte[0]).equals(error.externalErrorCode) ||
                        StringDecoder.decode(new byte[0], new byte[0]).equals(error.externalErrorCode))) {
            // The retry reuses the original activity, scenario, refresh flag and listener. The
            // counter is raised after the call, so counts 0 through 4 allow five retries in a row.
            // Only a successful load resets the counter.
            callback.banner.loadAd(callback.activity, callback.newScenario, callback.refresh, callback.listener);
            callback.banner.loadCount++;
        }
        // The failed request's ad reference is dropped after any retry has been issued.
        callback.banner.bannerAd = null;
    }

    @Override
    public void onBannerAdLoaded(List<MMBannerAd> bannerAds) {
        // A callback with an empty list still resets the retry counter.
        callback.banner.loadCount = 0;
        if (null != bannerAds && bannerAds.size() > 0) {
            callback.banner.adReady = true;
            // Only the first ad is kept; any further entries in the list are ignored.
            callback.banner.bannerAd = bannerAds.get(0);
            Ut.logD(callback.banner.logPrefix + StringDecoder.decode(new byte[0], new byte[0]) + callback.refresh);
            callback.banner.loading = false;
            if (null != callback.listener) {
                callback.listener.onAdReady();
            }
            // A refresh request is shown at once with the same scenario and listener, without
            // waiting for the caller.
            if (callback.refresh) {
                callback.banner.showAd(callback.activity, callback.newScenario, callback.listener);
            }
        } else {
            // On an empty or null list, the loading and adReady flags are left as they were.
            Ut.logD(callback.banner.logPrefix + StringDecoder.decode(new byte[0], new byte[0]));
            if (null != callback.listener) {
                callback.listener.onAdFailed(new HNAdError(StringDecoder.decode(new byte[0], new byte[0])));
            }
        }
    }
}
