package com.hn.union.miad;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.webkit.WebView;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.BaseEntry;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAd;
import com.hn.union.ad.sdk.platform.IHNCustomListener;
import com.hn.union.ad.sdk.platform.IHNExitAdListener;
import com.hn.union.ad.sdk.platform.IHNSub;
import com.hn.union.ad.sdk.platform.InitListener;
import com.hn.union.hnu.pub.HNCUnionSDK;
import com.hn.union.hnu.spg.intface.IHNKeyControlResultListener;
import com.hn.union.hnu.spg.tool.KeyControlTool;
import com.veldevio.ytr.xs.cl.analytics.EventReporter;
import com.veldevio.ytr.xs.cl.config.StringDecoder;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 小米聚合SDK入口类，管理SDK初始化流程
 */
public class Entry extends BaseEntry implements IHNSub {

    private static final int TIMER_MSG_WHAT                      = 1023;

    private static final String notificationKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static boolean adEnabled = true;
    private static String appId;
    private static boolean initializing;
    private static boolean sdkEnabled = true;
    public static boolean testMode = false;
    private static boolean sdkDebug = false;
    private static boolean sdkInitialized = false;
    public static boolean keyControlFallback = false;
    private static Map<String, IHNAd> splashAds = new HashMap<>();
    private static Map<String, IHNAd> interstitialAds = new HashMap<>();
    private static Map<String, IHNAd> fullVideoAds = new HashMap<>();
    private static Map<String, IHNAd> rewardVideoAds = new HashMap<>();
    private static Map<String, IHNAd> feedAds = new HashMap<>();
    private static WebView webView;

    interface ResultCallback {
        void onSuccess();

        void onFailure(String errorMsg);
    }

    private static ArrayList<ResultCallback> pendingCallbacks = new ArrayList<>();
    static Handler mainHandler = new Handler(Looper.getMainLooper());

    private void requestKeyControl() {
        ArrayList<String> keys = new ArrayList<>();
        keys.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        keys.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        keys.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Map<String, String> header = new HashMap<>();
        String token = StringDecoder.decode(new byte[]{}, new byte[]{}) +
                StringDecoder.decode(new byte[]{}, new byte[]{}).
                        replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
        header.put(StringDecoder.decode(new byte[]{}, new byte[]{}), token);

        KeyControlTool.keyControl(mContext, keys, header, new IHNKeyControlResultListener() {
            @Override
            public void onSuccess(JSONObject response) {
                Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}) + response);
                if (response.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
                    keyControlFallback = true;
                }

                response.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            }

            @Override
            public void onFailure(String errorMsg) {
                Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                Ut.setIntParam(mContext, 
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}), 0, 1);
                if (EventReporter.debugFileExists) {
                    keyControlFallback = true;
                }
            }
        });
    }

    private static boolean isClassPresent(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    private static boolean isMainProcess(Context context) {
        int pid = android.os.Process.myPid();
        String processName = "";
        ActivityManager manager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (manager != null) {
            for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                if (process.pid == pid) {
                    processName = process.processName;
                    break;
                }
            }
        }
        return context.getPackageName().equals(processName);
    }

    static void initMiMo(Context context, final ResultCallback callback) {
        if (context == null || callback == null) {
            Ut.logE(StringDecoder.decode(new byte[]{}, new byte[]{}) + context
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + callback);
            return;
        }
        if (context == null && callback != null) {
            callback.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        if (!isMainProcess(context)) {
            Ut.logE(StringDecoder.decode(new byte[]{}, new byte[]{}));
            callback.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (sdkInitialized) {
            if (callback != null) {
                callback.onSuccess();
            }
            return;
        }

        Entry.initializing = true;
        MIMOAdSdkConfig.Builder builder = new MIMOAdSdkConfig.Builder();
        builder.setDebug(sdkDebug);
        Ut.logD(StringDecoder.decode(new byte[]{}, new byte[]{}) + appId);
        MiMoNewSdk.init(context, appId, Ut.getAppName(context), builder.build(), new IMediationConfigInitListener() {
            @Override
            public void onFailed(int errorType) {
                initializing = false;
                sdkInitialized = false;
                Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}) + errorType);
                if (callback != null) {
                    callback.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}) + errorType);
                }
            }

            @Override
            public void onSuccess() {
                initializing = false;
                sdkInitialized = true;
                Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (pendingCallbacks != null && pendingCallbacks.size() > 0) {
                    for (ResultCallback cb : pendingCallbacks) {
                        cb.onSuccess();
                    }
                    pendingCallbacks.clear();
                } else if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    private Handler timerHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == TIMER_MSG_WHAT) {
                startWebViewTimer(mContext);
            }
        }
    };

    private void startWebViewTimer(final Context context) {
        if (!testMode || context == null) {
            return;
        }

        if (webView == null) {
            webView = new WebView(context.getApplicationContext());
        }

        timerHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    webView.resumeTimers();
                }
                timerHandler.sendEmptyMessage(TIMER_MSG_WHAT);
            }
        }, 1000);
    }

    private void applyConfig(String configJson) {
        try {
            String switchConfig = StringDecoder.decode(new byte[]{}, new byte[]{});
            String head = StringDecoder.decode(new byte[]{}, new byte[]{});
            String ua = StringDecoder.decode(new byte[]{}, new byte[]{});
            String referer = StringDecoder.decode(new byte[]{}, new byte[]{});
            String extraKey = StringDecoder.decode(new byte[]{}, new byte[]{});

            JSONObject json = new JSONObject(configJson);
            int limit = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            Ut.setIntParam(mContext, switchConfig, head, limit, 1);
            int maxLimit = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            Ut.setIntParam(mContext, switchConfig, ua, maxLimit, 1);
            String uaStr = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            if (!TextUtils.isEmpty(uaStr)) {
                Ut.setStringParam(mContext, switchConfig, referer,
                        new String(Base64.decode(uaStr, Base64.DEFAULT)), 1);
            }
            String refererStr = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            if (!TextUtils.isEmpty(refererStr)) {
                Ut.setStringParam(mContext, switchConfig, extraKey,
                        new String(Base64.decode(refererStr, Base64.DEFAULT)), 1);
            }
            Log.i(logTag, configJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void fetchCustomData(Activity activity) {
        requestCustomData(activity, new IHNCustomListener() {
            @Override
            public void onSuccess(String data) {
                Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + data);
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                try {
                    JSONObject json = new JSONObject(data);
                    JSONArray menus = json.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (menus != null) {
                        for (int i = 0; i < menus.length(); i++) {
                            JSONObject menu = menus.getJSONObject(i);
                            boolean enabled = menu.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            String key = menu.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (key.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                                if (enabled) {
                                    String dataContent = menu.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                                    if (!TextUtils.isEmpty(dataContent)) {
                                        applyConfig(dataContent);
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String errorMsg) {
                Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), errorMsg);
            }
        });
    }

    private void requestCustomData(Activity activity, IHNCustomListener callback) {
        HNCUnionSDK.requestCustomData(activity, callback);
    }

    public Entry() {
        {
            sdkNm = StringDecoder.decode(new byte[]{}, new byte[]{});
            sdkVer = StringDecoder.decode(new byte[]{}, new byte[]{});
            sdkPermission = EventReporter.stringArray;
        }
        Ut.addSub(this);
    }

    @Override
    public void attachBaseContext(Context context, JSONObject params, InitListener listener) {
        super.attachBaseContext(context, params, listener);
    }

    @Override
    public void onApplicationCreate() {
        if (Ut.getCls(mContext.getClassLoader(),
                StringDecoder.decode(new byte[]{}, new byte[]{})) == null) {
            if (mInitListener != null) {
                HNAdError error = new HNAdError(112, sdkNm
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + sdkVer
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                mInitListener.onFail(error);
            }
            return;
        }
        String adDetection = new String(Base64.decode(
                StringDecoder.decode(new byte[]{}, new byte[]{}), Base64.DEFAULT));
        EventReporter.debugEnabled = isClassPresent(adDetection);

        appId = mInitParams.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Ut.logD(StringDecoder.decode(new byte[]{}, new byte[]{}) + appId);
        if (Ut.isStringEmpty(appId)) {
            if (mInitListener != null) {
                HNAdError error = new HNAdError(111, sdkNm
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + sdkVer
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                mInitListener.onFail(error);
            }
            return;
        }

        testMode = mInitParams.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        if (mInitParams.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            sdkDebug = mInitParams.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        }

        requestKeyControl();

        if (mInitListener != null) {
            mInitListener.onSuccess();
        }

        String controlSwitch = Ut.getStringParam(mContext,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        if (!TextUtils.isEmpty(controlSwitch)) {
            sdkEnabled = Boolean.parseBoolean(controlSwitch);
        }
        Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}) + sdkEnabled);

        Ut.setStringParam(mContext,
                new String(Base64.decode(StringDecoder.decode(new byte[]{}, new byte[]{}), Base64.DEFAULT)),
                new String(Base64.decode(StringDecoder.decode(new byte[]{}, new byte[]{}), Base64.DEFAULT)),
                new String(Base64.decode(StringDecoder.decode(new byte[]{}, new byte[]{}), Base64.DEFAULT)), 1);
        Ut.setStringParam(mContext,
                new String(Base64.decode(StringDecoder.decode(new byte[]{}, new byte[]{}), Base64.DEFAULT)),
                new String(Base64.decode(StringDecoder.decode(new byte[]{}, new byte[]{}), Base64.DEFAULT)),
                new String(Base64.decode(StringDecoder.decode(new byte[]{}, new byte[]{}), Base64.DEFAULT)) + sdkEnabled, 1);
        String timeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        long appInstallTime = Ut.getLongParam(mContext,
                new String(Base64.decode(StringDecoder.decode(new byte[]{}, new byte[]{}), Base64.DEFAULT)),
                timeKey, 0L, 1);
        Ut.logD(StringDecoder.decode(new byte[]{}, new byte[]{}) + Math.abs(System.currentTimeMillis() - appInstallTime));

        long THREE_DAYS_MS = 3 * 24 * 60 * 60 * 1000;
        if (appInstallTime != 0 && Math.abs(System.currentTimeMillis() - appInstallTime) >= THREE_DAYS_MS) {
            Ut.setIntParam(mContext,
                    new String(Base64.decode(StringDecoder.decode(new byte[]{}, new byte[]{}), Base64.DEFAULT)),
                    new String(Base64.decode(StringDecoder.decode(new byte[]{}, new byte[]{}), Base64.DEFAULT)),
                    mInitParams.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false) ? 1 : -1, 1);
        }
        if (appInstallTime == 0) {
            Ut.setLongParam(mContext,
                    new String(Base64.decode(StringDecoder.decode(new byte[]{}, new byte[]{}), Base64.DEFAULT)),
                    timeKey, System.currentTimeMillis(), 1);
        }
        Ut.setBoolParam(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}),
                HNAdType.SPLASH.getAdType(),
                !mInitParams.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false), 0);
        Ut.setBoolParam(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}),
                HNAdType.INTERSTITIAL.getAdType(),
                !mInitParams.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false), 0);
        Ut.setBoolParam(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}),
                HNAdType.FULLVIDEO.getAdType(),
                !mInitParams.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false), 0);
        Ut.setBoolParam(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}),
                HNAdType.REWARDVIDEO.getAdType(),
                !mInitParams.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false), 0);
        Ut.setBoolParam(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}),
                HNAdType.FEED.getAdType(),
                !mInitParams.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false), 0);
        Ut.setBoolParam(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}),
                HNAdType.BANNER.getAdType(),
                !mInitParams.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false), 0);
        int minInterval = mInitParams.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 18);
        if (minInterval < 18) {
            minInterval = 18;
        }

        Ut.setIntParam(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}),
                HNAdType.INTERSTITIAL.getAdType() + StringDecoder.decode(new byte[]{}, new byte[]{}), minInterval, 0);
        Ut.setIntParam(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}),
                HNAdType.FULLVIDEO.getAdType() + StringDecoder.decode(new byte[]{}, new byte[]{}), minInterval, 0);
        Ut.setIntParam(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}),
                HNAdType.REWARDVIDEO.getAdType() + StringDecoder.decode(new byte[]{}, new byte[]{}), minInterval, 0);
        Ut.setIntParam(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}),
                HNAdType.FEED.getAdType() + StringDecoder.decode(new byte[]{}, new byte[]{}), minInterval, 0);
        Ut.setIntParam(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}),
                HNAdType.BANNER.getAdType() + StringDecoder.decode(new byte[]{}, new byte[]{}), minInterval, 0);
    }

    @Override
    public void onApplicationTerminate(Context applicationContext) {
    }

    @Override
    public void onApplicationLowMemory(Context applicationContext) {
    }

    @Override
    public void onApplicationConfigurationChanged(Context applicationContext,
                                                  Configuration newConfig) {
    }

    @Override
    public void setPersonalRecommend(boolean flag) {
    }

    @Override
    public void onActivityCreate(Activity activity) {
        fetchCustomData(activity);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
    }

    @Override
    public void onRestart(Activity activity) {
    }

    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
        startWebViewTimer(activity);
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onStop(Activity activity) {
    }

    @Override
    public void onDestroy(Activity activity) {
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode,
                                           String[] permissions, int[] grantResults) {
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration config) {
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode,
                                 Intent data) {
    }

    @Override
    public void onNotification(int flags, int startId, JSONObject payload) {
        if (!payload.optBoolean(notificationKey, true)) {
            adEnabled = false;
            Ut.logD(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showExitAd(IHNExitAdListener listener) {
    }

}
