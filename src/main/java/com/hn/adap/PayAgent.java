/*
 * Connects the host's delegate, lifecycle and subscription interfaces to the MiCommplatform game
 * SDK; most of the interface methods are empty. Application and main-activity hooks set up the SDK
 * singleton, and the activity hooks track the current Activity. login asks a remote key-control
 * switch whether to run the SDK login, and a successful login stores the returned uid. pay refuses
 * to start until that uid exists, then turns SDK result codes into success, failure or cancel
 * callbacks. The login callback is created once and is shared by login, its own retries and
 * onNotification, which can restart login from a pushed JSON flag.
 */
package com.hn.adap;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.platform.IHNSub;
import com.hn.union.hnu.spg.intface.IHNELoginResultListener;
import com.hn.union.hnu.spg.intface.IHNEPayResultListener;
import com.hn.union.hnu.spg.intface.IHNKeyControlResultListener;
import com.hn.union.hnu.spg.intface.IHNQuerySubsResultListener;
import com.hn.union.hnu.spg.intface.IHNQuitResultListener;
import com.hn.union.hnu.spg.intface.IJumpComment;
import com.hn.union.hnu.spg.intface.IMissingRewardResultListener;
import com.hn.union.hnu.spg.intface.ITargetDelegate;
import com.hn.union.hnu.spg.model.DetailedPayInfo;
import com.hn.union.hnu.spg.model.EPProductInfo;
import com.hn.union.hnu.spg.model.PaymentResultInfo;
import com.hn.union.hnu.spg.model.UserInfo;
import com.hn.union.hnu.spg.tool.KeyControlTool;
import com.hn.union.hnu.spg.tool.LogTool;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PayAgent implements ITargetDelegate, IJumpComment, IHNSub {
    /**
     * Fixed value returned by getType.
     */
    private static final String PAY_TYPE = "mipay";
    /**
     * Fixed value returned by getVersion.
     */
    private static final String PAY_VERSION = "3.4.3";
    /**
     * JSON key read by onNotification; a missing key counts as true, so login is relaunched only
     * when the key is present and false.
     */
    private static final String MSG_ENV = "henv";
    /**
     * Set only when a login finishes with code 0; pay treats an empty or null value as not logged
     * in.
     */
    private String mUserId;
    /**
     * Built lazily by initLoginListener and then reused by every miLogin call, including the
     * retries the listener starts on itself.
     */
    OnLoginProcessListener onLoginProcessListener;
    /**
     * Latest Activity, set by onMainActivityCreate, onResume and login; login retries and
     * onNotification read it when they call miLogin.
     */
    private Activity mActivity;
    /**
     * Set only by login; it receives the UserInfo on success, and onNotification does nothing
     * while it is null.
     */
    private IHNELoginResultListener mLoginResultListener;

    /**
     * 对应Application 的 attachBaseContext(Context base)
     *
     * @param base base
     */
    @Override
    public void attachBaseContext(Application base) {

    }

    /**
     * Application的onCreate中调用
     *
     * @param application
     */
    @Override
    public void onApplicationCreate(Application application) {
        // Creates the SDK singleton during Application creation, before any activity hook uses it.
        MiCommplatform.getInstance();
    }

    @Override
    public void onApplicationConfigurationChanged(Context context, Configuration newConfig) {

    }

    @Override
    public void onApplicationTerminate(Context context) {

    }

    @Override
    public void onApplicationLowMemory(Context context) {

    }

    /**
     * MainActivity的onCreate中调用
     *
     * @param activity activity
     */
    @Override
    public void onMainActivityCreate(Activity activity) {
        // Passes user agreement to the SDK and stores the activity, so onNotification has an
        // Activity even before login has run.
        MiCommplatform.getInstance().onUserAgreed(activity);
        mActivity = activity;
    }

    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onRestart(Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
        // Keeps mActivity pointing at the resumed activity, which later retries of miLogin use.
        mActivity = activity;
    }

    @Override
    public void onStop(Activity activity) {
    }

    @Override
    public void onDestroy(Activity activity) {
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public String getType(Context context) {
        return PAY_TYPE;
    }

    @Override
    public String getVersion(Context context) {
        return PAY_VERSION;

    }

    @Override
    public void pay(final Activity activity, DetailedPayInfo dpi, final IHNEPayResultListener payResultListener) {
        // Precondition: a prior successful login. Without a uid the listener gets onFailure with
        // an empty message and the SDK is never called.
        if (TextUtils.isEmpty(mUserId)) {
            payResultListener.onFailure("");
            return;
        }
        /*
          detailPayInfo.getJsonString() 透传给CP的信息
          支付前必须先进行登录操作，后续需用拿到登录后返回的userId
         */
        MiBuyInfo miBuyInfo = new MiBuyInfo();
        // Ties the SDK purchase to the host's platform order id and product id.
        miBuyInfo.setCpOrderId(dpi.getPlatOrderId());
        miBuyInfo.setProductCode(dpi.getProductId());
        // Every purchase is for exactly one unit.
        miBuyInfo.setCount(1);
        Bundle bundle = new Bundle();
        // The host's JSON rides along under "detailedPayInfo"; the same string is returned in
        // PaymentResultInfo on both success paths.
        bundle.putString("detailedPayInfo", dpi.getJsonString());
        miBuyInfo.setExtraInfo(bundle);
        MiCommplatform.getInstance().miUniPay(activity, miBuyInfo, new OnPayProcessListener() {
            @Override
            public void finishPayProcess(int code) {
                LogTool.i("支付finishPayProcess code=" + code);
            /*
                @param code 0，支付成功
                -18003，充值或购买失败
                -18004，用户取消交易
                -18005，已购买过，无需购买，可直接使用
                -18006，购买操作正在执行  */
            switch (code) {
                case 0:
                    LogTool.i("");
                    payResultListener.onSuccess(new PaymentResultInfo(dpi.getJsonString()));
                    break;
                case -18003:
                    LogTool.i("" + code);
                    payResultListener.onFailure(code + "");
                    break;
                case -18004:
                    LogTool.i("");
                    payResultListener.onCancel();
                    break;
                // An already-owned product is reported exactly like code 0, so the host gets
                // onSuccess with the same JSON.
                case -18005:
                    LogTool.i("已购买过，\u2f46需购买，可直接使\u2f64");
                    payResultListener.onSuccess(new PaymentResultInfo(dpi.getJsonString()));
                    break;
                // The in-progress case only logs; the listener receives no callback for this pay
                // call.
                case -18006:
                    LogTool.i("购买操作正在执\u2f8f");
                    break;
                // Any unlisted code is handled like -18003: onFailure with the code as a decimal
                // string, for example -18001 gives "-18001".
                default:
                    LogTool.i("" + code);
                    payResultListener.onFailure(code + "");
                    break;
            }
            }
        });
    }

    @Override
    public void checkMissingOrders(Activity activity, IMissingRewardResultListener missingRewardListener) {
    }

    @Override
    public void quit(Activity activity, final IHNQuitResultListener resultListener) {
        MiCommplatform.getInstance().miAppExit(activity, new OnExitListner() {

            @Override
            public void onExit(int code) {
                // Only exit code 10001 reaches onQuit; every other code is reported as onCancel.
                if (code == 10001) {
                    resultListener.onQuit();
                } else {
                    resultListener.onCancel();
                }
            }
        });
    }

    @Override
    public void jumpSpecialArea(Activity activity) {
    }

    @Override
    public void reportUserGameInfoData(Activity activity, Map userGameInfoData) {
    }

    /**
     * Creates the listener only on the first call, and later calls keep that instance. The
     * callback reads mActivity and mLoginResultListener when it fires, not the parameters, so a
     * newer login call changes where results go without rebuilding the listener.
     */
    private void initLoginListener(final Activity activity, final IHNELoginResultListener loginResultListener) {
        if (onLoginProcessListener == null) {
            onLoginProcessListener = new OnLoginProcessListener() {
                @Override
                public void finishLoginProcess(int code, MiAccountInfo miAccountInfo) {
                    LogTool.i("登录finishLoginProcess code=" + code + ", miAccountInfo=" + miAccountInfo);
                    switch (code) {

              /*
                @param code 0为登录成功
                            -18006为登录操作正在进行中
                            其余状态码重新登录
                 */
                        case 0:
                            String nikename = miAccountInfo.getNikename();
                            LogTool.i("nikename=" + nikename);
                            String uid = miAccountInfo.getUid();
                            LogTool.i("uid=" + uid);
                            // The uid is stored before the host is notified, so pay already passes
                            // its check when onSuccess runs.
                            mUserId = uid;
                            String session = miAccountInfo.getSessionId();
                            LogTool.i("session=" + session);
                            if (mLoginResultListener != null) {
                                mLoginResultListener.onSuccess(new UserInfo(uid, nikename));
                            }
                            break;
                        // Codes -102 and -12, like the default branch, start miLogin again with
                        // the current mActivity and this same listener. Login therefore repeats
                        // until it returns 0 or -18006.
                        case -102:
                            LogTool.i("");
                            MiCommplatform.getInstance().miLogin(mActivity, this);
                            break;
                        case -12:
                            LogTool.i("");
                            MiCommplatform.getInstance().miLogin(mActivity, this);
                            break;
                        // 登录操作正在进行中
                        case -18006:
                            LogTool.i("登录操作正在进\u2f8f中");
                            break;
                        default:
                            LogTool.i("");
                            MiCommplatform.getInstance().miLogin(mActivity, this);
                            break;
                    }
                }
            };
        }


    }

    @Override
    public void login(final Activity activity, final IHNELoginResultListener loginResultListener) {
        // Both values are stored before the listener is built, because its callback and retries
        // read the fields.
        mActivity = activity;
        mLoginResultListener = loginResultListener;
        initLoginListener(activity, loginResultListener);

        // Asks the key-control service for the single switch "loginClose".
        List<String> keyList = new ArrayList<>();
        keyList.add("loginClose");
        KeyControlTool.keyControl(activity, keyList, new IHNKeyControlResultListener() {
            @Override
            public void onSuccess(JSONObject json) {
                /**
                 * {"loginClose": false}
                 */
                if (!json.optBoolean("loginClose", false)) {
                    MiCommplatform.getInstance().miLogin(activity, onLoginProcessListener);
                }
            }

            @Override
            public void onFailure(String errMsg) {
                // If the switch cannot be fetched, login goes ahead as if it were off.
                MiCommplatform.getInstance().miLogin(activity, onLoginProcessListener);
            }
        });
    }

    @Override
    public void querySubscriptionStatus(Activity activity, List<EPProductInfo> list, IHNQuerySubsResultListener listener) {
    }

    @Override
    public void querySubscriptionRecords(Activity activity, List<EPProductInfo> list, IHNQuerySubsResultListener listener) {
    }

    @Override
    public void jumpToComment(Activity activity) {
    }

    @Override
    public void onNotification(int id, int topicId, JSONObject json) {
        // For example, {"henv":false} relaunches login, while {"henv":true} or a payload without
        // the key does nothing.
        if (!json.optBoolean(MSG_ENV, true)) {
            Ut.logD("int.lg...");
            try {
                // mActivity may come from onMainActivityCreate, but the listener exists only after
                // login has been called at least once.
                if (mActivity != null && mLoginResultListener != null) {
                    initLoginListener(mActivity, mLoginResultListener);
                    MiCommplatform.getInstance().miLogin(mActivity, onLoginProcessListener);
                } else {
                    Ut.logD("int.null->" + mActivity + " && " + mLoginResultListener);
                }
            } catch (Exception e) {
                // Any exception from relaunching login is printed and swallowed, so the
                // notification handler returns normally.
                e.printStackTrace();
            }
        }
    }
}
