/*
 * Checks that EventReporter passes events to the analytics service only while its static
 * debugEnabled flag is on, watching the MobclickAgent log tag; the flag is shared state, so it is
 * switched off after each test.
 */
package com.veldevio.ytr.xs.cl.analytics;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class EventReporterTest {

    @After
    public void off() {
        EventReporter.debugEnabled = false;
    }

    @Test
    public void eventsGoToTheAnalyticsServiceOnlyInDebug() {
        EventReporter.trackEvent(RuntimeEnvironment.getApplication(), "banner_show", "p1");
        assertEquals(0, ShadowLog.getLogsForTag("MobclickAgent").size());

        EventReporter.debugEnabled = true;
        EventReporter.trackEvent(RuntimeEnvironment.getApplication(), "banner_show", "p1");
        // The logged message is the event name followed by a map whose empty key holds the value.
        assertEquals("banner_show {=p1}", ShadowLog.getLogsForTag("MobclickAgent").get(0).msg);
    }
}
