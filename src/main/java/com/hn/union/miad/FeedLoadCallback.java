/*
 * Runs once the Entry step reports its result and, on success, starts a template (feed) ad load
 * through the mediation SDK. onFailure only forwards the message to the listener. onSuccess builds
 * an MMAdConfig and creates and initialises a fresh MMAdTemplate on the shared Feed. It then
 * destroys any earlier templateAd and passes a FeedTemplateListener built from this callback to
 * load(). The Feed fields loading, template and templateAd are shared with FeedTemplateListener,
 * which updates them when the load finishes.
 */
package com.hn.union.miad;

import android.app.Activity;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.veldevio.ytr.xs.cl.config.StringDecoder;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.template.MMAdTemplate;

class FeedLoadCallback implements Entry.ResultCallback {

    final Feed feed;
    final String placeId;
    final Activity activity;
    /**
     * When true, FeedTemplateListener calls feed.showAd as soon as a non-empty result arrives, not
     * just onAdReady.
     */
    final boolean showAfterLoad;
    final IHNAdListener listener;

    FeedLoadCallback(Feed feed, String placeId, Activity activity, boolean showAfterLoad, IHNAdListener listener) {
        this.feed = feed;
        this.placeId = placeId;
        this.activity = activity;
        this.showAfterLoad = showAfterLoad;
        this.listener = listener;
    }

    @Override
    public void onFailure(String message) {
        Ut.logD(feed.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The listener is optional; with null only the log line runs.
        if (listener != null) {
            listener.onAdFailed(new HNAdError(message));
        }
    }

    @Override
    public void onSuccess() {

        Ut.logD(feed.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));

        // On true the method returns before any template is built, so the template and listener of
        // the pending load are left untouched.
        if(feed.isLoading()){

            Ut.logD(feed.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        feed.enabled = false;
        Ut.logD(feed.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        MMAdConfig adConfig = new MMAdConfig();
        // The image request is fixed at portrait 1080 wide by 1920 high whatever the screen
        // orientation, unlike the full-screen video path, which checks it.
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.setTemplateContainer(feed.buildContainer());

        Ut.logD(feed.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{})+placeId);
        // Each successful call replaces feed.template with a new object, and onCreate() runs on it
        // before load() below.
        feed.template = new MMAdTemplate(activity, placeId);
        feed.template.onCreate();
        // Set before load() and cleared by FeedTemplateListener on success, on an empty result and
        // on error.
        feed.loading = true;

        Ut.logD(feed.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Destroys the ad from a previous load and nulls the reference, so templateAd can only
        // come from the load started below.
        if (feed.templateAd != null) {
            feed.templateAd.destroy();
            feed.templateAd = null;
        }

        Ut.wLoad(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), HNAdType.FEED.getAdType(), feed.placeId, feed.adConfig);
        // The listener keeps this callback, which gives it feed, activity, placeId, showAfterLoad
        // and listener when the result arrives.
        feed.template.load(adConfig, new FeedTemplateListener(FeedLoadCallback.this));

    }
}
