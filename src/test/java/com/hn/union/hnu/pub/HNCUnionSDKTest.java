/*
 * Exercises the HNCUnionSDK facade against a channel platform object whose answers the test sets:
 * the signed-in account, the pay result code and the quit result code. Answers implements every
 * result listener and records each callback as a tag, so a single list shows what the game would
 * hear and in what order. Requests that need an unreachable server end in failure tags, which are
 * awaited with Wait.until. Lifecycle calls are checked against a RecordingEntry in the ad layer's
 * ready map. reset restores the default answers (no account, -18003, 10002) and empties the ready
 * map after each test.
 */
package com.hn.union.hnu.pub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;

import com.hn.cc.config.UnionApiAccess;
import com.hn.union.ad.sdk.RecordingEntry;
import com.hn.union.ad.sdk.Wait;
import com.hn.union.ad.sdk.platform.IHNCustomListener;
import com.hn.union.ad.sdk.pri.core.HNAdEntryMgr;
import com.hn.union.hnu.spg.intface.IHNELoginResultListener;
import com.hn.union.hnu.spg.intface.IHNEPayResultListener;
import com.hn.union.hnu.spg.intface.IHNQuerySubsResultListener;
import com.hn.union.hnu.spg.intface.IHNQuitResultListener;
import com.hn.union.hnu.spg.model.EPSubscriptionInfo;
import com.hn.union.hnu.spg.model.PayInfo;
import com.hn.union.hnu.spg.model.PaymentResultInfo;
import com.hn.union.hnu.spg.model.UserInfo;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HNCUnionSDKTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Each callback is tagged differently, so the tag shows which one ran: onFail gives "fail:"
     * and onFailure gives "failure:", and the onSuccess overloads are told apart by their argument
     * type.
     */
    static class Answers implements IHNELoginResultListener, IHNEPayResultListener, IHNQuitResultListener,
            IHNQuerySubsResultListener, IHNCustomListener {
        final List<String> heard = new ArrayList<>();

        /**
         * The tag carries the user id and the name, so the account set by signIn yields
         * "login:u1/Ann".
         */
        @Override public void onSuccess(UserInfo info) { heard.add("login:" + info.getUserId() + "/" + info.getUserName()); }
        @Override public void onSuccess(PaymentResultInfo info) { heard.add("paid"); }
        @Override public void onSuccess(List<EPSubscriptionInfo> list) { heard.add("subs"); }
        @Override public void onSuccess(String data) { heard.add("data:" + data); }
        @Override public void onFail(String msg) { heard.add("fail:" + msg); }
        @Override public void onFailure(String msg) { heard.add("failure:" + msg); }
        @Override public void onCancel() { heard.add("cancel"); }
        @Override public void onQuit() { heard.add("quit"); }
    }

    @After
    public void reset() {
        MiCommplatform.getInstance().setAnswers(null, -18003, 10002);
        HNAdEntryMgr.getReadyEntries().clear();
    }

    private static void signIn() {
        // Only the account changes; the pay code -18003 and the quit code 10002 stay at their
        // defaults.
        MiCommplatform.getInstance().setAnswers(new MiAccountInfo("u1", "Ann", "s"), -18003, 10002);
    }

    @Test
    public void loginGivesTheSignedInUser() throws Exception {
        Answers answers = new Answers();
        HNCUnionSDK.login(activity, answers);
        // nobody signs in: the channel asks again and the game hears nothing yet
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        Thread.sleep(100);
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        // Two 2.5 s looper steps, with a short real pause between them, still bring no callback to
        // the first listener.
        assertEquals(0, answers.heard.size());

        // a later login's listener hears the sign-in
        signIn();
        Answers again = new Answers();
        HNCUnionSDK.login(activity, again);
        Wait.until(() -> !again.heard.isEmpty());
        assertEquals("login:u1/Ann", again.heard.get(0));
        // The first login's listener stays silent even after the sign-in; only the later login
        // hears it.
        assertEquals(0, answers.heard.size());
    }

    @Test
    public void payChecksTheOrderThenPostsItToTheHiddenServer() throws Exception {
        Answers answers = new Answers();
        // An empty first PayInfo field and a null PayInfo are both refused synchronously with an
        // empty message.
        HNCUnionSDK.pay(activity, new PayInfo("", "order1"), answers);
        HNCUnionSDK.pay(activity, null, answers);
        assertEquals(Arrays.asList("failure:", "failure:"), answers.heard);

        HNCUnionSDK.pay(activity, new PayInfo("test1", "order1"), answers);
        // A valid order goes out in the background and, with no server to answer, fails as the
        // third tag with an empty message.
        Wait.until(() -> answers.heard.size() == 3);
        assertEquals("failure:", answers.heard.get(2));
    }

    @Test
    public void theChannelsPayAnswersReachTheListener() throws Exception {
        Answers answers = new Answers();
        com.hn.adap.PayAgent agent = new com.hn.adap.PayAgent();
        com.hn.union.hnu.spg.model.DetailedPayInfo order = new com.hn.union.hnu.spg.model.DetailedPayInfo("{}");
        agent.pay(activity, order, answers);
        // Paying through PayAgent before any login fails at once with an empty message.
        assertEquals("failure:", answers.heard.get(0));

        signIn();
        agent.login(activity, answers);
        // Waits for the login tag, so the pays that follow run with a signed-in account.
        Wait.until(() -> answers.heard.size() == 2);
        agent.pay(activity, order, answers);
        MiCommplatform.getInstance().setAnswers(new MiAccountInfo("u1", "Ann", "s"), -18004, 10002);
        agent.pay(activity, order, answers);
        MiCommplatform.getInstance().setAnswers(new MiAccountInfo("u1", "Ann", "s"), 0, 10002);
        agent.pay(activity, order, answers);
        // Traced through the pay codes: -18003 gives "failure:-18003", -18004 gives "cancel" and 0
        // gives "paid".
        assertEquals(Arrays.asList("failure:", "login:u1/Ann", "failure:-18003", "cancel", "paid"), answers.heard);
    }

    @Test
    public void quitAsksTheChannelThenTheExitBox() {
        Answers answers = new Answers();
        HNCUnionSDK.quit(activity, answers);
        MiCommplatform.getInstance().setAnswers(null, -18003, 10001);
        HNCUnionSDK.quit(activity, answers);
        // With quit code 10002 the listener hears cancel, and with 10001 it hears quit.
        assertEquals(Arrays.asList("cancel", "quit"), answers.heard);

        // the SDK's own exit box (used where the app's meta-data asks for it)
        UnionApiAccess.quitWithCallbacks(activity, answers);
        AlertDialog box = (AlertDialog) ShadowDialog.getLatestDialog();
        // In the exit box, the negative button leads to cancel and the positive button to quit,
        // each heard once the looper has run the click.
        box.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        UnionApiAccess.quitWithCallbacks(activity, answers);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("cancel", "quit", "cancel", "quit"), answers.heard);
    }

    @Test
    public void subscriptionsCustomDataAndOrdersWithoutTheirServer() throws Exception {
        Answers answers = new Answers();
        // the channel has no subscription query
        HNCUnionSDK.querySubscriptionStatus(activity, answers);
        HNCUnionSDK.querySubscriptionRecords(activity, answers);
        // Both subscription queries fail synchronously with an empty message.
        assertEquals(Arrays.asList("failure:", "failure:"), answers.heard);

        HNCUnionSDK.requestCustomData(activity, answers);
        Wait.until(() -> answers.heard.size() == 3);
        // The custom-data request fails through onFail rather than onFailure, so its tag is
        // "fail:".
        assertEquals("fail:", answers.heard.get(2));

        com.hn.cc.config.UnionApi.queryProducts(activity, new com.hn.union.hnu.spg.intface.IHNProductListResultListener() {
            @Override public void onFailure(String msg) { answers.heard.add("products:" + msg); }
            @Override public void onSuccess(List<com.hn.union.hnu.spg.model.EPProductInfo> list) { answers.heard.add("products"); }
        });
        com.hn.cc.config.UnionApi.exchange(activity, "code", new com.hn.union.hnu.spg.intface.IHNExchangeResultListener() {
            @Override public void onFailure(String msg) { answers.heard.add("exchange:" + msg); }
            @Override public void onSuccess(List<String> list) { answers.heard.add("exchange"); }
        });
        Wait.until(() -> answers.heard.size() == 5);
        // The products and exchange answers can arrive in either order, so containsAll is used
        // instead of list equality.
        assertTrue(answers.heard.containsAll(Arrays.asList("products:", "exchange:")));

        // the channel keeps no missing orders, special area or user data: nothing answers
        HNCUnionSDK.checkMissingOrders(activity, new com.hn.union.hnu.spg.intface.IMissingRewardResultListener() {
            @Override public void onFailure(String msg) { answers.heard.add("missing:" + msg); }
            @Override public void onSuccess(PaymentResultInfo info) { answers.heard.add("missing"); }
        });
        HNCUnionSDK.jumpSpecialArea(activity);
        HNCUnionSDK.reportUserGameInfoData(activity, new HashMap<String, String>());
        ShadowLooper.idleMainLooper();
        // The count stays at five: none of these three calls reported anything.
        assertEquals(5, answers.heard.size());
    }

    @Test
    public void eventsAreLoggedAndReported() {
        HNCUnionSDK.onEvent(activity, "level_up");
        HashMap<String, String> params = new HashMap<>();
        params.put("level", "3");
        HNCUnionSDK.onEventObject(activity, "boss", params);
        // Each call logs under the tag "HNUnion": the event name, then the params map's text, then
        // the value, so the last call logs "coins{level=3}30".
        HNCUnionSDK.onEventValue(activity, "coins", params, 30);
        List<String> logged = new ArrayList<>();
        for (org.robolectric.shadows.ShadowLog.LogItem item : org.robolectric.shadows.ShadowLog.getLogsForTag("HNUnion")) {
            logged.add(item.msg);
        }
        assertTrue(logged.stream().anyMatch(m -> m.endsWith("level_up")));
        assertTrue(logged.stream().anyMatch(m -> m.contains("boss{level=3}")));
        assertTrue(logged.stream().anyMatch(m -> m.contains("coins{level=3}30")));
    }

    @Test
    public void lifecycleCallsReachTheAdLayer() {
        RecordingEntry entry = new RecordingEntry("net");
        HNAdEntryMgr.getReadyEntries().put("net", entry);
        HNCUnionSDK.onStart(activity);
        HNCUnionSDK.onRestart(activity);
        HNCUnionSDK.onResume(activity);
        HNCUnionSDK.onPause(activity);
        HNCUnionSDK.onStop(activity);
        HNCUnionSDK.onNewIntent(activity, new Intent());
        HNCUnionSDK.onConfigurationChanged(activity, new Configuration());
        HNCUnionSDK.onActivityResult(activity, 1, 0, null);
        HNCUnionSDK.onRequestPermissionsResult(activity, 1, new String[0], new int[0]);
        // Only the five start-to-stop calls reach the entry; the other calls leave no tag, and no
        // dialog is shown.
        assertEquals(Arrays.asList("start", "restart", "resume", "pause", "stop"), entry.calls);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
