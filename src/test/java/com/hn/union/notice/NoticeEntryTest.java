/*
 * Tests the notice Entry. Like the MiMo entry, its startup fails with error code 112. Its private
 * lifecycle callbacks register a created activity with BBNoticeUtil and show an AlertDialog
 * shortly afterwards. The callbacks are taken from a fresh Entry through reflection and called
 * directly, without being registered with the application.
 */
package com.hn.union.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;

import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.InitListener;
import com.recy.sloit.BBNoticeUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class NoticeEntryTest {

    @Test
    public void startStopsAtTheHiddenNoticeClassName() throws Exception {
        final HNAdError[] error = {null};
        Entry entry = new Entry();
        entry.attachBaseContext(RuntimeEnvironment.getApplication(), new JSONObject(), new InitListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail(HNAdError e) {
                error[0] = e;
            }
        });
        entry.onApplicationCreate();
        assertEquals(112, error[0].getErrorCode());
    }

    @Test
    public void theNoticeDialogFollowsACreatedActivity() throws Exception {
        // The field is private; reading it on a new Entry gives the callbacks object without
        // running the entry's startup.
        Field callbacks = Entry.class.getDeclaredField("lifecycleCallbacks");
        callbacks.setAccessible(true);
        Application.ActivityLifecycleCallbacks lifecycle =
                (Application.ActivityLifecycleCallbacks) callbacks.get(new Entry());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        lifecycle.onActivityCreated(activity, null);
        assertTrue(BBNoticeUtil.hasAc(Activity.class.getName()));
        // No dialog exists right after onActivityCreated: it is posted with a delay, so the clock
        // must move before it shows.
        assertNull(ShadowDialog.getLatestDialog());
        // Moving the clock by 100 ms is enough for the posted dialog to be shown.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());

        // Destroying the activity removes its class name from BBNoticeUtil's record.
        lifecycle.onActivityDestroyed(activity);
        assertFalse(BBNoticeUtil.hasAc(Activity.class.getName()));
    }
}
