/*
 * Tests the MiMo Entry: its startup, which reports error code 112, and initMiMo's path through the
 * process check, the app id and a one-time start. It also tests the notification that switches
 * adEnabled. The @After method restores Entry's static fields through reflection, because initMiMo
 * keeps its started state across calls and tests.
 */
package com.hn.union.miad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.InitListener;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class EntryTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Keeps only the last answer; a failure is stored as fail followed by the message, so the test
     * can tell causes apart by their suffix.
     */
    static class Answer implements Entry.ResultCallback {
        String heard;

        @Override
        public void onSuccess() {
            heard = "ok";
        }

        @Override
        public void onFailure(String errorMsg) {
            heard = "fail" + errorMsg;
        }
    }

    @After
    public void reset() throws Exception {
        Entry.adEnabled = true;
        Network.set(Entry.class, "sdkInitialized", false);
        Network.set(Entry.class, "appId", null);
    }

    @Test
    public void startStopsAtTheHiddenNetworkClassName() throws Exception {
        // A one-element array lets the anonymous listener hand the error back to the test body.
        final HNAdError[] error = {null};
        Entry entry = new Entry();
        entry.attachBaseContext(RuntimeEnvironment.getApplication(), new JSONObject().put("", "app1"), new InitListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail(HNAdError e) {
                error[0] = e;
            }
        });
        // The error is raised during onApplicationCreate, so the listener must already be attached
        // by attachBaseContext.
        entry.onApplicationCreate();
        assertEquals(112, error[0].getErrorCode());
    }

    @Test
    public void initMiMoStartsTheNetworkOnceThenAnswersAtOnce() throws Exception {
        // outside the main process (the check reads a hidden service name) the caller hears a failure
        Answer outside = new Answer();
        Entry.initMiMo(activity, outside);
        ShadowLooper.idleMainLooper();
        assertEquals("fail", outside.heard);

        // From here on the process check passes, so the next failure comes from the app id being
        // null instead.
        Network.answerHiddenServiceName(activity);
        Answer noAppId = new Answer();
        Entry.initMiMo(activity, noAppId);
        ShadowLooper.idleMainLooper();
        assertEquals("fail-1", noAppId.heard);

        Network.set(Entry.class, "appId", "app1");
        Answer first = new Answer();
        Entry.initMiMo(activity, first);
        ShadowLooper.idleMainLooper();
        assertEquals("ok", first.heard);
        // The second call answers synchronously and needs no looper idle, because the network is
        // already started.
        Answer again = new Answer();
        Entry.initMiMo(activity, again);
        assertEquals("ok", again.heard);
    }

    @Test
    public void aNotificationTurnsAdsOff() throws Exception {
        Entry entry = new Entry();
        // A notification without the switch leaves ads on; only an explicit false turns them off.
        entry.onNotification(0, 0, new JSONObject());
        assertTrue(Entry.adEnabled);
        entry.onNotification(0, 0, new JSONObject().put("", false));
        assertFalse(Entry.adEnabled);
    }
}
