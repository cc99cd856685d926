/*
 * Robolectric tests of BaseAdActivity through two subclasses. GameActivity binds a failure
 * callback to a reward slot and declares a banner. LaidOutGame sets its own content after
 * super.onCreate and binds a dismiss callback to a splash slot. Setting an activity up turns each
 * declared AdSlot into an ad held by AdManager, and a callback bound in initAds receives that ad's
 * events. The tests also check lifecycle forwarding to a shown banner, the splash timeout, that ad
 * containers survive setContentView, and that Back goes through MiCommplatform's exit answer.
 */
package com.hn.cc.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.hn.union.ad.sdk.NoExit;
import com.hn.union.ad.sdk.RecordingAd;
import com.hn.union.ad.sdk.Wait;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.pri.core.AdController;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class BaseAdActivityTest {

    /**
     * getActivity returns itself, so the base class acts on this activity.
     */
    public static class GameActivity extends BaseAdActivity {
        final List<String> rewardEvents = new ArrayList<>();

        @Override
        protected Activity getActivity() {
            return this;
        }

        @Override
        protected void initAds() {
            // Only onAdFailed is overridden; each failure is recorded as failed:<code>.
            bindAd("slot-reward", new AdSlotCallback() {
                @Override
                public void onAdFailed(HNAdError error) {
                    rewardEvents.add("failed:" + error.getErrorCode());
                }
            });
        }

        @Override
        protected AdSlot[] getAdSlots() {
            return new AdSlot[]{new AdSlot("slot-reward", HNAdType.REWARDVIDEO), new AdSlot("slot-banner", HNAdType.BANNER)};
        }
    }

    // a game that sets its content after the SDK's onCreate, with a splash slot and a banner
    // (AdManager keeps its ads for the process: each game here has slots of its own)
    public static class LaidOutGame extends BaseAdActivity {
        final List<String> splashEvents = new ArrayList<>();
        /**
         * Unique per instance, so the splash and banner ids built from it never collide with those
         * of an earlier test.
         */
        final String splashId = "slot-splash-" + System.identityHashCode(this);

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Replacing the content after super.onCreate is the case the container test checks.
            setContentView(new FrameLayout(this));
        }

        @Override
        protected Activity getActivity() {
            return this;
        }

        @Override
        protected void initAds() {
            bindAd(splashId, new AdSlotCallback() {
                @Override
                public void onAdDismissed() {
                    splashEvents.add("dismissed");
                }


            });
        }

        @Override
        protected AdSlot[] getAdSlots() {
            return new AdSlot[]{new AdSlot(splashId, HNAdType.SPLASH), new AdSlot(splashId + "-banner", HNAdType.BANNER)};
        }
    }

    @After
    public void reset() {
        // Resets the answers changed in backAsksTheChannelToQuit and empties AdController's static
        // cache and key list, which would otherwise carry over into later tests.
        MiCommplatform.getInstance().setAnswers(null, -18003, 10002);
        AdController.adCache.clear();
        AdController.adKeys.clear();
    }

    @Test
    public void slotsBecomeAdsAndTheirEventsReachTheBoundCallback() throws Exception {
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        GameActivity game = controller.get();
        assertNotNull(AdManager.getInstance().getAd("slot-reward"));
        assertNotNull(AdManager.getInstance().getAd("slot-banner"));
        // the reward video is preloaded at once; with no config it fails to the slot's callback
        Wait.until(() -> !game.rewardEvents.isEmpty());
        // Wait.until polls until the callback has fired; the recorded error code must be 108.
        assertEquals("failed:108", game.rewardEvents.get(0));

        RecordingAd banner = new RecordingAd();
        // A RecordingAd placed under slot-banner#1 in both the cache and the key list is what
        // showAd finds for the banner, and it logs each call it gets.
        AdController.adCache.put("slot-banner#1", banner);
        AdController.adKeys.add("slot-banner#1");
        AdManager.getInstance().showAd("slot-banner");
        controller.pause().stop();
        // Pausing and stopping the activity first hides the banner, then passes pause and stop to
        // it.
        assertEquals("visible:false", banner.calls.get(0));
        assertTrue(banner.calls.contains("pause"));
        assertTrue(banner.calls.contains("stop"));
    }

    @Test
    public void aSplashSlotIsDismissedToTheGameAtItsTimeout() {
        LaidOutGame game = Robolectric.buildActivity(LaidOutGame.class).setup().get();
        AdManager.getInstance().showAd(game.splashId);
        // Three seconds of looper time pass the splash timeout, so exactly one dismissed event
        // reaches the game.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("dismissed"), game.splashEvents);
    }

    @Test
    public void theAdContainersStayInTheWindowAfterTheGameSetsItsContent() {
        LaidOutGame game = Robolectric.buildActivity(LaidOutGame.class).setup().get();
        // the game's own content and one container for each of its two slots
        assertEquals(1, ((ViewGroup) game.findViewById(android.R.id.content)).getChildCount());
        assertEquals(2, containers(game.getWindow().getDecorView()));
    }

    // the ad containers in a view tree: each a RelativeLayout inside the RelativeLayout that the ad attaches
    private static int containers(View view) {
        int count = view instanceof RelativeLayout && view.getParent() instanceof RelativeLayout ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                count += containers(((ViewGroup) view).getChildAt(i));
            }
        }
        return count;
    }

    @Test
    public void backAsksTheChannelToQuit() {
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        // the player cancels the channel's exit
        assertTrue(game.dispatchKeyEvent(back));
        assertFalse(game.isFinishing());

        // the player confirms: the game finishes and ends its process
        MiCommplatform.getInstance().setAnswers(null, -18003, 10001);
        assertTrue(NoExit.run(() -> game.dispatchKeyEvent(back)));
        assertTrue(game.isFinishing());
    }
}
