/*
 * Checks that StatsReporter publishes status messages to subscribers added with Ut.addSub, and
 * that shouldSample accepts only percentages within its range. Config.context is static, so it is
 * cleared after each test.
 */
package com.ixtavio.mobad.ad.stats.report;

import static org.junit.Assert.assertEquals;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.platform.IHNSub;
import com.sdk.core.util.Config;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StatsReporterTest {

    @After
    public void reset() {
        Config.context = null;
    }

    @Test
    public void statusIsPublishedToTheSdksSubscribers() {
        final List<String> heard = new ArrayList<>();
        Ut.addSub(new IHNSub() {
            @Override
            public void onNotification(int id, int topicId, JSONObject json) {
                heard.add(json.toString());
            }
        });
        // A failure is published at once, with no stats context needed.
        StatsReporter.reportStatus(false);
        // a success with its connection details waits for the stats context
        StatsReporter.reportStatus(true, "wifi", "captcha");
        Config.context = RuntimeEnvironment.getApplication();
        StatsReporter.reportStatus(true, "wifi", "captcha");
        // an event for a host reports success (the host patterns are hidden and match every host)
        StatsReporter.processEvent("load", "example.org");
        StatsReporter.processEvent("load", "");
        // Five calls are made above but only three messages are heard, so two of them publish
        // nothing; the order is failure first, then two successes.
        assertEquals(3, heard.size());
        assertEquals("{\"\":false}", heard.get(0));
        assertEquals("{\"\":true}", heard.get(1));
        assertEquals("{\"\":true}", heard.get(2));
    }

    @Test
    public void samplingTakesItsShareOnly() {
        // Both 0 and 101 fall outside the accepted share, while 100 is sampled.
        assertEquals(false, StatsReporter.shouldSample(0));
        assertEquals(false, StatsReporter.shouldSample(101));
        assertEquals(true, StatsReporter.shouldSample(100));
    }
}
