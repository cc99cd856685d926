/*
 * Drives the static HNAdEntry facade and checks what reaches the entries held by HNAdEntryMgr.
 * Started with no config, the SDK puts nothing in the ready map, declares no permissions and has
 * an empty channel id. A RecordingEntry placed in the ready map shows which lifecycle calls are
 * forwarded to it. The ready map is static, so clearEntries empties it after each test to keep the
 * tests independent.
 */
package com.hn.union.ad.sdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.hn.cc.config.PermissionRequester;
import com.hn.union.ad.sdk.RecordingEntry;
import com.hn.union.ad.sdk.pri.core.HNAdEntryMgr;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HNAdEntryTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @After
    public void clearEntries() {
        HNAdEntryMgr.getReadyEntries().clear();
    }

    @Test
    public void withoutItsConfigTheSdkStartsNoEntry() {
        // attachBaseContext is called before onApplicationCreate, in the same order as an
        // application's own startup.
        HNAdEntry.attachBaseContext(RuntimeEnvironment.getApplication());
        HNAdEntry.onApplicationCreate(RuntimeEnvironment.getApplication());
        assertTrue(HNAdEntryMgr.getReadyEntries().isEmpty());
        assertEquals(0, HNAdEntryMgr.getSdkPermissions().length);
        assertEquals("", HNAdEntry.getChannelId());
    }

    @Test
    public void lifecycleReachesTheReadyEntries() throws Exception {
        RecordingEntry entry = new RecordingEntry("net");
        // The entry goes straight into the ready map, which is the map the lifecycle calls below
        // are sent to.
        HNAdEntryMgr.getReadyEntries().put("net", entry);

        // activity creation goes to the attached entries only (none here: their class names are hidden)
        HNAdEntry.onActivityCreate(activity);
        HNAdEntry.onStart(activity);
        HNAdEntry.onRestart(activity);
        HNAdEntry.onResume(activity);
        HNAdEntry.onPause(activity);
        HNAdEntry.onStop(activity);
        HNAdEntry.setPersonalRecommend(false);
        // these are forwarded only to an entry that declares the method under a hidden name: never here
        HNAdEntry.onNewIntent(activity, new Intent());
        HNAdEntry.onConfigurationChanged(activity, new Configuration());
        HNAdEntry.onActivityResult(activity, 1, 2, null);
        HNAdEntry.onRequestPermissionsResult(activity, 1, new String[0], new int[0]);
        HNAdEntry.setGameInfo(new JSONObject());
        // Only the start-to-stop calls and setPersonalRecommend reach the entry; the other calls
        // in this test leave no tag.
        assertEquals(Arrays.asList("start", "restart", "resume", "pause", "stop", "recommend:false"),
                entry.calls);
        // isEntryReady looks the name up in the ready map: "net" was put there and "other" was
        // not.
        assertTrue(HNAdEntryMgr.isEntryReady("net"));
        assertFalse(HNAdEntryMgr.isEntryReady("other"));
    }

    @Test
    public void permissionsAndExitAd() {
        final boolean[] granted = {false};
        HNAdEntry.requestPermission(activity, new PermissionRequester.PermissionCallback() {
            @Override
            public void onPermissionReqSuccess() {
                granted[0] = true;
            }

            @Override
            public void onPermissionReqFail() {
            }
        });
        // The success callback runs before requestPermission returns, because granted is checked
        // with no looper step.
        assertTrue(granted[0]);

        final boolean[] failed = {false};
        HNAdEntryMgr.getReadyEntries().put("net", new RecordingEntry("net"));
        // The failure callback runs synchronously even though a ready entry is present.
        HNAdEntry.showExitAd(() -> failed[0] = true);
        assertTrue(failed[0]);
    }
}
