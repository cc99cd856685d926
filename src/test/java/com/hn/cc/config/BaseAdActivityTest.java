package com.hn.cc.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;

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

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseAdActivityTest {

    public static class GameActivity extends BaseAdActivity {
        final List<String> rewardEvents = new ArrayList<>();

        @Override
        protected Activity getActivity() {
            return this;
        }

        @Override
        protected void initAds() {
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

    @After
    public void reset() {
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
        assertEquals("failed:108", game.rewardEvents.get(0));

        RecordingAd banner = new RecordingAd();
        AdController.adCache.put("slot-banner#1", banner);
        AdController.adKeys.add("slot-banner#1");
        AdManager.getInstance().showAd("slot-banner");
        controller.pause().stop();
        assertEquals("visible:false", banner.calls.get(0));
        assertTrue(banner.calls.contains("pause"));
        assertTrue(banner.calls.contains("stop"));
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
