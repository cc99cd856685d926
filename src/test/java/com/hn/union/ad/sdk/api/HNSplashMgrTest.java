/*
 * Tests the timeout of HNSplashMgr on a live HNSplashActivity, advancing the main looper by set
 * amounts of time. If the network never reports a show, the listener hears dismiss at some point
 * between 1.5 and 2.5 seconds, the configured entry activity starts and the splash finishes; later
 * time starts nothing more. Once the listener held by the manager's controller reports onAdShow,
 * three seconds pass with no dismiss and the splash stays open.
 */
package com.hn.union.ad.sdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.hn.union.ad.sdk.RecordingListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HNSplashMgrTest {

    @Test
    public void theTimeoutDismissesASplashThatNeverShowedAndStartsTheEntry() {
        HNSplashActivity splash = Robolectric.buildActivity(HNSplashActivity.class).setup().get();
        RecordingListener listener = new RecordingListener();
        // The entry class name is plain Activity, so the started intent can be matched by class
        // name.
        HNSplashMgr.getInstance().createSplash(listener);
        HNSplashMgr.getInstance().setSplashEntryClsNm(Activity.class.getName());
        HNSplashMgr.getInstance().showSplash("splash-pos");

        // At 1.5 seconds of looper time the timeout has not fired yet.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertFalse(listener.events.contains("dismiss"));
        assertFalse(splash.isFinishing());

        // One more second (2.5 s in total) passes the timeout: the listener hears dismiss, the
        // entry activity starts and the splash finishes.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertTrue(listener.events.contains("dismiss"));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Activity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // the splash goes on only once
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        // A further three seconds start no second activity.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void aShownSplashIsLeftToTheNetwork() {
        HNSplashActivity splash = Robolectric.buildActivity(HNSplashActivity.class).setup().get();
        RecordingListener listener = new RecordingListener();
        HNSplashMgr.getInstance().createSplash(listener);
        HNSplashMgr.getInstance().setSplashEntryClsNm(Activity.class.getName());
        HNSplashMgr.getInstance().showSplash("splash-pos");
        // what the network's splash reports once it is on screen
        com.hn.union.ad.sdk.pri.core.HNSplashAd.ECSplashListener exposed = exposedListener();
        // After this show report, three seconds of looper time bring no dismiss and no finish.
        exposed.onAdShow();

        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        assertFalse(listener.events.contains("dismiss"));
        assertFalse(splash.isFinishing());
    }

    /**
     * Reads the private controller field of the manager singleton, then that AdController's
     * adListener field, by reflection and casts the result to the splash listener type. Any
     * reflection failure becomes an AssertionError, so the test fails instead of going on with no
     * listener.
     */
    private static com.hn.union.ad.sdk.pri.core.HNSplashAd.ECSplashListener exposedListener() {
        try {
            java.lang.reflect.Field controller = HNSplashMgr.class.getDeclaredField("controller");
            controller.setAccessible(true);
            java.lang.reflect.Field listener = com.hn.union.ad.sdk.pri.core.AdController.class.getDeclaredField("adListener");
            listener.setAccessible(true);
            return (com.hn.union.ad.sdk.pri.core.HNSplashAd.ECSplashListener) listener.get(controller.get(HNSplashMgr.getInstance()));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
