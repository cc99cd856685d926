/*
 * Drives the game's main activity under Robolectric: the WebView page and its JavaToJs bridge, the
 * ad objects it builds, the channel login and payment, the back-key exit, link filtering, and the
 * metadata and order id helpers. A fresh activity is set up for each test, while the channel
 * fake's answers and AdController's static ad cache and keys are shared, so they are reset after
 * every test. Ad callbacks are reached by pulling the game's listener out of an HNAd with
 * reflection. Work posted from other threads is waited for by idling the main looper in short
 * loops.
 */
package com.solrivel.union.hnunionsdkdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.hn.union.ad.sdk.NoExit;
import com.hn.union.ad.sdk.RecordingAd;
import com.hn.union.ad.sdk.api.HNAd;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.hn.union.ad.sdk.pri.core.AdController;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class GameMainActivityTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own created and
     * resumed activity.
     */
    private final GameMainActivity activity = Robolectric.buildActivity(GameMainActivity.class).setup().get();

    @After
    public void reset() {
        // Restores the channel fake's answers that the other tests assume; the back-key test
        // changes the last one.
        MiCommplatform.getInstance().setAnswers(null, -18003, 10002);
        // These maps are static and outlive the test, so an ad put in by one test would be found
        // by the next.
        AdController.adCache.clear();
        AdController.adKeys.clear();
    }

    /**
     * Twenty rounds of idling with short sleeps, so tasks that background threads post to the main
     * looper get run.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    /**
     * True if any message logged under the tag contains the text.
     */
    private static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    // the game's listener that an ad's controller calls
    private static IHNAdListener listenerOf(HNAd ad) throws Exception {
        // Reads the private controller field of HNAd, then that controller's private adListener
        // field, so a rename of either field breaks this helper.
        Field controllerField = HNAd.class.getDeclaredField("controller");
        controllerField.setAccessible(true);
        Field listenerField = AdController.class.getDeclaredField("adListener");
        listenerField.setAccessible(true);
        return (IHNAdListener) listenerField.get(controllerField.get(ad));
    }

    @Test
    public void startOpensThePageInstallsTheBridgeBuildsTheAdsAndLogsIn() throws Exception {
        WebView wv = activity.findViewById(R.id.wv);
        ShadowWebView page = shadowOf(wv);
        assertEquals("file:///android_asset/web/index.html", page.getLastLoadedUrl());
        assertTrue(page.getJavascriptInterface("JavaToJs") instanceof JavaToJs);
        assertTrue(wv.getSettings().getJavaScriptEnabled());
        for (HNAd ad : new HNAd[]{activity.bannerAd, activity.bannerAd1, activity.feedAd, activity.feedAd2,
                activity.feedAd3, activity.infeedAd, activity.interstitialAd, activity.interstitialAd2,
                activity.interstitialAd3, activity.interstitialAd4, activity.rewardVideoAd, activity.fullVideoAd}) {
            assertNotNull(ad);
        }
        // the channel's main-activity call, then the custom data request and the login
        assertTrue(logged("HNUnion", "mipay3.4.3"));
        // the login's remote switch is asked on a background thread; nobody signs in, so the channel hears -102
        for (int i = 0; i < 50 && !logged("HNUnion", "finishLoginProcess code=-102"); i++) {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue(logged("HNUnion", "finishLoginProcess code=-102"));
    }

    @Test
    public void pageCommandsReachTheirSdkCalls() throws Exception {
        RecordingAd banner = new RecordingAd();
        // A recording ad under a key in both the controller's cache and its key list is what the
        // banner commands act on.
        AdController.adCache.put("1000002752#1", banner);
        AdController.adKeys.add("1000002752#1");
        JavaToJs page = GameMainActivity.j2j;

        page.setBannerShow(true);
        page.setBannerShow(false);
        settle();
        // Show then hide: the last call the ad recorded is the hide, seen only after the posted
        // work has run.
        assertEquals("visible:false", banner.calls.get(banner.calls.size() - 1));

        page.pay();
        page.querySubscriptionStatus();
        page.onEvent("level_up");
        settle();
        // The payment ends in the failure callback, which the activity logs with its error text.
        assertTrue(logged("GameMainActivity", "pay onFailure errMsg="));
        assertTrue(logged("HNUnion", "level_up"));

        // the two video commands take one call in three seconds
        page.showRewardVideoAd();
        settle();
        // mRewardVideoTime holds the time of the last accepted video call; a second call inside
        // three seconds leaves it unchanged.
        long first = GameMainActivity.mRewardVideoTime;
        assertTrue(first > 0);
        page.showRewardVideoAd();
        settle();
        assertEquals(first, GameMainActivity.mRewardVideoTime);
        // three seconds after the accepted call (the guard reads the wall clock)
        GameMainActivity.mRewardVideoTime = System.currentTimeMillis() - 3001;
        page.showRewardVideoAd();
        settle();
        assertTrue(GameMainActivity.mRewardVideoTime >= first);
        // The accepted call set the time to now, within a second of this check.
        assertTrue(System.currentTimeMillis() - GameMainActivity.mRewardVideoTime < 1000);
    }

    @Test
    public void rewardCallbacksSendTheirCodesToThePage() throws Exception {
        IHNAdListener reward = listenerOf(activity.rewardVideoAd);
        ShadowWebView page = shadowOf((WebView) activity.findViewById(R.id.wv));

        // The reward sends code 11 to the page and the dismissal code 10, each through onJavaCode;
        // the looper is idled because the script runs from posted work.
        reward.onAdReward();
        ShadowLooper.idleMainLooper();
        assertEquals("onJavaCode(11)", page.getLastEvaluatedJavascript());
        reward.onAdDismissed();
        ShadowLooper.idleMainLooper();
        assertEquals("onJavaCode(10)", page.getLastEvaluatedJavascript());
    }

    @Test
    public void aFeedShownBeforeItIsReadyStaysShownOnceReady() throws Exception {
        IHNAdListener feed = listenerOf(activity.feedAd);

        // Asked to show before the feed is ready, the activity shows the feed on onAdReady and
        // clears the flag on dismissal.
        GameMainActivity.setFeedShow(true);
        feed.onAdReady();
        assertTrue(activity.mFeedIsShow);
        feed.onAdDismissed();
        assertFalse(activity.mFeedIsShow);
    }

    @Test
    public void backQuitsOnlyWhenThePlayerConfirms() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Under the default answers the back key is consumed and the activity stays open.
        assertTrue(activity.dispatchKeyEvent(back));
        assertFalse(activity.isFinishing());

        // With the channel's third answer changed, the same back press ends with the activity
        // finishing.
        MiCommplatform.getInstance().setAnswers(null, -18003, 10001);
        assertTrue(NoExit.run(() -> activity.dispatchKeyEvent(back)));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void linkRules() {
        WebView wv = activity.findViewById(R.id.wv);
        WebViewClient client = shadowOf(wv).getWebViewClient();
        // Only pages under android_asset/web load in the view; a ../ escape, other file paths and
        // the intent scheme are blocked without starting anything.
        assertFalse(client.shouldOverrideUrlLoading(wv, "file:///android_asset/web/other.html"));
        assertTrue(client.shouldOverrideUrlLoading(wv, "file:///android_asset/../secret.html"));
        assertTrue(client.shouldOverrideUrlLoading(wv, "file:///sdcard/page.html"));
        assertTrue(client.shouldOverrideUrlLoading(wv, "intent://open"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // An https link is kept out of the view and opened with an ACTION_VIEW intent instead.
        assertTrue(client.shouldOverrideUrlLoading(wv, "https://example.org/help"));
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.org/help", browser.getDataString());
    }

    @Test
    public void metaDataAndOrderIds() throws Exception {
        ApplicationInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
        Bundle meta = new Bundle();
        meta.putString("channel", "mi");
        meta.putInt("level", 7);
        meta.putString("blank", "");
        // Replaces the app's metadata with this bundle so the lookups below read known values.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData = meta;

        assertEquals("mi", GameMainActivity.getMetaDataFromApplication(activity, "channel", "d"));
        // An int value comes back as its text.
        assertEquals("7", GameMainActivity.getMetaDataFromApplication(activity, "level", "d"));
        // An empty value falls back to the default, like a missing key, while an empty key or a
        // null context give "" rather than the default.
        assertEquals("d", GameMainActivity.getMetaDataFromApplication(activity, "blank", "d"));
        assertEquals("d", GameMainActivity.getMetaDataFromApplication(activity, "missing", "d"));
        assertEquals("", GameMainActivity.getMetaDataFromApplication(activity, "", "d"));
        assertEquals("", GameMainActivity.getMetaDataFromApplication(null, "channel", "d"));

        String id = GameMainActivity.getOrderIdByTime();
        // The order id is exactly 22 digits.
        assertEquals(22, id.length());
        assertTrue(id.matches("\\d{22}"));
    }
}
