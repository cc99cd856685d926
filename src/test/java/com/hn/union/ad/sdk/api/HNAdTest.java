/*
 * Tests the HNAd facade against AdController's static cache. When no config can be had, every ad
 * type's load and show end in error 108. An empty position is refused with 105, and a second load
 * within three seconds is refused with 110. Once a ready ad is cached under the position's key,
 * isReady becomes true and each visibility and lifecycle call is passed to that ad. clearCache
 * empties the static adCache and adKeys after each test so that an ad cached by one test cannot
 * serve another.
 */
package com.hn.union.ad.sdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.hn.union.ad.sdk.RecordingAd;
import com.hn.union.ad.sdk.RecordingListener;
import com.hn.union.ad.sdk.Wait;
import com.hn.union.ad.sdk.pri.core.AdController;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HNAdTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @After
    public void clearCache() {
        AdController.adCache.clear();
        AdController.adKeys.clear();
    }

    @Test
    public void everyTypeEndsInTheConfigRequestsOwnErrorWhenNoConfigCanBeHad() throws Exception {
        // Each type gets its own position string, "pos-" followed by the type's name.
        for (HNAdType type : HNAdType.values()) {
            final RecordingListener loading = new RecordingListener();
            new HNAd(activity, loading, type).loadAd("pos-" + type);
            Wait.until(() -> !loading.events.isEmpty());
            assertEquals(type + " load", Arrays.asList("failed:108"), loading.events);

            final RecordingListener showing = new RecordingListener();
            new HNAd(activity, showing, type).showAd("pos-" + type);
            Wait.until(() -> !showing.events.isEmpty());
            assertEquals(type + " show", "failed:108", showing.events.get(0));
        }
    }

    @Test
    public void requestsAreGuarded() throws Exception {
        RecordingListener listener = new RecordingListener();
        HNAd ad = new HNAd(activity, listener, HNAdType.INTERSTITIAL);
        // An empty position is refused at once with 105, before any background work, so no wait is
        // needed.
        ad.showAd("");
        assertEquals(Arrays.asList("failed:105"), listener.events);

        ad.loadAd("pos-guard");
        // The second event is the 108 from the config request.
        Wait.until(() -> listener.events.size() == 2);
        // a second load within three seconds is refused
        ad.loadAd("pos-guard");
        // The refused repeat load reports 110 synchronously, since no wait comes before this
        // check.
        assertEquals(Arrays.asList("failed:105", "failed:108", "failed:110"), listener.events);
    }

    @Test
    public void onceAReadyAdIsCachedEveryCallReachesIt() throws Exception {
        RecordingAd cached = new RecordingAd();
        // The ad is registered in both adCache and adKeys under "pos-cached#1", and
        // showAd("pos-cached") then finds it there; isReady is false until that showAd.
        AdController.adCache.put("pos-cached#1", cached);
        AdController.adKeys.add("pos-cached#1");

        RecordingListener listener = new RecordingListener();
        HNAd ad = new HNAd(activity, listener, HNAdType.BANNER);
        assertFalse(ad.isReady());
        ad.showAd("pos-cached");
        assertTrue(ad.isReady());

        ad.setVisibility(true);
        ad.onStart();
        ad.onRestart();
        ad.onResume();
        ad.onPause();
        ad.onStop();
        ad.onNewIntent(new Intent());
        ad.onSaveInstanceState(new Bundle());
        ad.onConfigurationChanged(new Configuration());
        ad.onDestroy();
        // Every visibility and lifecycle call reaches the cached ad, in the order it was made.
        assertEquals(Arrays.asList("visible:true", "start", "restart", "resume", "pause", "stop", "newIntent", "save",
                "config", "destroy"), cached.calls);
    }
}
