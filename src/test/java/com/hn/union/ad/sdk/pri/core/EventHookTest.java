/*
 * Tests EventHook, which sits between a network ad and the game's listener. Each hook is built on
 * a two-source queue saved under its position, starting at the first source. Events raised on a
 * worker thread reach the listener only once the main looper runs, in the order they were raised.
 * A first failure moves the queue on to the next source, and a later failure goes to the listener
 * with its own code.
 */
package com.hn.union.ad.sdk.pri.core;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;

import com.hn.cc.config.AdSourceQueue;
import com.hn.cc.config.ApiResponse;
import com.hn.cc.config.JsonUtils;
import com.hn.union.ad.sdk.RecordingListener;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class EventHookTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private EventHook hook(String pos, RecordingListener listener) {
        // Two sources in order: netA with c1, then netB with c2. The response is saved under the
        // position so the hook can move through the queue.
        ApiResponse response = JsonUtils.fromJson(
                "{\"q\":[{\"q2\":\"netA\",\"q4\":\"c1\"},{\"q2\":\"netB\",\"q4\":\"c2\"}]}", ApiResponse.class);
        AdSourceQueue.saveResponse(pos, response);
        AdController controller = new AdController(activity, new FrameLayout(activity), listener,
                HNAdType.INTERSTITIAL);
        return new EventHook(activity, HNAdType.INTERSTITIAL, pos, response, listener, controller, 1, null, "c1");
    }

    @Test
    public void relaysEachEventToTheGamesListenerOnTheMainThread() throws Exception {
        RecordingListener listener = new RecordingListener();
        EventHook hook = hook("pos-relay", listener);
        Thread worker = new Thread(() -> {
            hook.onAdReady();
            hook.onAdShow();
            hook.onAdClick();
            hook.onAdDismissed();
            hook.onAdReward();
        });
        worker.start();
        worker.join();
        // Nothing has arrived yet, because the events reach the listener through the main thread
        // rather than directly from the worker.
        assertEquals(0, listener.events.size());
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("ready", "show", "click", "dismiss", "reward"), listener.events);
    }

    @Test
    public void aFailureMovesOnToTheNextSourceThenReachesTheGame() {
        RecordingListener listener = new RecordingListener();
        EventHook hook = hook("pos-fail", listener);
        // Failure 7 is not passed on. The hook tries netB instead, and because no entry is ready
        // for netB, the listener hears 102.
        hook.onAdFailed(new HNAdError(7, "no fill"));
        ShadowLooper.idleMainLooper();
        // the next source (netB) was tried: its network has no ready entry
        assertEquals(Arrays.asList("failed:102"), listener.events);
        assertEquals("netB", AdSourceQueue.getAdItem("pos-fail").getPlatform());

        // the source after it fails too: that failure is the game's
        hook.onAdFailed(new HNAdError(8, "no fill"));
        ShadowLooper.idleMainLooper();
        // The second failure reaches the listener with its own code, 8.
        assertEquals(Arrays.asList("failed:102", "failed:8"), listener.events);
    }
}
