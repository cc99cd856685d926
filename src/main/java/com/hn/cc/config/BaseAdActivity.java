/*
 * Base activity that ties the union SDK and AdManager into the Android lifecycle. onCreate runs
 * initAds, registers the activity with the SDK, starts login, then wraps each slot from getAdSlots
 * in a listener and creates its ad through AdManager. Each wrapper forwards SDK ad events to the
 * callback bound with bindAd for its placement id. Each lifecycle override passes the event both
 * to the SDK and to every ad held by AdManager. The back key goes through the SDK quit flow
 * instead of the default handling.
 */
package com.hn.cc.config;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.api.HNAd;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.hn.union.hnu.pub.HNCUnionSDK;
import com.hn.union.hnu.spg.intface.IHNELoginResultListener;
import com.hn.union.hnu.spg.intface.IHNQuitResultListener;
import com.hn.union.hnu.spg.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseAdActivity extends Activity {
    /**
     * Wrappers built in onCreate, keyed by placement id, so that bindAd can find the wrapper it
     * needs to refresh.
     */
    Map<String, IHNAdListener> listeners = new HashMap<>();
    /**
     * Callbacks given to bindAd, keyed by placement id; a wrapper reads its callback from this
     * map.
     */
    Map<String, AdSlotCallback> slots = new HashMap<>();
    protected abstract Activity getActivity();

    /**
     * The ad returned by createAd is dropped here; video slots also start loading, because
     * AdManager preloads them.
     */
    protected void loadAd(AdSlot slot, IHNAdListener listener) {
        AdManager.getInstance().createAd(getActivity(), slot, listener);
    }

    /**
     * Binding works before or after onCreate builds the wrappers. A wrapper reads this map when it
     * is constructed, and refreshCallback lets an existing wrapper pick up a later binding.
     * Binding an id that has no slot only stores the callback.
     */
    protected void bindAd(String placementID, AdSlotCallback slot) {
        slots.put(placementID, slot);
        IHNAdListener listener = listeners.get(placementID);
        if (listener != null && listener instanceof AdListenerWrapper) {
            ((AdListenerWrapper) listener).refreshCallback();
        }
    }

    protected abstract void initAds();

    protected abstract AdSlot[] getAdSlots();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initAds runs before the slot loop, so callbacks bound there are already in slots when
        // each AdListenerWrapper is constructed and reads its callback.
        initAds();
        HNCUnionSDK.onMainActivityCreate(getActivity());
        login();
        // Null entries in the array are skipped, and a null or empty array creates no ads and only
        // logs.
        if (getAdSlots() != null && getAdSlots().length > 0) {
            for (AdSlot slot : getAdSlots()) {
                if (slot != null) {
                    AdListenerWrapper adListener = new AdListenerWrapper(slot);
                    // If two slots share a placement id, the later wrapper replaces the earlier
                    // one here, while AdManager keeps the ad built with the first listener.
                    listeners.put(slot.placementId, adListener);
                    loadAd(slot, adListener);
                }
            }
        } else {
            Ut.logD(StringDecoderAlt.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HNCUnionSDK.onDestroy(getActivity());
        // Destroys every ad in AdManager's static map, including any created by another activity.
        AdManager.getInstance().destroyAll();
    }

    @Override
    protected void onPause() {
        super.onPause();
        HNCUnionSDK.onPause(getActivity());
        AdManager.getInstance().onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        HNCUnionSDK.onRestart(getActivity());
        AdManager.getInstance().onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        HNCUnionSDK.onResume(getActivity());
        AdManager.getInstance().onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        HNCUnionSDK.onStart(getActivity());
        AdManager.getInstance().onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        HNCUnionSDK.onStop(getActivity());
        AdManager.getInstance().onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the ads receive the saved state; the SDK gets no call for this event.
        super.onSaveInstanceState(outState);
        AdManager.getInstance().onSaveInstanceState(outState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        HNCUnionSDK.onNewIntent(getActivity(), intent);
        AdManager.getInstance().onNewIntent(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        HNCUnionSDK.onConfigurationChanged(getActivity(), newConfig);
        AdManager.getInstance().onConfigurationChanged(newConfig);
    }

    /**
     * Starts SDK login for this activity; onCreate calls it right after registering the activity
     * with the SDK.
     */
    public void login() {
        HNCUnionSDK.login(getActivity(), new IHNELoginResultListener() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                if (userInfo != null) {
                    if (!TextUtils.isEmpty(userInfo.getUserId())) {
                        String userId = userInfo.getUserId();
                    }
                    if (!TextUtils.isEmpty(userInfo.getUserId())) {
                        String userName = userInfo.getUserName();
                    }
                }
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the back key's down event is intercepted, and the up event still goes through
        // normal dispatch. Returning true stops the default back handling, which would otherwise
        // finish the activity.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Ut.logD(StringDecoderAlt.decode(new byte[]{}, new byte[]{}));
            HNCUnionSDK.quit(getActivity(), new IHNQuitResultListener() {

                // Finishes the activity, then kills the process and exits, so the whole app ends
                // rather than only this screen.
                @Override
                public void onQuit() {
                    BaseAdActivity.this.finish();
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                }

                // Cancelling leaves the activity running, and the key event is already consumed.
                @Override
                public void onCancel() {
                }
            });
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    // Forwards SDK ad events to the callback bound for the slot's placement id
    private class AdListenerWrapper implements IHNAdListener {
        /**
         * Kept so the wrapper can refresh its callback by placement id and, on dismissal, look up
         * the ad and check its type.
         */
        AdSlot slot;
        /**
         * Stays null until a callback is bound for the placement id; each event method checks it,
         * so events that arrive before binding are dropped.
         */
        AdListener callback;

        AdListenerWrapper(AdSlot slot) {
            this.slot = slot;
            this.callback = slots.get(slot.placementId);
        }

        public void refreshCallback() {
            this.callback = slots.get(slot.placementId);
        }

        @Override
        public void onAdClick() {
            if (callback != null) {
                callback.onAdClick();
            }
        }

        @Override
        public void onAdDismissed() {
            HNAd ad = null;
            if (slot != null) {
                ad = AdManager.getInstance().getAd(slot.placementId);
            }
            // Video ads are reloaded once dismissed
            if (ad != null) {
                if (HNAdType.FULLVIDEO == slot.adType || HNAdType.REWARDVIDEO == slot.adType) {
                    AdManager.getInstance().loadAd(slot.placementId);
                }
            }
            // Runs after the reload request, so the bound callback hears of the dismissal once a
            // new video load has been asked for; non-video ads are not reloaded.
            if (callback != null) {
                callback.onAdDismissed();
            }
        }

        @Override
        public void onAdFailed(HNAdError error) {
            if (callback != null) {
                callback.onAdFailed(error);
            }
        }

        @Override
        public void onAdReady() {
            if (callback != null) {
                callback.onAdReady();
            }
        }

        @Override
        public void onAdReward() {
            if (callback != null) {
                callback.onAdReward();
            }
        }

        @Override
        public void onAdShow() {
            if (callback != null) {
                callback.onAdShow();
            }
        }
    }
}
