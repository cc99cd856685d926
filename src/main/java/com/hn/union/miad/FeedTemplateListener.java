/*
 * Receives the result of a template ad load started by FeedLoadCallback and writes it back to the
 * Feed that callback holds. Every outcome clears feed.loading. An error or an empty list sets
 * templateLoaded to false and reports onAdFailed. A non-empty list stores the first ad, sets
 * templateLoaded and reports onAdReady, then calls feed.showAd right away when showAfterLoad was
 * requested.
 */
package com.hn.union.miad;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.veldevio.ytr.xs.cl.config.StringDecoder;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.List;

class FeedTemplateListener implements MMAdTemplate.TemplateAdListener{
    final FeedLoadCallback callback;

    FeedTemplateListener(FeedLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onTemplateAdLoadError(MMAdError mmAdError) {

        callback.feed.loading = false;
        callback.feed.templateLoaded=false;
        Ut.wOnFail(HNAdType.FEED.getAdType(), callback.feed.placeId, callback.feed.adConfig);

        // Stores the current time in AdBase.LOG_TAG under a key made from the feed's adId plus a
        // suffix.
        AdBase.LOG_TAG.put(callback.feed.adId+StringDecoder.decode(new byte[]{}, new byte[]{}),System.currentTimeMillis());

        Ut.logD(callback.feed.logPrefix+StringDecoder.decode(new byte[]{}, new byte[]{})+mmAdError.toString());
        if (callback.listener != null) {
            // The SDK's error code and text are passed on to the listener, unlike the empty-list
            // branch, which builds an error from a fixed message only.
            callback.listener.onAdFailed(new HNAdError(mmAdError.errorCode, mmAdError.toString()));
        }
    }

    @Override
    public void onTemplateAdLoaded(List<MMTemplateAd> list) {


        // Only the first ad is kept: with three ads in the list, list.get(0) is stored and the
        // other two are ignored. A null or empty list is handled as a failure.
        if (list != null && list.size() > 0) {

            callback.feed.templateLoaded = true;
            callback.feed.templateAd = list.get(0);
            Ut.logD(callback.feed.logPrefix+StringDecoder.decode(new byte[]{}, new byte[]{})+callback.showAfterLoad);

            // Cleared before onAdReady and showAd run, so code reached from them sees the load as
            // finished.
            callback.feed.loading=false;
            if (callback.listener != null) {
                callback.listener.onAdReady();
            }
            if (callback.showAfterLoad) {
                // Shows with the activity and placeId captured when the load was requested.
                callback.feed.showAd(callback.activity, callback.placeId, callback.listener);
            }
        } else {
            callback.feed.loading = false;
            callback.feed.templateLoaded = false;
            Ut.logD(callback.feed.logPrefix+StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (callback.listener != null) {
                callback.listener.onAdFailed(new HNAdError(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
        }
    }
}
