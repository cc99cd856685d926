/*
 * Wraps a single ad load for one position and turns the ad source's callbacks into calls on the
 * app's IHNAdListener. Each instance builds a key from posId and a per-instance uuid and uses it
 * to move the ad held in the shared AdController between pending and ready collections. A
 * main-looper Handler keeps reloading the ad with growing delays while adStore still lists pending
 * keys. Every incoming event goes through dispatchResult, which updates the AdSourceQueue state,
 * forwards the event to the listener on the UI thread and, in debug builds, posts a report with a
 * 3 s duplicate filter shared across all instances.
 */
package com.hn.union.ad.sdk.pri.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.hn.cc.config.AdConfigManager;
import com.hn.cc.config.AdEventType;
import com.hn.cc.config.AdSourceQueue;
import com.hn.cc.config.ApiResponse;
import com.hn.cc.config.ConfigResponse;
import com.hn.cc.config.EncodedItem;
import com.hn.cc.config.EntryDao;
import com.hn.cc.config.LocalRecord;
import com.hn.cc.config.Requester;
import com.hn.cc.config.ResultCallback;
import com.hn.cc.config.ServerInfo;
import com.hn.cc.config.StringDecoderOther;
import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdInternalListener;
import com.hn.union.ad.sdk.platform.IHNAdListener;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class EventHook implements IHNAdInternalListener {

    private static final String TAG = EventHook.class.getSimpleName();

    private static final String KEY_SEPARATOR = StringDecoderOther.decode(
            new byte[]{},
            new byte[]{}
    );

    private final int baseDelayMs = 10000; // base delay in milliseconds

    private static final long DUPLICATE_WINDOW_MS = 3000L;
    private static final long RETRY_BASE_DELAY_MS = 10000L;
    private static final long RETRY_MAX_DELAY_MS = 20000L;

    /**
     * The Handler acts only on messages with this what code, so other messages posted to it are
     * passed through untouched.
     */
    private static final int RETRY_MESSAGE = 10086;
    private Handler handler;
    /**
     * Counts the reloads the retry loop has done; each one adds 3 s to the next delay.
     */
    private int retryCount;
    private HNAdType adType;
    private String posId;
    private Map<String, String> extras;
    private ApiResponse adQueue;
    private EncodedItem adData;
    private Activity activity;
    private IHNAdListener listener;
    private String uuid;
    private AdController adStore;

    /**
     * Makes schedulePending run only once per instance, even if it is called again before the ad
     * is ready.
     */
    private boolean requested;
    private EventHook selfHook;
    /**
     * When true, the READY callback is kept from the listener; dispatchResult clears it on the UI
     * thread after a forwarded READY, SHOW, CLICK or DISMISS.
     */
    private boolean autoLoad;
    private int adIndex;

    private String extra;

    public void setIsAutoLoad(boolean isAutoLoad) {
        this.autoLoad = isAutoLoad;
    }

    /**
     * Counts FAILED and SHOW events that called markFailed; it stops at 10000, and after that such
     * events no longer change the queue.
     */
    private int failureCount;
    private Map<String, AdEventType> pendingEvents = new HashMap<>();
    /**
     * Static, so every EventHook in the process shares one map from report key to last send time,
     * and duplicates are filtered across instances.
     */
    private static Map<String, Long> LAST_SHOWN_TIMES = new HashMap<>();

    public EventHook(Activity context, HNAdType type,
                     String posId, ApiResponse queue,
                     IHNAdListener listener, AdController adStore,
                     int index, Map<String, String> extras, String extra) {
        this.activity = context;
        this.adType = type;
        this.posId = posId;
        this.adQueue = queue;
        // The handler checks this for null before reloading, but loadAd and reportEvent use it
        // without a check, so they need a non-null item.
        this.adData = AdSourceQueue.getAdItem(posId);
        this.listener = listener;
        // The random UUID, with a decoded substring replaced, makes this instance's key in
        // adStore's collections different from other loads for the same posId.
        this.uuid = UUID.randomUUID().toString()
                .replace(
                        Ut.deCode(
                                StringDecoderOther.decode(
                                        new byte[]{},
                                        new byte[]{}
                                )
                        ),
                        Ut.deCode("")
                );
        this.adStore = adStore;
        this.adIndex = index;
        this.extras = extras;
        this.extra = extra;
        // The anonymous Handler below needs this reference, because inside it "this" means the
        // Handler and not the listener passed to loadItem.
        this.selfHook = this;
        // Bound to the main looper, so retries run and reload on the main thread whatever thread
        // builds the hook.
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == RETRY_MESSAGE) {
                    Ut.logD(StringDecoderOther.decode(
                            new byte[]{},
                            new byte[]{}
                    ));
                    // Any pending key in adStore keeps the loop going, not just this instance's;
                    // once the set is empty or null, or adData is null, no new message is posted
                    // and the loop ends.
                    if (adStore.pendingAdKeys != null
                            && adStore.pendingAdKeys.size() > 0) {
                        if (null != adData) {
                            adStore.loadItem(
                                    adData,
                                    posId, adIndex, extras, selfHook
                            );
                            // The count is raised before the delay is worked out, so the first
                            // reload in this branch is followed by a delay of 13 s.
                            retryCount++;
                            // back off by 3 s per retry, capped at the maximum delay
                            long delay = baseDelayMs + retryCount * 3000;
                            // Example: retries 1 to 3 wait 13000, 16000 and 19000 ms; retry 4
                            // would wait 22000 ms and is capped at 20000, as is every later retry.
                            if (delay > RETRY_MAX_DELAY_MS) {
                                delay = RETRY_MAX_DELAY_MS;
                            }
                            // Each pass posts the next message itself, so the loop keeps going
                            // only through this line.
                            handler.sendEmptyMessageDelayed(RETRY_MESSAGE, delay);
                            Ut.logD(StringDecoderOther.decode(
                                    new byte[]{},
                                    new byte[]{}
                            ) + retryCount);
                        }
                    }
                }
            }
        };
    }

    /**
     * Drops this instance's key from the ready keys and asks adStore to show with auto-load for
     * the position.
     */
    private void clearPending() {
        adStore.adKeys.remove(
                posId
                        + StringDecoderOther.decode(
                        new byte[]{},
                        new byte[]{}
                )
                        + uuid
        );
        adStore.showAutoLoad(posId, true);
    }

    private void schedulePending() {
        String pending = posId
                + StringDecoderOther.decode(
                new byte[]{},
                new byte[]{}
        )
                + uuid;

        // Skips the work if this instance has already asked, or if the same key is already
        // pending, so a key gets only one retry loop.
        if (!requested && !adStore.pendingAdKeys.contains(pending)) {
            requested = true;
            // Saves the ad object adStore holds at this moment under the pending key, before the
            // key is marked pending and the first 10 s retry is set.
            adStore.pendingAdCache.put(pending, adStore.ad);
            Ut.logD(
                    StringDecoderOther.decode(
                            new byte[]{},
                            new byte[]{}
                    ) + pending
            );
            adStore.pendingAdKeys.add(pending);
            handler.sendEmptyMessageDelayed(RETRY_MESSAGE, baseDelayMs);
        }
    }

    /**
     * Moves the key from pending to ready: the current adStore.ad is cached under it and added to
     * adKeys before the key leaves pendingAdKeys.
     */
    private void recordReady() {
        String key = posId
                + StringDecoderOther.decode(
                new byte[]{},
                new byte[]{}
        )
                + uuid;
        adStore.adCache.put(key, adStore.ad);
        adStore.adKeys.add(key);
        Ut.logD(
                StringDecoderOther.decode(
                        new byte[]{},
                        new byte[]{}
                ) + key
        );
        // With the key gone from pendingAdKeys, the retry loop stops at its next message once no
        // other pending keys remain.
        adStore.pendingAdKeys.remove(key);
    }


    /**
     * Keeps one local record per uuid and adData name: the first call inserts one built from
     * adData, posId, uuid and the ad type with count 1, and each later call raises the count by
     * one.
     */
    private void loadAd() {
        LocalRecord record = EntryDao.getEntry(
                this.activity,
                this.uuid,
                this.adData.getName()
        );
        if (record == null) {
            LocalRecord entity = new LocalRecord();
            entity.name = this.adData.getName();
            entity.path = this.adData.getLabel();
            entity.url = this.adData.getUrl();
            entity.status = this.adData.getDecodedValue();
            entity.time = this.posId;
            entity.count = 1;
            entity.extra = this.uuid;
            entity.content = adType.getAdType();
            EntryDao.insertEntry(this.activity, entity);
        } else {
            record.count++;
            EntryDao.updateEntry(this.activity, record);
        }
    }

    /**
     * Called only after a report passes isDuplicate, so a dropped duplicate does not move the 3 s
     * window forward.
     */
    private void recordShown(String key) {
        LAST_SHOWN_TIMES.put(
                key,
                System.currentTimeMillis()
        );
    }

    /**
     * Used by the callbacks that carry no type or id; null type makes reportEvent fall back to the
     * field.
     */
    private void dispatch(AdEventType eventType, HNAdError error) {
        dispatchResult(eventType, error, null, null);
    }

    private void dispatchResult(final AdEventType event,
                                final HNAdError error,
                                HNAdType type, String id) {
        String eventName = event.getName();
        Ut.logD(
                StringDecoderOther.decode(
                        new byte[]{},
                        new byte[]{}
                ) + eventName
        );
        final String pos = posId;
        // A FAILED event with nothing left for the position in AdSourceQueue skips the listener:
        // the position is marked shown, adStore is given the next item with an error text built
        // from the code and message, and the method returns. The error must be non-null here.
        if (event == AdEventType.FAILED
                && !AdSourceQueue.hasAd(pos)) {
            String key = error.getErrorCode()
                    + StringDecoderOther.decode(
                    new byte[]{},
                    new byte[]{}
            )
                    + error.getErrorMsg();
            Ut.logD(key);
            Ut.logD(
                    StringDecoderOther.decode(
                            new byte[]{},
                            new byte[]{}
                    )
            );
            AdSourceQueue.markShown(pos);
            adStore.handleResponse(
                    AdSourceQueue.getNextAdItem(pos),
                    key,
                    posId, adIndex, extras
            );
            return;
        }
        // A FAILED or SHOW event while the queue still has an ad marks the position failed; a SHOW
        // with no ad left marks it shown instead. A FAILED that gets past the first branch always
        // has an ad, so it is handled here before reaching the listener.
        if ((event == AdEventType.FAILED
                || event == AdEventType.SHOW)
                && AdSourceQueue.hasAd(pos)
                && failureCount < 10000) {
            failureCount++;
            AdSourceQueue.markFailed(pos);
        } else if (event == AdEventType.SHOW
                && !AdSourceQueue.hasAd(pos)) {
            AdSourceQueue.markShown(pos);
        }
        Ut.logD(
                StringDecoderOther.decode(
                        new byte[]{},
                        new byte[]{}
                ) + listener
                + StringDecoderOther.decode(
                new byte[]{},
                new byte[]{}
        ) + posId
        );

        if (listener != null) {
            Ut.logD(
                    StringDecoderOther.decode(
                            new byte[]{},
                            new byte[]{}
                    ) + activity
            );
            // The listener and the autoLoad flag are used only inside this Runnable, so every app
            // callback and autoLoad change runs on the UI thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switch (event) {
                        case READY: {
                            Ut.logD(
                                    StringDecoderOther.decode(
                                            new byte[]{},
                                            new byte[]{}
                                    )
                            );
                            // Example: an auto-loaded hook's first READY is not passed on, but it
                            // still clears autoLoad below, so a later READY does reach the
                            // listener.
                            if (!autoLoad) {
                                listener.onAdReady();
                            }
                        }
                        break;
                        case SHOW: {
                            Ut.logD(
                                    StringDecoderOther.decode(
                                            new byte[]{},
                                            new byte[]{}
                                    )
                            );
                            listener.onAdShow();
                        }
                        break;
                        case CLICK: {
                            Ut.logD(
                                    StringDecoderOther.decode(
                                            new byte[]{},
                                            new byte[]{}
                                    )
                            );
                            listener.onAdClick();
                        }
                        break;
                        case DISMISS: {
                            Ut.logD(
                                    StringDecoderOther.decode(
                                            new byte[]{},
                                            new byte[]{}
                                    )
                            );
                            listener.onAdDismissed();
                        }
                        break;
                        case REWARD: {
                            Ut.logD(
                                    StringDecoderOther.decode(
                                            new byte[]{},
                                            new byte[]{}
                                    )
                            );
                            listener.onAdReward();
                        }
                        // REWARD and FAILED return before the line that clears autoLoad, so they
                        // leave the flag as it is.
                        return;
                        case FAILED: {
                            Ut.logD(
                                    StringDecoderOther.decode(
                                            new byte[]{},
                                            new byte[]{}
                                    )
                            );
                            listener.onAdFailed(error);
                        }
                        return;
                        default:
                            return;
                    }
                    // Reached only after the READY, SHOW, CLICK or DISMISS break.
                    autoLoad = false;
                }
            });
        }

        // ad ready
        switch (event) {
            // The five cases share one branch; FAILED and any other event are never reported from
            // here.
            case READY:
                // ad show
            case SHOW:
                // ad click
            case CLICK:
                // ad dismiss
            case DISMISS:
                // ad reward
            case REWARD:
                if (AdConfigManager.isDebugEnabled()) {
                    reportEvent(event, type, id, Ut.deCode(""));
                }
                break;
            default:
                break;
        }
    }

    /**
     * An entry of 0 counts as no earlier send.
     */
    private boolean isDuplicate(String key) {
        Long lastTime = LAST_SHOWN_TIMES.get(key);
        if (lastTime != null && 0 != lastTime) {
            // Math.abs makes a clock that has moved back count the same as one that has moved
            // forward.
            long diff = Math.abs(System.currentTimeMillis() - lastTime);
            // Example: a report sent at 1000 ms means the same key at 3500 ms (2500 ms later) is
            // dropped, and one at 4500 ms (3500 ms later) is sent.
            if (diff <= DUPLICATE_WINDOW_MS) {
                Ut.logD(
                        StringDecoderOther.decode(
                                new byte[]{},
                                new byte[]{}
                        ) + key
                );
                return true;
            }
        }
        return false;
    }

    /**
     * Fills a ServerInfo from the event, the ad type, posId, adData and uuid, filters it against
     * the last 3 s of sends, and posts it; the callback only logs the response.
     */
    private void reportEvent(AdEventType eventType,
                             HNAdType adType,
                             String error,
                             String reason) {
        ServerInfo info = new ServerInfo();
        if (adType == null) {
            adType = this.adType;
        }
        info.setAppId(adType.getAdType());
        info.setAppKey(posId);
        // A non-empty id is written onto the adData object itself before it is attached, so the
        // change stays on that item after this call.
        if (!TextUtils.isEmpty(error)) {
            adData.setEncodedValue(error);
        }
        info.setEndpoint(adData);
        info.setChannel(uuid);
        info.setSecret(eventType.getName());
        info.setRegion(reason);

        // The duplicate key joins ad type, event name, posId and the item label, so the same event
        // for a different position or label is still sent.
        String key = info.getAppId()
                + StringDecoderOther.decode(
                new byte[]{},
                new byte[]{}
        )
                + eventType.getName()
                + StringDecoderOther.decode(
                new byte[]{},
                new byte[]{}
        )
                + info.getAppKey()
                + StringDecoderOther.decode(
                new byte[]{},
                new byte[]{}
        )
                + info.getEndpoint().getLabel();
        if (isDuplicate(key)) {
            return;
        }
        recordShown(key);
        // The send time is already recorded, so repeats within 3 s are dropped while this request
        // is still in flight.
        Requester.postRequest(
                activity,
                info,
                new ResultCallback<ConfigResponse>() {
                    @Override
                    public void onResult(ConfigResponse resp) {
                        Log.d(
                                TAG,
                                Ut.deCode(
                                        StringDecoderOther.decode(
                                                new byte[]{},
                                                new byte[]{}
                                        )
                                ) + resp
                        );
                    }
                }
        );
    }

    /**
     * Reports with a caller-given reason and no type or id, so the ad type comes from the field
     * and adData's value is left as it is.
     */
    private void dispatchMessage(AdEventType eventType, String reason) {
        reportEvent(eventType, null, null, reason);
    }

    @Override
    public void onAdReady() {
        // The key is moved to the ready cache before dispatch, so the ad is already in adStore
        // when the listener's onAdReady runs.
        recordReady();
        dispatch(AdEventType.READY, null);
    }

    @Override
    public void onAdReady(HNAdType type, String id) {
        // Same order as the no-argument READY, but the type and id go on to the debug report.
        recordReady();
        dispatchResult(AdEventType.READY, null, type, id);
    }

    @Override
    public void onAdShow() {
        dispatch(AdEventType.SHOW, null);
    }

    @Override
    public void onAdShow(HNAdType type, String id) {
        dispatchResult(AdEventType.SHOW, null, type, id);
    }

    @Override
    public void onAdClick() {
        dispatch(AdEventType.CLICK, null);
    }

    @Override
    public void onAdClick(HNAdType type, String id) {
        dispatchResult(AdEventType.CLICK, null, type, id);
    }

    @Override
    public void onAdDismissed() {
        dispatch(AdEventType.DISMISS, null);
    }

    @Override
    public void onAdDismissed(HNAdType type, String id) {
        dispatchResult(AdEventType.DISMISS, null, type, id);
    }

    @Override
    public void onAdFailed(HNAdError error) {
        dispatch(AdEventType.FAILED, error);
    }

    @Override
    public void onAdFailed(HNAdType type, String id, HNAdError error) {
        dispatchResult(AdEventType.FAILED, error, type, id);
    }

    @Override
    public void onAdReward() {
        dispatch(AdEventType.REWARD, null);
    }

    @Override
    public void onAdReward(HNAdType type, String id) {
        dispatchResult(AdEventType.REWARD, null, type, id);
    }


}
