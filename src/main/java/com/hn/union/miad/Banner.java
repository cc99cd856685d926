/*
 * Shows Xiaomi mediation banner ads inside a host view container. load and show take the activity,
 * container, scenario and JSON config, read timing settings, and call showAd; showAd either shows
 * the loaded MMBannerAd or goes through loadAd into Entry.initMiMo with a BannerLoadCallback.
 * Separately, loadBanner requests a second "template" banner into a top-right container and keeps
 * queuing its own next run through reloadHandler. Placement ids from scenarios go into a static
 * list shared by all instances, and the static lastShowTime throttles loads across instances.
 * Entry.adEnabled gates each entry point, and onDestroy releases both ads and stops both timers.
 */
package com.hn.union.miad;

import android.app.Activity;
import android.graphics.Color;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.veldevio.ytr.xs.cl.analytics.EventReporter;
import com.veldevio.ytr.xs.cl.config.StringDecoder;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Uses the inherited activity, container, adConfig, placeId, adId, adListener, logPrefix and the
 * LOG_TAG map from AdBase throughout.
 */
public class Banner extends AdBase {

    /**
     * Key read from adConfig by createTopBottomParams: if its value equals positionTopValue the
     * banner is pinned to the top, and any other value pins it to the bottom.
     */
    public static final String positionKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String positionTopValue = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Only clearViews touches this field. loadBanner declares a local with the same name, so the
     * loader it creates is not stored here.
     */
    MMAdBanner adBanner;
    /**
     * Main ad that showAd displays. Once adShown is set, the next showAd destroys it and clears
     * it, so a fresh load replaces it.
     */
    MMBannerAd bannerAd;
    private FrameLayout bannerContainer;

    /**
     * Created with each new bannerContainer, and setContainersVisible hides and shows it together
     * with that container.
     */
    private View placeholderView;
    /**
     * Static, so the 3-second throttle in loadAd applies across all Banner instances, not per
     * instance.
     */
    private static long lastShowTime;
    String scenario;
    /**
     * Per-instance cursor into the static placementIds list, advanced by nextPlacementId.
     */
    private int rotationIndex;

    /**
     * Also the minimum that readConfig enforces on reloadIntervalSeconds.
     */
    private static final int DEFAULT_RELOAD_SECONDS = 15;
    /**
     * Message code for reloadHandler. loadBanner and show post it, and onDestroy removes any
     * pending one.
     */
    private static final int REFRESH_MSG_WHAT = 1023;
    /**
     * Set once per process by the static initializer. It only changes the container background
     * colour.
     */
    private static boolean debugEnabled;
    /**
     * Static, so a scenario triggers the reload-on-show schedule in show at most once per process,
     * whichever instance shows it.
     */
    private static List<String> shownPlacementIds;
    /**
     * Static, deduplicated list of non-empty scenario ids. addPlacementId fills it and
     * nextPlacementId rotates through it.
     */
    private static List<String> placementIds;
    ViewGroup.LayoutParams bannerLayoutParams;
    /**
     * Read by readConfig with a default of 0. A value of 0 or less disables the periodic showAd
     * loop in refreshBannerTemplateAd.
     */
    private int refreshIntervalSeconds;
    /**
     * Non-null only while the periodic refresh loop is armed. showAd starts the loop only when
     * this is null, so loops never stack.
     */
    private Handler refreshHandler;
    private Runnable refreshRunnable;
    private FrameLayout templateContainer;
    private MMBannerAd templateAd;
    ViewGroup.LayoutParams templateLayoutParams;
    /**
     * When true, load answers onAdReady immediately without loading. showAd resets it, and
     * setVisibility(true) reloads while it is false.
     */
    boolean adReady = false;
    private boolean visible = false;
    /**
     * Set by the onAdShow callback. It makes the next showAd discard the shown ad and load a new
     * one instead of showing it again.
     */
    private boolean adShown = false;
    RelativeLayout.LayoutParams placeholderLayoutParams;
    boolean allowRefresh = true;
    private long loadTimeoutMs = 10000;
    /**
     * Delay between template reloads. readConfig raises any value of 15 or less to 15, so 10
     * becomes 15 and 30 stays 30.
     */
    private int reloadIntervalSeconds = DEFAULT_RELOAD_SECONDS;
    private boolean reloadOnShow;
    /**
     * Once show sets this, that instance never schedules the reload-on-show again.
     */
    private boolean refreshPending;
    int loadCount = 0;

    /**
     * Runs on the main looper, so loadBanner always runs on the UI thread. loadBanner re-posts the
     * message before each request, so the cycle repeats every reloadIntervalSeconds until
     * onDestroy removes the message or Entry.adEnabled turns false. In that case loadBanner
     * returns before re-posting.
     */
    private Handler reloadHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == REFRESH_MSG_WHAT) {
                loadBanner();
            }
        }
    };
    /**
     * Prefix for the template ad's log lines, kept apart from logPrefix, which the main banner
     * uses.
     */
    String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    static {

        // A failure here, such as a SecurityException when storage access is denied, leaves
        // debugEnabled false. The lists below are created outside the try, so they exist in every
        // case.
        try {
            File file = new File(Environment.getExternalStorageDirectory(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            debugEnabled = file.exists();
        } catch (Exception e) {
            e.printStackTrace();
        }
        shownPlacementIds = new ArrayList<String>();
        placementIds = new ArrayList<String>();
    }

    /**
     * An existing container is detached from its parent and dropped first, so each call builds a
     * fresh FrameLayout and placeholder. That new container has no parent, so it is then always
     * added to container with new top/bottom params. In landscape the width is set to the display
     * height; on a 2400x1080 landscape screen the banner is 1080 px wide. It needs container and
     * adConfig to be non-null, because the params come from createTopBottomParams.
     */
    final ViewGroup obtainBannerContainer() {
        Ut.logD(logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (bannerContainer != null) {
            ViewParent parent = bannerContainer.getParent();
            if (parent != null) {
                ((ViewGroup) bannerContainer.getParent()).removeView(bannerContainer);
            }
            bannerContainer = null;
        }
        if (bannerContainer == null) {
            bannerContainer = new FrameLayout(activity);
            placeholderView = new View(activity);
            if (debugEnabled) {
                bannerContainer.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            // Only logs when this adConfig flag is set. It changes no layout.
            if (adConfig != null && adConfig.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
                Ut.logI(logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            bannerContainer.removeAllViews();
            Ut.logI(logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        if (bannerContainer.getParent() == null || container != bannerContainer.getParent()) {
            ViewParent parent = bannerContainer.getParent();
            if (parent != null) {
                ((ViewGroup) bannerContainer.getParent()).removeView(bannerContainer);
            }
            bannerLayoutParams = createTopBottomParams(container, adConfig);
            DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            if (Ut.isScreenOriatationLandscape(activity)) {
                bannerLayoutParams.width = dm.heightPixels;
            }
            container.addView(bannerContainer, bannerLayoutParams);
        }
        return bannerContainer;
    }

    /**
     * Uses the same detach-and-rebuild pattern as obtainBannerContainer, but with the top-right
     * params from createCornerParams. In landscape it takes half the width and one eighth of the
     * height, so a 2400x1080 screen gives 1200x135 px. Any exception is printed and swallowed, and
     * the container that was built is returned even if it was never attached.
     */
    private ViewGroup obtainTemplateContainer() {
        try {
            if (templateContainer != null) {
                ViewParent parent = templateContainer.getParent();
                if (parent != null) {
                    ((ViewGroup) templateContainer.getParent()).removeView(templateContainer);
                }
                templateContainer = null;
            }
            if (templateContainer == null) {
                templateContainer = new FrameLayout(activity);
            } else {
                templateContainer.removeAllViews();
                Ut.logI(logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            if (templateContainer.getParent() == null || container != templateContainer.getParent()) {
                ViewParent parent = templateContainer.getParent();
                if (parent != null) {
                    ((ViewGroup) templateContainer.getParent()).removeView(templateContainer);
                }
                templateLayoutParams = createCornerParams(container, adConfig);
                DisplayMetrics dm = activity.getResources().getDisplayMetrics();
                if (Ut.isScreenOriatationLandscape(activity)) {
                    templateLayoutParams.width = dm.widthPixels / 2;
                    templateLayoutParams.height = dm.heightPixels / 8;
                }
                container.addView(templateContainer, templateLayoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return templateContainer;
    }


    /**
     * Round robin over the shared list. With ids [a, b, c] and rotationIndex 2, it returns c and
     * moves to 3, and the next call resets to 0 and returns a. It returns null when the list is
     * empty or an exception occurs.
     */
    final String nextPlacementId() {
        try {
            if (placementIds == null || placementIds.size() == 0) {
                return null;
            }
            // The wrap check runs before the read, so an index left past the end, for example
            // after the list was used at a larger size, restarts at 0 instead of throwing.
            if (rotationIndex >= placementIds.size()) {
                rotationIndex = 0;
            }
            String sid = placementIds.get(rotationIndex);
            rotationIndex++;
            return sid;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returning here while ads are disabled skips the re-post below, and that ends the reload
     * cycle. Otherwise the next run is queued before the request, so a load error or an empty
     * result does not stop the cycle.
     */
    private void loadBanner() {
        if (!Entry.adEnabled) {
            Ut.logD(logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // schedule the next template reload
        reloadHandler.sendEmptyMessageDelayed(REFRESH_MSG_WHAT, reloadIntervalSeconds * 1000);

        MMAdConfig config = new MMAdConfig();
        config.supportDeeplink = true;

        config.imageWidth = 640;
        config.imageHeight = 320;

        config.viewWidth = 600;
        config.viewHeight = 90;

        // Each request rebuilds the template container, so the previous template's views are
        // detached before the new ad renders into it.
        config.setBannerContainer(obtainTemplateContainer());
        config.setBannerActivity(activity);
        Ut.logD(logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + placeId);
        // A new loader is created for each request, for the current placeId, and onCreate is
        // called on it before load.
        MMAdBanner adBanner = new MMAdBanner(activity, placeId);
        adBanner.onCreate();
        // The previous template ad is destroyed before the new request, so at most one template ad
        // is alive from this instance.
        if (templateAd != null) {
            templateAd.destroy();
            templateAd = null;
        }
        Ut.wLoad(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), HNAdType.BANNER.getAdType(), placeId, this.adConfig);
        adBanner.load(config, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoadError(MMAdError mmAdError) {
                // Errors are only logged, because the next reload is already queued.
                Ut.logD(logTag + HNAdType.BANNER.getAdType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + placeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + mmAdError);
            }

            @Override
            public void onBannerAdLoaded(List<MMBannerAd> list) {
                // templateAd was cleared before load, so an empty or null list leaves it null and
                // nothing is shown until the next scheduled reload.
                if (list != null && list.size() > 0) {
                    templateAd = list.get(0);
                }

                if (templateAd != null) {
                    Ut.wShow(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), HNAdType.BANNER.getAdType(), placeId, adConfig);

                    templateAd.show(new MMBannerAd.AdBannerActionListener() {
                        @Override
                        public void onAdClicked() {
                            Ut.logD(logTag + HNAdType.BANNER.getAdType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + placeId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            EventReporter.trackEvent(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), placeId);
                            Ut.wOnClick(HNAdType.BANNER.getAdType(), placeId, adConfig);
                            // A click on the template empties its container, and the ad stays off
                            // screen until the next reload rebuilds it.
                            if (templateContainer != null) {
                                templateContainer.removeAllViews();
                            }
                        }

                        @Override
                        public void onAdDismissed() {
                            Ut.logD(logTag + HNAdType.BANNER.getAdType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + placeId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            Ut.wOnClose(HNAdType.BANNER.getAdType(), placeId, adConfig);
                        }

                        @Override
                        public void onAdRenderFail(int i, String s) {
                            Ut.logD(logTag + HNAdType.BANNER.getAdType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + placeId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            Ut.wOnFail(HNAdType.BANNER.getAdType(), placeId, adConfig);
                        }

                        @Override
                        public void onAdShow() {
                            try {
                                Ut.logD(logTag + HNAdType.BANNER.getAdType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + placeId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                EventReporter.trackEvent(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), placeId);
                                // JSONObject.put declares JSONException, and adConfig may be null,
                                // so the try keeps a failure here from escaping the SDK callback.
                                adConfig.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                                Ut.wOnShow(HNAdType.BANNER.getAdType(), placeId, adConfig);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                }
            }
        });

    }

    /**
     * The work is posted to the UI thread, so SDK callbacks on any thread can call this. The work
     * runs later, not before this method returns. The container stays attached and only loses its
     * children, and the adBanner reference is dropped without calling destroy.
     */
    private void clearViews() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bannerContainer != null) {
                    bannerContainer.removeAllViews();
                }

                if (adBanner != null) {
                    adBanner = null;
                }
            }
        });
    }

    /**
     * Returns null when container or adConfig is null, or when container is not a FrameLayout,
     * LinearLayout or RelativeLayout. Both supported simple layouts get full width, wrapped height
     * and horizontal centring.
     */
    protected ViewGroup.LayoutParams createTopBottomParams(ViewGroup container, JSONObject adConfig) {

        ViewGroup.MarginLayoutParams lp = null;

        if (container == null || adConfig == null) {
            return lp;
        }

        if (container instanceof FrameLayout) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            String position = adConfig.optString(positionKey);
            if (positionTopValue.equals(position)) {
                layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            } else {
                layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            }
            lp = layoutParams;
        } else if (container instanceof LinearLayout) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            String position = adConfig.optString(positionKey);
            if (positionTopValue.equals(position)) {
                layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            } else {
                layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            }
            lp = layoutParams;
        } else if (container instanceof RelativeLayout) {
            // The RelativeLayout branch also adds rules to the container's own layout params. That
            // cast needs the container itself to sit inside a RelativeLayout; otherwise it throws
            // ClassCastException.
            RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) container.getLayoutParams();
            containerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            RelativeLayout.LayoutParams bannerLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            bannerLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            String position = adConfig.optString(positionKey);
            if (positionTopValue.equals(position)) {
                containerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                bannerLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            } else {
                containerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                bannerLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            }

            lp = bannerLp;
        }

        return lp;
    }

    /**
     * Skips duplicates, and skips null or empty ids through TextUtils.isEmpty, so the rotation
     * list holds only distinct usable ids.
     */
    private void addPlacementId(String asId) {
        if (placementIds != null && !placementIds.contains(asId)) {
            if (!TextUtils.isEmpty(asId)) {
                placementIds.add(asId);
            }
        }
    }

    /**
     * Always anchors to the top-right and ignores positionKey, but it still returns null when
     * adConfig is null.
     */
    protected ViewGroup.LayoutParams createCornerParams(ViewGroup container, JSONObject adConfig) {

        ViewGroup.MarginLayoutParams lp = null;

        if (container == null || adConfig == null) {
            return lp;
        }

        if (container instanceof FrameLayout) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
            lp = layoutParams;
        } else if (container instanceof LinearLayout) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
            lp = layoutParams;
        } else if (container instanceof RelativeLayout) {
            RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) container.getLayoutParams();
            containerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            RelativeLayout.LayoutParams bannerLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            containerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            containerParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            bannerLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            bannerLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp = bannerLp;
        }

        return lp;
    }

    /**
     * Runs on every load and show, so the latest config wins. jsonConfig must not be null. The
     * refresh interval defaults to 0 (off), reload-on-show to false, and the reload interval to 15
     * seconds.
     */
    private void readConfig(JSONObject jsonConfig) {
        refreshIntervalSeconds = jsonConfig.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        reloadOnShow = jsonConfig.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        reloadIntervalSeconds = jsonConfig.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 15);
        if (reloadIntervalSeconds <= 15) {
            reloadIntervalSeconds = DEFAULT_RELOAD_SECONDS;
        }
        Ut.logI(logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonConfig.toString());
    }

    /**
     * The throttle uses whole seconds from integer division. If the last accepted call was at t, a
     * call at t+2.9 s gives 2 and is rejected, while one at t+3.0 s gives 3 and goes ahead.
     * Math.abs keeps a clock set backwards from blocking loads forever. lastShowTime is updated
     * before the asynchronous init, so calls that arrive before the callback are also throttled.
     */
    final void loadAd(final Activity activity, final String scenario, final boolean finishLoop, final IHNAdListener adListener) {

        Ut.logD(logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (!Entry.adEnabled) {
            Ut.logD(logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        if (Math.abs(System.currentTimeMillis() - lastShowTime) / 1000 < 3) {
            Ut.logD(logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        lastShowTime = System.currentTimeMillis();

        Entry.initMiMo(activity, new BannerLoadCallback(this, scenario, activity, finishLoop, adListener));
    }

    /**
     * GONE rather than INVISIBLE, so a hidden banner takes no layout space in the host container.
     */
    private void setContainersVisible(boolean visibleFlag) {
        Ut.logD(logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + visibleFlag + StringDecoder.decode(new byte[]{}, new byte[]{}) + bannerContainer + StringDecoder.decode(new byte[]{}, new byte[]{}) + placeholderView);

        if (visibleFlag) {
            if (bannerContainer != null) {
                bannerContainer.setVisibility(View.VISIBLE);
            }
            if (placeholderView != null) {
                placeholderView.setVisibility(View.VISIBLE);
            }
        } else {
            if (bannerContainer != null) {
                bannerContainer.setVisibility(View.GONE);
            }
            if (placeholderView != null) {
                placeholderView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Order matters here. A shown ad is first destroyed, so the null check below sends the call to
     * loadAd, which also gets the listener. Only an ad that was loaded but not yet shown reaches
     * bannerAd.show.
     */
    final void showAd(final Activity activity, final String scenario, final IHNAdListener adListener) {
        Ut.logD(logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + bannerAd);

        if (!Entry.adEnabled) {
            Ut.logD(logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        if (adShown) {
            if (bannerAd != null) {
                bannerAd.destroy();
            }
            bannerAd = null;
            adShown = false;
        }

        if (bannerAd == null) {
            loadAd(activity, scenario, true, adListener);
            return;
        }

        // Arms the periodic refresh loop once. Later calls from that loop's runnable see a
        // non-null handler and do not start another.
        if (refreshHandler == null) {
            Ut.logI(logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            refreshBannerTemplateAd();
        }

        Ut.logD(logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + bannerAd);
        adReady = false;
        Ut.wShow(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), HNAdType.BANNER.getAdType(), placeId, this.adConfig);
        bannerAd.show(new MMBannerAd.AdBannerActionListener() {
            @Override
            public void onAdShow() {
                adShown = true;
                Ut.logD(logPrefix  + StringDecoder.decode(new byte[]{}, new byte[]{}));
                EventReporter.trackEvent(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), placeId);
                Ut.vOnShow(placeId);
                Ut.wOnShow(HNAdType.BANNER.getAdType(), placeId, adConfig);

                if (adListener != null) {
                    adListener.onAdShow();
                }
            }

            // A click is reported as a click and then also treated as a close: the views are
            // cleared and the listener gets onAdDismissed right after onAdClick.
            @Override
            public void onAdClicked() {
                Ut.logD(logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                EventReporter.trackEvent(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), placeId);
                Ut.vOnClick(placeId);
                Ut.wOnClick(HNAdType.BANNER.getAdType(), placeId, adConfig);

                if (adListener != null) {
                    adListener.onAdClick();
                }
                clearViews();
                Ut.logD(logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                Ut.vOnClose(placeId);
                if (adListener != null) {
                    adListener.onAdDismissed();
                }
            }

            @Override
            public void onAdDismissed() {
                Ut.logD(logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                clearViews();
                Ut.vOnClose(placeId);
                Ut.wOnClose(HNAdType.BANNER.getAdType(), placeId, adConfig);
                if (adListener != null) {
                    adListener.onAdDismissed();
                }
            }

            @Override
            public void onAdRenderFail(int category, String message) {
                Ut.logD(logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                clearViews();
                Ut.vOnFail(placeId);
                Ut.wOnFail(HNAdType.BANNER.getAdType(), placeId, adConfig);
                // Records the failure time in LOG_TAG under this adId. load compares entries like
                // this against the current time to skip loads that come too soon.
                LOG_TAG.put(adId + StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
                if (adListener != null) {
                    adListener.onAdFailed(new HNAdError(category, message));
                }
            }
        });
    }

    /**
     * A non-empty scenario becomes the current placeId and is added to the rotation list. An empty
     * one keeps the previous placeId.
     */
    @Override
    public void entryAdScenario(String scenario) {
        super.entryAdScenario(scenario);
        if (!TextUtils.isEmpty(scenario)) {
            this.placeId = scenario;
            addPlacementId(scenario);
        }
    }

    /**
     * Reports ready regardless of whether any ad is loaded. adReady is not consulted.
     */
    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void load(final Activity activity, ViewGroup container, final String scenario, JSONObject jsonConfig, final IHNAdListener adListener) {
        super.load(activity, container, scenario, jsonConfig, adListener);

        if (!Entry.adEnabled) {
            Ut.logD(logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // A ready ad is announced without reading config or touching placement ids.
        if (adReady) {
            Ut.logD(logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (adListener != null) {
                adListener.onAdReady();
            }
            return;
        }

        readConfig(jsonConfig);
        // Reads two timestamps from LOG_TAG for this adId. When both are under 1000 ms old (for
        // example 400 ms and 700 ms), the load is skipped and only the scenario is registered. If
        // either is 1500 ms old, loading goes ahead.
        Long timestamp = LOG_TAG.get(adId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (timestamp != null) {
            timestamp = LOG_TAG.get(adId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (timestamp != null) {
                long failMiss = Math.abs(System.currentTimeMillis() - LOG_TAG.get(adId + StringDecoder.decode(new byte[]{}, new byte[]{})));

                long readyMiss = Math.abs(System.currentTimeMillis() - LOG_TAG.get(adId + StringDecoder.decode(new byte[]{}, new byte[]{})));

                Ut.logD(logPrefix+ StringDecoder.decode(new byte[]{}, new byte[]{}) + failMiss + StringDecoder.decode(new byte[]{}, new byte[]{}) + readyMiss);

                if (failMiss < 1000 && readyMiss < 1000) {
                    Ut.logD(logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    addPlacementId(scenario);
                    return;
                }
            }
        }
        // loadAd may still drop this call through its own 3-second throttle, but the scenario is
        // registered either way.
        loadAd(activity, scenario, true, adListener);
        addPlacementId(scenario);
    }

    /**
     * Removing the pending message is what stops the template reload cycle. Clearing
     * refreshHandler lets a later showAd arm a new refresh loop.
     */
    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
        if(null != templateAd) {
            templateAd.destroy();
            templateAd=null;
        }
        reloadHandler.removeMessages(REFRESH_MSG_WHAT);
        if (refreshHandler != null) {
            refreshHandler.removeCallbacks(refreshRunnable);
            refreshHandler = null;
        }

    }

    /**
     * Arms a main-looper loop that calls showAd every refreshIntervalSeconds. With 30, the first
     * call comes 30 s after arming and then every 30 s. Each tick checks the interval again, so
     * after readConfig sets it to 0, the next tick removes the handler and runnable, and a later
     * call can arm again.
     */
    public void refreshBannerTemplateAd() {
        Ut.logD(logPrefix  + refreshIntervalSeconds + StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (refreshIntervalSeconds > 0) {
            if (refreshHandler == null) {
                refreshHandler = new Handler(Looper.getMainLooper());
                refreshRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (refreshIntervalSeconds > 0) {
                            Ut.logD(logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            showAd(activity, placeId, adListener);
                            refreshHandler.postDelayed(this, refreshIntervalSeconds * 1000);
                        } else {
                            if (refreshHandler != null) {
                                refreshHandler.removeCallbacks(this);
                            }
                            refreshHandler = null;
                            refreshRunnable = null;
                        }
                    }
                };
                refreshHandler.postDelayed(refreshRunnable, refreshIntervalSeconds * 1000);
            }
        } else {
            Ut.logD(logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public void setVisibility(boolean visible) {
        super.setVisibility(visible);

        if (!Entry.adEnabled) {
            Ut.logD(logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // Hiding only changes visibility. It leaves the refresh and reload timers running.
        this.visible = visible;

        if (!visible) {
            // hide
            setContainersVisible(false);
        } else {
            // show
            setContainersVisible(true);
            // When the banner is shown again with no ad ready, its old views are cleared and a new
            // load uses the current placeId and listener.
            if (!adReady) {
                clearViews();
                loadAd(activity, placeId, true, adListener);
            }
        }
    }

    @Override
    public void show(final Activity activity, ViewGroup container, final String scenario, JSONObject jsonConfig, final IHNAdListener adListener) {
        super.show(activity, container, scenario, jsonConfig, adListener);

        if (!Entry.adEnabled) {
            Ut.logD(logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        readConfig(jsonConfig);

        // clearViews is posted to the UI thread, so the emptying may run after showAd has started
        // here.
        clearViews();
        showAd(activity, scenario,  adListener);
        // The reload cycle starts only if this instance has not started it before, reloadOnShow is
        // set, this scenario was never used this way in the process, and Entry.keyControlFallback
        // is true. After the first delay, loadBanner keeps the cycle going by itself.
        if (!refreshPending) {
            if (reloadOnShow && !shownPlacementIds.contains(scenario)) {
                if (Entry.keyControlFallback) {
                    shownPlacementIds.add(scenario);
                    refreshPending = true;
                    reloadHandler.sendEmptyMessageDelayed(REFRESH_MSG_WHAT, reloadIntervalSeconds * 1000);
                }
            }
        }

        // The scenario is registered last, after the show attempt, whatever that attempt returned.
        addPlacementId(scenario);
    }
}
