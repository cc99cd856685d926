/*
 * Drives each ad adapter under Robolectric and records the callbacks it makes on a
 * RecordingListener. Each test first calls Network.started to reset the adapters' static load and
 * show times and to choose whether StandInAds fills requests. It then calls load or show and idles
 * the main looper so that posted callbacks run. Event lists are compared in order, so the tests
 * pin sequences such as ready, show, click, dismiss. The timer tests set the static
 * Entry.keyControlFallback and set it back to false at their end, because it outlives the test.
 */
package com.hn.union.miad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.hn.union.ad.sdk.RecordingListener;
import com.xiaomi.ad.mediation.StandInAds;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    /**
     * A fully set-up activity is built for each test instance; Network.container puts the ad
     * container inside a RelativeLayout set as its content view, so adapters that add views find a
     * real hierarchy.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final ViewGroup container = Network.container(activity);

    /**
     * Runs after every test so that a test that turned fill on does not carry it into the next
     * one, since StandInAds.fill is static.
     */
    @After
    public void noFill() {
        StandInAds.fill = false;
    }

    /**
     * Runs only the main-looper tasks that are due now, without moving the clock; delayed tasks
     * stay queued.
     */
    private static void idle() {
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void noFillReachesEveryAdaptersListener() throws Exception {
        AdBase[] adapters = {new Splash(), new Banner(), new Interstitial(), new Feed(), new FullVideo(), new RewardVideo()};
        for (AdBase adapter : adapters) {
            // Called on every pass so that load and show times left by the previous adapter are
            // zero again before this adapter runs.
            Network.started(false);
            RecordingListener listener = new RecordingListener();
            adapter.show(activity, container, "p-" + adapter.getClass().getSimpleName(), new JSONObject(), listener);
            idle();
            assertEquals(adapter.getClass().getSimpleName(), 1, listener.events.size());
            // An adapter may report the no-fill either as the event string failed:-204 or only
            // inside its error message; either form passes, but exactly one event must have been
            // heard.
            assertTrue(adapter.getClass().getSimpleName() + " " + listener.events,
                    listener.events.get(0).equals("failed:-204") || listener.error.getErrorMsg().contains("-204"));
        }
    }

    @Test
    public void splashShowsThenGoesAfterItsTime() throws Exception {
        Network.started(true);
        Splash splash = new Splash();
        RecordingListener listener = new RecordingListener();
        // Load comes before show so that the splash already has an ad; the show then adds exactly
        // one view to the container.
        splash.load(activity, container, "p", new JSONObject(), listener);
        splash.show(activity, container, "p", new JSONObject(), listener);
        idle();
        assertEquals(1, container.getChildCount());
        splash.splashAd.performClick();
        // Moving the clock by 5000 ms lets the splash's display time run out, which produces the
        // dismiss and removes the splash view from the container.
        ShadowLooper.idleMainLooper(5000, TimeUnit.MILLISECONDS);
        assertEquals(Arrays.asList("ready", "show", "click", "dismiss"), listener.events);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void interstitialLoadsThenShows() throws Exception {
        Network.started(true);
        Interstitial interstitial = new Interstitial();
        RecordingListener listener = new RecordingListener();
        interstitial.load(activity, container, "p", new JSONObject(), listener);
        idle();
        // isReady is true between a finished load and a show, and false again after the show, so a
        // second show would need a new load.
        assertTrue(interstitial.isReady());
        interstitial.show(activity, container, "p", new JSONObject(), listener);
        idle();
        assertFalse(interstitial.isReady());
        // The click and the close are driven on the loaded ad object itself, and close comes
        // second to match the order checked below.
        interstitial.loadedAd.performClick();
        interstitial.loadedAd.close();
        assertEquals(Arrays.asList("ready", "show", "click", "dismiss"), listener.events);
    }

    @Test
    public void videosShowOnceLoadedAndTheRewardComesBeforeTheClose() throws Exception {
        Network.started(true);
        FullVideo full = new FullVideo();
        RecordingListener fullListener = new RecordingListener();
        full.load(activity, container, "p", new JSONObject(), fullListener);
        idle();
        assertTrue(full.isReady());
        // The ad object is taken before show, so the click and close below act on the ad that was
        // actually shown.
        com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd shownFull = full.interstitialAd;
        full.show(activity, container, "p", new JSONObject(), fullListener);
        shownFull.performClick();
        shownFull.close();
        assertFalse(full.isReady());
        assertEquals(Arrays.asList("ready", "show", "click", "dismiss"), fullListener.events);

        RewardVideo reward = new RewardVideo();
        RecordingListener rewardListener = new RecordingListener();
        // shown before it is loaded: it loads, then shows
        reward.show(activity, container, "p", new JSONObject(), rewardListener);
        idle();
        // Nothing closes the video here, so only ready and show arrive; isReady is false because
        // the show used up the ad it loaded.
        assertEquals(Arrays.asList("ready", "show"), rewardListener.events);
        assertFalse(reward.isReady());
    }

    @Test
    public void bannerAndFeedShowInTheirContainers() throws Exception {
        Network.started(true);
        Banner banner = new Banner();
        RecordingListener bannerListener = new RecordingListener();
        banner.show(activity, container, "b", new JSONObject(), bannerListener);
        idle();
        assertEquals(Arrays.asList("ready", "show"), bannerListener.events);
        // The banner adds its own box as the last child of the container, and the ad view goes
        // inside that box.
        ViewGroup bannerBox = (ViewGroup) container.getChildAt(container.getChildCount() - 1);
        assertEquals(1, bannerBox.getChildCount());
        banner.setVisibility(false);
        // setVisibility(false) hides the box with GONE rather than INVISIBLE, so it also gives up
        // its layout space.
        assertEquals(android.view.View.GONE, bannerBox.getVisibility());
        banner.bannerAd.close();
        idle();
        // The close arrives as the third event, after ready and show, and it also empties the box.
        assertEquals("dismiss", bannerListener.events.get(2));
        assertEquals(0, bannerBox.getChildCount());

        Feed feed = new Feed();
        RecordingListener feedListener = new RecordingListener();
        feed.show(activity, container, "f", new JSONObject(), feedListener);
        idle();
        assertEquals(Arrays.asList("ready", "show"), feedListener.events);
        feed.templateAd.performClick();
        // One click on the feed template produces both click and dismiss, whereas the interstitial
        // needs a separate close call.
        assertEquals(Arrays.asList("ready", "show", "click", "dismiss"), feedListener.events);
    }

    @Test
    public void theBannerReloadTimerLoadsAFreshBannerInTheCorner() throws Exception {
        Network.started(true);
        Entry.keyControlFallback = true;
        Banner banner = new Banner();
        RecordingListener listener = new RecordingListener();
        // every setting reads the same hidden key: reload on show is on
        banner.show(activity, container, "timer", new JSONObject().put("", true), listener);
        idle();
        int views = container.getChildCount();
        // 15000 ms is enough for the reload timer to fire once; the fresh banner lands in a new
        // corner view added after the existing ones, so the child count rises by exactly one.
        ShadowLooper.idleMainLooper(15000, TimeUnit.MILLISECONDS);
        assertEquals(views + 1, container.getChildCount());
        ViewGroup corner = (ViewGroup) container.getChildAt(container.getChildCount() - 1);
        assertEquals(1, corner.getChildCount());
        // the activity's end stops the timers: no more reloads fill the corner
        banner.onDestroy(activity);
        // onDestroy empties the corner, and a further 40000 ms on the clock must not put a banner
        // back into it.
        ShadowLooper.idleMainLooper(40000, TimeUnit.MILLISECONDS);
        assertEquals(0, ((ViewGroup) container.getChildAt(container.getChildCount() - 1)).getChildCount());
        Entry.keyControlFallback = false;
    }

    @Test
    public void theFeedAndInterstitialTimersStopWithTheActivity() throws Exception {
        Network.started(true);
        Entry.keyControlFallback = true;
        // every setting reads the same hidden key: auto refresh and succession are on
        Feed feed = new Feed();
        feed.show(activity, container, "feed-timer", new JSONObject().put("", true), new RecordingListener());
        Interstitial interstitial = new Interstitial();
        interstitial.show(activity, container, "inter-timer", new JSONObject().put("", true), new RecordingListener());
        idle();
        // The timers are read through reflection from the adapters' private fields named
        // messageHandler and handler.
        android.os.Handler feedTimer = (android.os.Handler) Network.get(feed, "messageHandler");
        android.os.Handler interTimer = (android.os.Handler) Network.get(interstitial, "handler");
        assertTrue(feedTimer.hasMessages(1023));
        assertTrue(interTimer.hasMessages(1023));
        // onDestroy removes the pending messages at once; no looper run happens between it and the
        // checks.
        feed.onDestroy(activity);
        interstitial.onDestroy(activity);
        assertFalse(feedTimer.hasMessages(1023));
        assertFalse(interTimer.hasMessages(1023));
        Entry.keyControlFallback = false;
    }

    @Test
    public void aLoadStartsARequestAndABannerTakesAFrameOrLinearHost() throws Exception {
        Network.started(true);
        Feed feed = new Feed();
        RecordingListener feedListener = new RecordingListener();
        feed.load(activity, container, "load-f", new JSONObject(), feedListener);
        idle();
        assertEquals("ready", feedListener.events.get(0));

        // The same banner load runs with a FrameLayout host and with a LinearLayout host, each
        // added to the container first. In both cases load alone leads on to show, and the ad sits
        // inside the host's first child.
        for (ViewGroup host : new ViewGroup[]{new android.widget.FrameLayout(activity), new android.widget.LinearLayout(activity)}) {
            container.addView(host);
            // Called again for each host so that Banner.lastShowTime from the previous pass is
            // zero again.
            Network.started(true);
            Banner banner = new Banner();
            RecordingListener listener = new RecordingListener();
            banner.load(activity, host, "load-b", new JSONObject(), listener);
            idle();
            assertEquals(Arrays.asList("ready", "show"), listener.events);
            assertEquals(1, ((ViewGroup) host.getChildAt(0)).getChildCount());
        }
    }
}
