/*
 * Drives one ad placement for a host Activity: it asks for permissions, picks a slot ID, fetches
 * the slot's configuration through Requester, and hands the chosen platform item to an IHNAd built
 * by AdFactory to show, load, or load and show. Calls flow from the public entry points through
 * checkRequest and Requester.fetchConfigData into dispatchResult, which stores the result in
 * adResults and AdSourceQueue before handleResponse reads the item back by the same ad ID.
 * Instances are shared across controllers through the static adCache and adKeys, which refreshAd
 * and findAd search to swap in a ready instance. Activity lifecycle calls are forwarded to the
 * current instance. For splash ads, a main-thread timer dismisses the ad if it was neither exposed
 * nor clicked by the timeout.
 */
package com.hn.union.ad.sdk.pri.core;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.hn.cc.config.ApiResponse;
import com.hn.cc.config.PageResult;
import com.hn.cc.config.Requester;
import com.hn.cc.config.AdConfigProvider;
import com.hn.cc.config.AdFactory;
import com.hn.cc.config.EncodedStrings;
import com.hn.cc.config.ResultCallback;
import com.hn.cc.config.PermissionRequester;
import com.hn.cc.config.DataResponse;
import com.hn.cc.config.AdSourceQueue;
import com.hn.cc.config.EncodedItem;
import com.hn.cc.config.StringDecoderOther;
import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.api.HNAdEntry;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAd;
import com.hn.union.ad.sdk.platform.IHNAdFeedAdDataListener;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.hn.union.ad.sdk.platform.IHNAdSync;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * 广告请求、加载与展示的控制器
 */
public class AdController {

    /**
     * Mode values go through dispatchResult into handleResponse and EventHook; loadWithScene uses
     * MODE_SHOW, showAutoLoad uses MODE_LOAD and loadWithParams uses MODE_LOAD_AND_SHOW.
     */
    private static final int MODE_SHOW = 1;           // 展示广告
    private static final int MODE_LOAD = 2;           // 仅加载广告
    private static final int MODE_LOAD_AND_SHOW = 3;   // 加载并展示
    /**
     * Used only by showAutoLoad; the other entry points are not throttled.
     */
    private static final long MIN_REQUEST_INTERVAL_MS = 3000L;  // 最小请求间隔（毫秒）

    /** 全局广告缓存 */
    public static Map<String, IHNAd> adCache = new HashMap<>();
    /**
     * Keys of adCache that findAd scans; a key matches when it contains the placement ID as a
     * substring, and loadItem builds keys as the ad ID, a fixed separator and the code ID. Being
     * static, it is shared by every controller in the process.
     */
    public static Set<String> adKeys = new HashSet<>();
    public static Map<String, IHNAd> pendingAdCache = new HashMap<>();
    /**
     * loadItem drops a key from this set when the instance for that key already reports ready,
     * instead of starting a new load.
     */
    public static Set<String> pendingAdKeys = new HashSet<>();

    /**
     * 按广告位缓存的配置结果
     */
    public static Map<String, DataResponse> adResults = new HashMap<>();

    /**
     * Passed to every IHNAd call and used for permission requests, network checks, orientation and
     * class loading.
     */
    private Activity activity;              // 宿主 Activity
    private ViewGroup container;          // 展示广告的容器
    private IHNAdListener adListener;       // 广告回调
    private HNAdType adType;                // 广告类型
    /**
     * Replaced by refreshAd with a ready cached instance, by cache lookups for reward and
     * full-screen video, and by AdFactory when the platform class differs; lifecycle methods
     * forward to whichever instance is current.
     */
    public IHNAd ad;                       // 当前广告实例（第三方 SDK 封装）
    /**
     * Set by loadWithScene before fetching, but by showAutoLoad only once its result arrives;
     * until then refreshAd and setVisible search with null and findAd returns nothing.
     */
    private String placementId;            // 当前请求的广告位 ID
    /**
     * Built once, on the first handleResponse that reaches the dispatch step, from that call's
     * response, mode, data map and code ID, and reused afterwards; showAutoLoad can pass its
     * auto-load flag only after it exists.
     */
    private EventHook eventHook;                 // 广告事件触发桥梁
    /**
     * Copied from the response's skip flag on every handleResponse, so it can turn false again
     * with the next response.
     */
    public boolean rewardEarned;           // 为 true 时激励视频不展示广告直接发放奖励
    /**
     * Static, so setting it on one controller changes it for all; handleResponse and loadItem copy
     * it into the ad params under ENTRY_CLS_NAME_KEY.
     */
    private static String currentAdId = null;
    private String codeId;                 // 当前使用的第三方广告位 ID
    /**
     * Zero until the first accepted showAutoLoad call, which keeps the throttle check off for that
     * first call.
     */
    private long lastRequestTime;          // 上次请求时间

    /**
     * Bound to the main looper so timeoutTask runs on the UI thread; it is nulled when the timeout
     * fires, after which showWithPermission no longer starts the timer for this controller.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private int splashTimeoutMs = 2000;        // 默认开屏超时时间
    private int elapsedMs;                     // 当前开屏已用时时间
    /**
     * Polls every 500 ms and raises elapsedMs after each repost; with the default 2000 ms it runs
     * at 0, 500, 1000, 1500 and 2000 ms and acts on the fifth run, while a 2100 ms timeout acts at
     * 2500 ms because the count moves in 500 ms steps.
     */
    private Runnable timeoutTask = new Runnable() {

        @Override
        public void run() {

            if (elapsedMs >= splashTimeoutMs) {

                Ut.logI(StringDecoderOther.decode(new byte[]{}, new byte[]{}));

                // Only a splash that was neither clicked nor exposed is dismissed; adListener must
                // then be an HNSplashAd.ECSplashListener or the cast throws.
                if (adType == HNAdType.SPLASH) {
                    HNSplashAd.ECSplashListener listener = (HNSplashAd.ECSplashListener) adListener;
                    if (listener != null) {
                        if (listener.clicked) {
                            Ut.logI(StringDecoderOther.decode(new byte[]{}, new byte[]{}));
                        } else {
                            if (listener.exposed) {
                                Ut.logI(StringDecoderOther.decode(new byte[]{}, new byte[]{}));
                            } else {
                                Ut.logI(StringDecoderOther.decode(new byte[]{}, new byte[]{}));
                                listener.onAdDismissed();
                            }
                        }
                    } else {
                        Ut.logI(StringDecoderOther.decode(new byte[]{}, new byte[]{}));
                    }
                }
                // Removes any pending repost and drops the handler and task, so the timer acts at
                // most once per controller.
                handler.removeCallbacks(this);
                elapsedMs = 0;
                handler = null;
                timeoutTask = null;
            } else {
                handler.postDelayed(this, 500L);
                elapsedMs += 500;
            }
        }
    };

    /**
     * 销毁广告实例
     */
    public void destroy() {

        // This and the lifecycle methods below do nothing until an ad instance exists.
        if (ad != null) {
            ad.onDestroy(activity);
        }
    }

    /**
     * 在入口申请权限
     */
    public void requestPermission(final String adId) {

        // On success the slot comes from resolveSlotId when the probe class exists, otherwise from
        // AdConfigProvider, and is then loaded without showing through showAutoLoad; on failure
        // the listener gets error 103.
        HNAdEntry.requestPermission(activity, new PermissionRequester.PermissionCallback() {

            @Override
            public void onPermissionReqSuccess() {

                String slotId = isClassPresent() ? resolveSlotId(adType) : resolveEntry(adId);
                showAfterPermission(slotId);
            }

            @Override
            public void onPermissionReqFail() {

                if (adListener != null) {
                    adListener.onAdFailed(new HNAdError(
                            103,
                            Ut.deCode(StringDecoderOther.decode(new byte[]{}, new byte[]{})))
                    );
                }
            }
        });
    }

    public void setCurrentAdId(String adId) {
        // Empty IDs are ignored, so the previous static value stays in place.
        if (!Ut.isStringEmpty(adId)) {
            currentAdId = adId;
        }
    }

    public String getCurrentAdId() {
        return currentAdId;
    }

    private IHNAdFeedAdDataListener feedListener;  // Feed 广告数据回调

    public Class<?> getAdClass() {

        // Returns null when no current ad ID is set; otherwise whatever Ut.getCls resolves through
        // the Activity's class loader.
        Class<?> cls = null;
        String adId = getCurrentAdId();
        if (!Ut.isStringEmpty(adId)) {
            cls = Ut.getCls(activity.getClassLoader(), adId);
        }

        return cls;
    }

    private String resolveEntry(String adId) {
        return AdConfigProvider.getInstance().resolveAdId(adId);
    }

    public void load(String adId) {
        // Goes through the permission flow first and then shows the ad with no scenario.
        showWithPermission(adId, (String) null);
    }

    public void loadAd(String adId) {
        // Skips the permission request and shows directly through loadWithScene.
        loadWithScene(adId, (String) null);
    }

    public void showAfterPermission(String adId) {
        // Loads without showing and tells EventHook the request was not auto-loaded.
        showAutoLoad(adId, false);
    }

    public HNAdType getAdType() {
        return adType;
    }

    public AdController(Activity activity, ViewGroup container, IHNAdListener adListener, HNAdType adType) {
        this.activity = activity;
        this.container = container;
        this.adListener = adListener;
        this.adType = adType;

        // Only splash controllers read a configured timeout; a value of zero or below keeps the
        // 2000 ms default.
        if (adType == HNAdType.SPLASH) {
            int configTime = AdConfigProvider.getInstance().getSplashTimeout(activity);
            if (configTime > 0) {
                // 配置的超时时间有效时覆盖默认值
                splashTimeoutMs = configTime;
            }
            Ut.logI(StringDecoderOther.decode(new byte[]{}, new byte[]{}) + splashTimeoutMs);
        }
    }

    /**
     * 获取指定类型的默认广告位 ID（区分横竖屏）
     */
    private String resolveSlotId(HNAdType type) {

        // Each supported type picks a landscape or portrait constant from the current orientation;
        // any other type falls through to a fixed default value.
        switch (type) {
            case FEED:
                return Ut.isScreenOriatationLandscape(activity) ? EncodedStrings.FEED_LANDSCAPE_ID
                        : EncodedStrings.FEED_PORTRAIT_ID;
            case BANNER:
                return Ut.isScreenOriatationLandscape(activity) ? EncodedStrings.BANNER_LANDSCAPE_ID
                        : EncodedStrings.BANNER_PORTRAIT_ID;
            case SPLASH:
                return Ut.isScreenOriatationLandscape(activity) ? EncodedStrings.SPLASH_LANDSCAPE_ID
                        : EncodedStrings.SPLASH_PORTRAIT_ID;
            case FULLVIDEO:
                return Ut.isScreenOriatationLandscape(activity) ? EncodedStrings.FULLVIDEO_LANDSCAPE_ID
                        : EncodedStrings.FULLVIDEO_PORTRAIT_ID;
            case INTERSTITIAL:
                return Ut.isScreenOriatationLandscape(activity) ? EncodedStrings.INTERSTITIAL_LANDSCAPE_ID
                        : EncodedStrings.INTERSTITIAL_PORTRAIT_ID;
            case REWARDVIDEO:
                return Ut.isScreenOriatationLandscape(activity) ? EncodedStrings.REWARDVIDEO_LANDSCAPE_ID
                        : EncodedStrings.REWARDVIDEO_PORTRAIT_ID;
            default:
                return StringDecoderOther.decode(new byte[]{}, new byte[]{});
        }
    }

    private PageResult buildRequest(String adId) {

        // The request carries the ad type string as title, the slot ID as subtitle and the
        // registered entry infos, and is handed to Requester.fetchConfigData by every entry point.
        PageResult requesterParams = new PageResult();
        requesterParams.setTitle(adType.getAdType());
        requesterParams.setSubtitle(adId);
        requesterParams.setEntries(HNAdEntryMgr.getEntryInfos());

        return requesterParams;
    }

    private boolean checkRequest(String adId) {

        // Checks run in order: network (114), empty ID (105), missing type (105); the first
        // failure notifies the listener and stops the request, so only one error is reported.
        if (!Ut.isNetConnect(activity)) {
            if (adListener != null) {
                adListener.onAdFailed(new HNAdError(
                        114,
                        Ut.deCode(StringDecoderOther.decode(new byte[]{}, new byte[]{}))
                ));
            }
            return false;
        }

        if (Ut.isStringEmpty(adId)) {
            if (adListener != null) {
                adListener.onAdFailed(new HNAdError(
                        105,
                        Ut.deCode(StringDecoderOther.decode(new byte[]{}, new byte[]{}))
                ));
            }
            return false;
        }

        if (adType == null) {
            if (adListener != null) {
                adListener.onAdFailed(new HNAdError(
                        105,
                        Ut.deCode(StringDecoderOther.decode(new byte[]{}, new byte[]{}))
                ));
            }
            return false;
        }

        return true;
    }

    /**
     * 广告是否可用
     *
     * @return true 表示可以直接展示或直接发放奖励
     */
    public boolean isReady() {

        // A granted skip counts as ready with no instance at all; otherwise refreshAd may first
        // swap in a ready cached instance before the current one is asked.
        if (rewardEarned) {
            return true;
        } else {
            refreshAd();
        }

        if (ad != null) {
            return ad.isReady();
        } else {
            return false;
        }
    }

    private boolean isClassPresent() {

        try {
            // Any exception from the lookup, including a missing class, yields false, which makes
            // the entry points resolve the slot through AdConfigProvider instead of the
            // orientation defaults.
            Class.forName(StringDecoderOther.decode(new byte[]{}, new byte[]{}));
            Ut.logD(StringDecoderOther.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * 广告停止
     */
    public void stop() {
        if (ad != null) {
            ad.onStop(activity);
        }
    }

    /**
     * 广告暂停
     */
    public void pause() {
        if (ad != null) {
            ad.onPause(activity);
        }
    }

    /**
     * 广告恢复
     */
    public void resume() {
        if (ad != null) {
            ad.onResume(activity);
        }
    }

    /**
     * 广告重启
     */
    public void restart() {
        if (ad != null) {
            ad.onRestart(activity);
        }
    }

    /**
     * 广告开启
     */
    public void start() {
        if (ad != null) {
            ad.onStart(activity);
        }
    }

    /**
     * 配置变化通知
     */
    public void configurationChanged(Configuration newConfig) {
        if (ad != null) {
            ad.onConfigurationChanged(activity, newConfig);
        }
    }

    /**
     * Intent 更新
     */
    public void newIntent(Intent intent) {
        if (ad != null) {
            ad.onNewIntent(activity, intent);
        }
    }

    /**
     * 保存状态
     */
    public void saveState(Bundle outState) {
        if (ad != null) {
            ad.onSaveInstanceState(activity, outState);
        }
    }

    /**
     * 设置 Feed 广告数据监听器
     */
    public void setFeedListener(IHNAdFeedAdDataListener feedListener) {

        // Kept so handleResponse and loadItem can pass it again to freshly created FEED instances.
        this.feedListener = feedListener;
        refreshAd();

        if (ad != null) {
            try {
                Class<?> clazz = ad.getClass();
                // getDeclaredMethod sees only methods declared on the concrete class, not
                // inherited ones; when none matches, the exception is printed and the listener
                // stays only in the field.
                Method method = clazz.getDeclaredMethod(StringDecoderOther.decode(new byte[]{}, new byte[]{}), IHNAdFeedAdDataListener.class);
                if (method != null) {
                    method.invoke(ad, feedListener);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 控制广告可见性
     *
     * @param isVisible 是否可见
     */
    public void setVisible(boolean isVisible) {

        // Refreshing first means visibility may be applied to a ready cached instance rather than
        // the one this controller created.
        refreshAd();

        if (ad != null) {
            try {
                // For feed and banner the label of the item queued for placementId is passed as
                // the scenario before the visibility change; with no queued item that step is
                // skipped.
                if (adType == HNAdType.FEED || adType == HNAdType.BANNER) {
                    EncodedItem adPosition = AdSourceQueue.getAdItem(placementId);
                    if (adPosition != null) {
                        String adScenario = adPosition.getLabel();
                        ad.entryAdScenario(adScenario);
                    }

                }

                ad.setVisibility(isVisible);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 场景事件
     */
    public void entryScenario(String adScenario) {

        // The reflective lookup only checks that the concrete class declares the scenario method
        // with a String parameter; the call itself goes through the interface, and a missing
        // method means the call is skipped.
        refreshAd();
        if (ad != null) {
            try {
                Class<?> clazz = ad.getClass();
                Method method = clazz.getDeclaredMethod(StringDecoderOther.decode(new byte[]{}, new byte[]{}), String.class);
                if (method != null) {
                    ad.entryAdScenario(adScenario);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private void refreshAd() {

        IHNAd tmpAd = null;

        // With no current instance the cache is always searched; an existing instance is kept when
        // it is ready or the cache is empty. Otherwise findAd searches, and its result replaces ad
        // only if ready: a not-ready ad plus a ready cache entry whose key contains placementId
        // swaps ad to that entry.
        if (ad != null && (ad == null || ad.isReady() || adCache.size() <= 0)) {
            tmpAd = null;
        } else {
            tmpAd = findAd(placementId);
        }

        if (tmpAd != null && tmpAd.isReady()) {
            ad = tmpAd;
        }
    }

    /**
     * 根据广告位 ID 查找缓存中的广告实例
     */
    private IHNAd findAd(String placementId) {

        // Iterates a copy of adKeys; the first key containing placementId with a non-null cache
        // entry wins, and since HashSet order is unspecified, which of several matches is returned
        // is not fixed. A null placementId matches nothing.
        List<String> keys = new ArrayList<>();
        keys.addAll(adKeys);

        int size = keys.size();
        for (int i = 0; i < size; i++) {

            if (keys.get(i) != null && placementId != null) {
                if (keys.get(i).contains(placementId) && adCache.get(keys.get(i)) != null) {
                    return adCache.get(keys.get(i));
                }
            }
        }

        return null;
    }

    public void showWithParams(final String adId, final Map<String, String> dataMap) {

        HNAdEntry.requestPermission(activity, new PermissionRequester.PermissionCallback() {

            @Override
            public void onPermissionReqSuccess() {

                // Resolves the slot the same way as the other permission entry points, then loads
                // and shows in one step, passing dataMap on to IHNAdSync.loadAndShow.
                String slotId = isClassPresent() ? resolveSlotId(adType) : resolveEntry(adId);
                loadWithParams(slotId, dataMap);
            }

            @Override
            public void onPermissionReqFail() {

                if (adListener != null) {
                    adListener.onAdFailed(new HNAdError(
                            103,
                            Ut.deCode(StringDecoderOther.decode(new byte[]{}, new byte[]{}))
                    ));
                }

            }
        });
    }

    public void showWithPermission(final String adId, final String adScenario) {

        HNAdEntry.requestPermission(activity, new PermissionRequester.PermissionCallback() {

            @Override
            public void onPermissionReqSuccess() {

                String slotId = isClassPresent() ? resolveSlotId(adType) : resolveEntry(adId);
                // The splash timer starts right after the request is sent, not when the config
                // arrives, so the fetch time counts against the timeout.
                loadWithScene(slotId, adScenario);
                if (adType == HNAdType.SPLASH) {
                    if (handler != null && timeoutTask != null) {
                        Ut.logI(StringDecoderOther.decode(new byte[]{}, new byte[]{}));
                        handler.post(timeoutTask);
                    } else {
                        Ut.logI(StringDecoderOther.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }

            @Override
            public void onPermissionReqFail() {

                if (adListener != null) {
                    adListener.onAdFailed(new HNAdError(
                            103,
                            Ut.deCode(StringDecoderOther.decode(new byte[]{}, new byte[]{}))
                    ));
                }

            }
        });
    }

    public void showAutoLoad(final String adId, final boolean autoLoad) {

        Ut.logD(StringDecoderOther.decode(new byte[]{}, new byte[]{}) + autoLoad);
        if (eventHook != null) {
            eventHook.setIsAutoLoad(autoLoad);
        }
        // Calls within 3000 ms of the last request fail with 110; the time is set before the fetch
        // and again on the result, so with a result at t=1200 ms a call at t=4000 ms is still
        // refused. Math.abs also refuses a call if the clock moved back by less than 3000 ms.
        if (lastRequestTime > 0L && Math.abs(System.currentTimeMillis() - lastRequestTime) <= MIN_REQUEST_INTERVAL_MS) {
            if (adListener != null) {
                adListener.onAdFailed(new HNAdError(
                        110,
                        StringDecoderOther.decode(new byte[]{}, new byte[]{})
                ));
            }
            return;
        }

        // The throttle runs before validation, so a throttled call reports only 110 and leaves
        // lastRequestTime unchanged.
        if (!checkRequest(adId)) {
            return;
        }
        lastRequestTime = System.currentTimeMillis();

        Requester.fetchConfigData(activity, buildRequest(adId), new ResultCallback<DataResponse>() {

            @Override
            public void onResult(DataResponse result) {
                placementId = adId;
                dispatchResult(result, adId, MODE_LOAD, null);
                lastRequestTime = System.currentTimeMillis();
            }

        });
    }

    public void loadWithScene(final String adId, final String adScenario) {

        if (!checkRequest(adId)) {
            return;
        }

        // Set before any fetch so refreshAd and setVisible can find cached instances while the
        // request is in flight.
        placementId = adId;
        // Reward and full-screen video reuse a cached instance with the stored adResults entry and
        // skip the fetch; ad is overwritten by the lookup even when it finds nothing, and a found
        // instance with no stored result ends in 108 from dispatchResult.
        if (adType == HNAdType.REWARDVIDEO || adType == HNAdType.FULLVIDEO) {
            ad = findAd(adId);
            if (ad != null) {
                Ut.logD(StringDecoderOther.decode(new byte[]{}, new byte[]{}));
                dispatchResult(adResults.get(adId), adId, MODE_SHOW, null, adScenario);
                return;
            } else {
                Requester.fetchConfigData(activity, buildRequest(adId), new ResultCallback<DataResponse>() {

                    @Override
                    public void onResult(DataResponse result) {

                        dispatchResult(result, adId, MODE_SHOW, null, adScenario);
                    }
                });
                return;
            }
        }

        Requester.fetchConfigData(activity, buildRequest(adId), new ResultCallback<DataResponse>() {

            @Override
            public void onResult(DataResponse result) {

                dispatchResult(result, adId, MODE_SHOW, null, adScenario);
            }
        });
    }

    public void loadWithParams(final String adId, final Map<String, String> dataMap) {

        // Not throttled and no permission step; the fetched result goes straight to load-and-show.
        if (!checkRequest(adId)) {
            return;
        }

        Requester.fetchConfigData(activity, buildRequest(adId), new ResultCallback<DataResponse>() {

            @Override
            public void onResult(DataResponse result) {

                dispatchResult(result, adId, MODE_LOAD_AND_SHOW, dataMap);
            }
        });
    }

    public void handleResponse(ApiResponse response, String message, String adId, int mode,
            Map<String, String> dataMap) {
        // Delegates with no scenario, so SCENE_ID_KEY is never added on this path.
        handleResponse(response, message, adId, mode, dataMap, null);
    }

    public void handleResponse(ApiResponse response, String message, String adId, int mode,
            Map<String, String> dataMap, String scenario) {
        try {
            // A null response means no configuration came back; the listener gets 109 with the
            // server message appended, and without a listener nothing happens.
            if (response == null) {
                if (adListener == null) {
                    return;
                }
                adListener.onAdFailed(new HNAdError(109,
                        Ut.deCode(StringDecoderOther.decode(new byte[]{}, new byte[]{})) + message));
                return;
            }

            // A skip is honoured only for reward video. By mode: MODE_SHOW and MODE_LOAD_AND_SHOW
            // call onAdDismissed then onAdReward, MODE_LOAD calls only onAdReady, and any other
            // mode returns with no callback.
            rewardEarned = response.getExtraInfo().isSkipAd();
            if (HNAdType.REWARDVIDEO.getAdType().equals(adType.getAdType())) {
                if (rewardEarned) {
                    // 直接发放奖励，不展示广告
                    Ut.logI(StringDecoderOther.decode(new byte[]{}, new byte[]{}));
                    IHNAdListener listener = adListener;
                    if (listener == null) {
                        Ut.logI(StringDecoderOther.decode(new byte[]{}, new byte[]{}));
                        return;
                    }
                    if (mode == MODE_SHOW) {
                        listener.onAdDismissed();
                    } else {
                        if (mode == MODE_LOAD) {
                            listener.onAdReady();
                            return;
                        }
                        if (mode != MODE_LOAD_AND_SHOW) {
                            return;
                        }
                        listener.onAdDismissed();
                    }
                    adListener.onAdReward();
                    return;
                }
            }

            // The item is read back from the queue that dispatchResult filled for the same ad ID;
            // without one, or without a platform, the request fails with 109.
            EncodedItem item = AdSourceQueue.getAdItem(adId);
            if (item == null || Ut.isStringEmpty(item.getPlatform())) {
                if (adListener != null) {
                    adListener.onAdFailed(new HNAdError(109,
                            Ut.deCode(StringDecoderOther.decode(new byte[]{}, new byte[]{})) + message));
                }
                return;
            }
            // A platform whose entry is not ready fails with 102, with the platform name in front
            // of the message.
            if (!HNAdEntryMgr.isEntryReady(item.getPlatform())) {
                if (adListener != null) {
                    adListener.onAdFailed(new HNAdError(102,
                            item.getPlatform()
                            + Ut.deCode(StringDecoderOther.decode(new byte[]{}, new byte[]{}))));
                }
                return;
            }

            String platform = item.getPlatform();
            String codeId = item.getLabel();
            this.codeId = codeId;
            JSONObject params = new JSONObject();
            // The existing instance is reused only when its class name equals the factory's class
            // for this platform and type; anything else gets a new instance.
            if (ad == null || !ad.getClass().getName().equals(AdFactory.getAdClassName(platform, adType))) {
                ad = AdFactory.createAd(activity, platform, adType);
            }
            try {
                // If the item's params are not valid JSON, the empty object created above is kept
                // and the request carries on.
                params = new JSONObject(item.getParams());
                Ut.logD(StringDecoderOther.decode(new byte[]{}, new byte[]{})
                        + platform
                        + StringDecoderOther.decode(new byte[]{}, new byte[]{})
                        + adType.getAdType()
                        + StringDecoderOther.decode(new byte[]{}, new byte[]{})
                        + adId
                        + StringDecoderOther.decode(new byte[]{}, new byte[]{})
                        + codeId);
            } catch (Exception e) {
                e.printStackTrace();
            }

            String entryClsName = getCurrentAdId();
            if (!Ut.isStringEmpty(entryClsName)) {
                params.put(Ut.ENTRY_CLS_NAME_KEY, entryClsName);
            }
            if (!TextUtils.isEmpty(scenario)) {
                params.put(Ut.SCENE_ID_KEY, scenario);
            }
            // A feed listener set earlier is passed again because the instance may have just been
            // created.
            IHNAdFeedAdDataListener feedAdListener = feedListener;
            if (feedAdListener != null && adType == HNAdType.FEED) {
                setFeedListener(feedAdListener);
            }
            if (eventHook == null) {
                eventHook = new EventHook(activity, adType, adId, response, adListener, this, mode, dataMap,
                        codeId);
            }

            // Each mode hands the same params and eventHook to the instance; load-and-show needs
            // an IHNAdSync instance, and any other instance fails with 109.
            if (mode == MODE_SHOW) {
                Ut.logI(Ut.deCode(StringDecoderOther.decode(
                        new byte[]{-89, 3, -108, 99, -45, -73, 1, -98, -89, 2, -116, 126, -45, -119, 1, -111},
                        new byte[]{}))
                        + platform
                        + Ut.deCode(StringDecoderOther.decode(new byte[]{}, new byte[]{}))
                        + adType.getAdType()
                        + Ut.deCode(StringDecoderOther.decode(new byte[]{}, new byte[]{}))
                        + codeId);
                ad.show(activity, container, codeId, params, eventHook);
                return;
            }
            if (mode == MODE_LOAD) {
                Ut.logI(Ut.deCode(StringDecoderOther.decode(new byte[]{}, new byte[]{}))
                        + platform
                        + Ut.deCode(StringDecoderOther.decode(new byte[]{}, new byte[]{}))
                        + adType.getAdType()
                        + Ut.deCode(StringDecoderOther.decode(new byte[]{}, new byte[]{}))
                        + codeId);
                ad.load(activity, container, codeId, params, eventHook);
                return;
            }
            if (mode == MODE_LOAD_AND_SHOW) {
                Ut.logI(StringDecoderOther.decode(new byte[]{}, new byte[]{}));
                if (ad instanceof IHNAdSync) {
                    Ut.logI(StringDecoderOther.decode(new byte[]{}, new byte[]{})
                            + platform
                            + Ut.deCode(StringDecoderOther.decode(new byte[]{}, new byte[]{}))
                            + adType.getAdType()
                            + Ut.deCode(StringDecoderOther.decode(new byte[]{}, new byte[]{}))
                            + codeId);
                    ((IHNAdSync) ad).loadAndShow(activity, container, codeId, params, eventHook, dataMap);
                    return;
                }
                adListener.onAdFailed(new HNAdError(109,
                        Ut.deCode(StringDecoderOther.decode(new byte[]{}, new byte[]{}))));
                return;
            }
            // An unknown mode only logs and calls no listener method.
            Ut.logI(StringDecoderOther.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            // Any exception thrown above ends in 109 carrying the exception message.
            e.printStackTrace();
            if (adListener != null) {
                adListener.onAdFailed(new HNAdError(109,
                        Ut.deCode(StringDecoderOther.decode(new byte[]{}, new byte[]{})) + e.getMessage()));
            }
        }
    }

    /**
     * Loads an instance for a given queue item with a caller-supplied listener instead of
     * eventHook; failures are only logged or printed, never reported to a listener.
     */
    public void loadItem(EncodedItem item, String adId, int mode, Map<String, String> dataMap,
            IHNAdListener listener) {
        try {
            if (item != null && !Ut.isStringEmpty(item.getPlatform())) {
                if (!HNAdEntryMgr.isEntryReady(item.getPlatform())) {
                    Ut.logD(StringDecoderOther.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                String platform = item.getPlatform();
                String codeId = item.getLabel();
                this.codeId = codeId;
                JSONObject params = new JSONObject();
                // The key is the ad ID, a fixed separator and the code ID, the form findAd matches
                // by substring.
                String cacheKey = adId + StringDecoderOther.decode(new byte[]{}, new byte[]{}) + codeId;
                // Reward and full-screen video take the instance cached under this key; when none
                // is cached, ad becomes null and a new instance is created below.
                if (adType == HNAdType.REWARDVIDEO || adType == HNAdType.FULLVIDEO) {
                    ad = adCache.get(cacheKey);
                }
                if (ad == null || !ad.getClass().getName().equals(AdFactory.getAdClassName(platform, adType))) {
                    ad = AdFactory.createAd(activity, platform, adType);
                }
                try {
                    params = new JSONObject(item.getParams());
                    Ut.logD(StringDecoderOther.decode(new byte[]{}, new byte[]{})
                            + platform
                            + StringDecoderOther.decode(new byte[]{}, new byte[]{})
                            + adType.getAdType()
                            + StringDecoderOther.decode(new byte[]{}, new byte[]{})
                            + adId
                            + StringDecoderOther.decode(new byte[]{}, new byte[]{})
                            + codeId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String entryClsName = getCurrentAdId();
                if (!Ut.isStringEmpty(entryClsName)) {
                    params.put(Ut.ENTRY_CLS_NAME_KEY, entryClsName);
                }
                IHNAdFeedAdDataListener feedAdListener = feedListener;
                if (feedAdListener != null && adType == HNAdType.FEED) {
                    setFeedListener(feedAdListener);
                }
                // An instance that is already ready is not loaded again; its key just leaves
                // pendingAdKeys.
                if (ad.isReady()) {
                    Ut.logI(StringDecoderOther.decode(new byte[]{}, new byte[]{}));
                    pendingAdKeys.remove(cacheKey);
                    return;
                }
                // MODE_SHOW and MODE_LOAD both only load here; MODE_LOAD_AND_SHOW needs an
                // IHNAdSync instance and otherwise does nothing, and any other mode only logs.
                if (mode != MODE_SHOW && mode != MODE_LOAD) {
                    if (mode == MODE_LOAD_AND_SHOW) {
                        Ut.logI(StringDecoderOther.decode(new byte[]{}, new byte[]{}));
                        if (ad instanceof IHNAdSync) {
                            Ut.logI(StringDecoderOther.decode(new byte[]{}, new byte[]{})
                                    + platform
                                    + Ut.deCode(StringDecoderOther.decode(new byte[]{}, new byte[]{}))
                                    + adType.getAdType()
                                    + Ut.deCode(StringDecoderOther.decode(new byte[]{}, new byte[]{}))
                                    + codeId);
                            ((IHNAdSync) ad).loadAndShow(activity, container, codeId, params, listener, dataMap);
                        }
                    } else {
                        Ut.logI(StringDecoderOther.decode(new byte[]{}, new byte[]{}));
                    }
                } else {
                    Ut.logI(StringDecoderOther.decode(new byte[]{}, new byte[]{}));
                    ad.load(activity, container, codeId, params, listener);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dispatchResult(DataResponse result, String adId, int mode, Map<String, String> dataMap) {
        dispatchResult(result, adId, mode, dataMap, null);
    }

    private void dispatchResult(DataResponse result, String adId, int mode, Map<String, String> dataMap, String scenario) {
        // Storing the result and saving the response under adId must come before handleResponse,
        // which reads the item back from AdSourceQueue; loadWithScene's cached path later reuses
        // adResults. A null result reports 108.
        if (result != null) {
            adResults.put(adId, result);
            ApiResponse response = result.getResponse();
            AdSourceQueue.saveResponse(adId, response);
            handleResponse(response, result.getMessage(), adId, mode, dataMap, scenario);
        } else {
            if (adListener != null) {
                adListener.onAdFailed(new HNAdError(108,
                        Ut.deCode(StringDecoderOther.decode(new byte[]{}, new byte[]{}))));
            }
        }
    }
}
