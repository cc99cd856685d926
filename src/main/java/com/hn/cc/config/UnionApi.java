/*
 * Static facade that passes host-app lifecycle events, login, payment, subscription queries,
 * redeem codes and statistics to the delegate that DelegateProvider.find returns, or to PayApi,
 * StatReporter and ReportSender. Most calls log first, then look up the delegate. When none is
 * found they do nothing or hand a decoded failure message to the listener. Flows that show UI or
 * start a purchase move onto the activity's UI thread with runOnUiThread, and wrap the caller's
 * listener so that a null listener just drops results. Payment and subscription queries are
 * chained: order details or the product list come from PayApi before the delegate is called, and
 * the static paying flag is the only state shared between calls.
 */
package com.hn.cc.config;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.hn.union.hnu.spg.intface.IHNELoginResultListener;
import com.hn.union.hnu.spg.intface.IHNEPayResultListener;
import com.hn.union.hnu.spg.intface.IHNExchangeResultListener;
import com.hn.union.hnu.spg.intface.IHNProductListResultListener;
import com.hn.union.hnu.spg.intface.IHNQuerySubsResultListener;
import com.hn.union.hnu.spg.intface.IHNQuitResultListener;
import com.hn.union.hnu.spg.intface.IJumpComment;
import com.hn.union.hnu.spg.intface.IMissingRewardResultListener;
import com.hn.union.hnu.spg.intface.ITargetDelegate;
import com.hn.union.hnu.spg.model.DetailedPayInfo;
import com.hn.union.hnu.spg.model.EPProductInfo;
import com.hn.union.hnu.spg.model.EPSubscriptionInfo;
import com.hn.union.hnu.spg.model.PayInfo;
import com.hn.union.hnu.spg.model.PaymentResultInfo;
import com.hn.union.hnu.spg.model.UserInfo;
import com.hn.union.hnu.spg.tool.EPTool;
import com.hn.union.hnu.spg.tool.LogTool;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class UnionApi {
    /**
     * Set inside pay()'s UI-thread runnable just before PayApi.postPayInfo, and cleared in both
     * callbacks of that request. While it is true, a further pay() call fails at once with a
     * decoded message instead of starting a second order lookup. It guards only the order-lookup
     * stage, because it is cleared before delegate.pay runs.
     */
    private static boolean paying = false;

    /**
     * 日志打印
     */
    public static void logMessage(String log) {
        // One call does two things: it writes the text to the local log behind a decoded prefix,
        // and it hands the raw text, without the prefix, to StatReporter.
        LogTool.i(StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + log);
        StatReporter.logMessage(log);
    }

    public static ITargetDelegate getDelegate() {
        // Uses the no-argument find overload, while every other method here passes the Context or
        // Activity it was given.
        return DelegateProvider.find();
    }

    public static boolean isInitialized() {
        LogTool.i(StringDecoderAlt.decode(new byte[]{}, new byte[]{}));
        // The answer comes from ReflectionInvoker.isAvailable(), not from the delegate, so this
        // can be true even when find would return null.
        return ReflectionInvoker.isAvailable();
    }

    public static void notifyPause(Activity activity) {
        LogTool.i(StringDecoderAlt.decode(new byte[]{}, new byte[]{}));
        // Every lifecycle hook looks the delegate up again on each call instead of caching it, and
        // skips silently when find returns null.
        ITargetDelegate delegate = DelegateProvider.find(activity);
        if (delegate != null) {
            delegate.onPause(activity);
        }
    }

    public static JSONObject getSdkInfo() {
        JSONObject result = InfoCollector.collect();
        LogTool.i(StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + result);
        return result;
    }

    /**
     * 内存低告警
     */
    public static void notifyLowMemory(Context context) {
        LogTool.i(StringDecoderAlt.decode(new byte[]{}, new byte[]{}));
        ITargetDelegate delegate = DelegateProvider.find(context);
        if (delegate != null) {
            try {
                // The reflective lookup works as a guard. getDeclaredMethod only sees methods
                // declared on the delegate's own class, not inherited ones. When the decoded name
                // with a single Context parameter is absent, it throws NoSuchMethodException, the
                // catch below prints it, and onApplicationLowMemory is never called.
                Method method = delegate.getClass().getDeclaredMethod(StringDecoderAlt.decode(new byte[]{}, new byte[]{}), Context.class);
                if (method != null) {
                    delegate.onApplicationLowMemory(context);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 程序关闭告警
     */
    public static void notifyAppTerminate(Context context) {
        LogTool.i(StringDecoderAlt.decode(new byte[]{}, new byte[]{}));
        ITargetDelegate delegate = DelegateProvider.find(context);
        if (delegate != null) {
            try {
                // Same declared-method guard as notifyLowMemory, here in front of
                // onApplicationTerminate. An inherited-only implementation is therefore skipped.
                Method method = delegate.getClass().getDeclaredMethod(StringDecoderAlt.decode(new byte[]{}, new byte[]{}), Context.class);
                if (method != null) {
                    delegate.onApplicationTerminate(context);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void release() {
        LogTool.i(StringDecoderAlt.decode(new byte[]{}, new byte[]{}));
        // Only refreshes ReflectionInvoker; no delegate is looked up or told.
        ReflectionInvoker.refresh();
    }

    /**
     * 获取版本标识
     */
    public static String getVersion(Context context) {
        // Returns "" rather than null when no delegate exists. String concatenation such as the
        // log in notifyMainActivityCreate then adds nothing instead of the text "null".
        ITargetDelegate delegate = DelegateProvider.find(context);
        if (delegate != null) {
            return delegate.getVersion(context);
        }
        return "";
    }


    public static void notifyDestroy(Activity activity) {
        LogTool.i(StringDecoderAlt.decode(new byte[]{}, new byte[]{}));
        ITargetDelegate delegate = DelegateProvider.find(activity);
        if (delegate != null) {
            delegate.onDestroy(activity);
        }
    }

    public static void notifyMainActivityCreate(Activity activity) {
        LogTool.i(StringDecoderAlt.decode(new byte[]{}, new byte[]{}));
        // getType and getVersion each do their own delegate lookup, so find runs three times in
        // this method before onMainActivityCreate is forwarded.
        LogTool.i(getType(activity) + StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + getVersion(activity));
        ITargetDelegate delegate = DelegateProvider.find(activity);
        if (delegate != null) {
            delegate.onMainActivityCreate(activity);
        }
    }

    public static void notifyAttachBaseContext(Application application) {
        LogTool.i(StringDecoderAlt.decode(new byte[]{}, new byte[]{}));
        ITargetDelegate delegate = DelegateProvider.find(application);
        if (delegate != null) {
            delegate.attachBaseContext(application);
        }
    }

    /**
     * 跳转评论
     */
    public static void jumpToComment(final Activity activity) {
        LogTool.i(StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + activity);
        // The lookup and the call both happen inside the runnable, so they run on the UI thread.
        // The activity must be non-null, because runOnUiThread is called on it without a check.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The delegate is cast to IJumpComment. If it does not implement that
                    // interface, the ClassCastException lands in the catch below and nothing
                    // happens. getMethod, unlike the getDeclaredMethod guards elsewhere, also
                    // finds public inherited methods.
                    IJumpComment delegate = (IJumpComment) DelegateProvider.find(activity);
                    if (delegate != null) {
                        Method method = delegate.getClass().getMethod(StringDecoderAlt.decode(new byte[]{}, new byte[]{}), Activity.class);
                        if (method != null) {
                            delegate.jumpToComment(activity);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 显示自定义退出框
     */
    static void quitWithCallbacks(final Activity activity, final IHNQuitResultListener listener) {
        // A null activity means no dialog and no callback at all. Otherwise the left button
        // reports onQuit and the right button reports onCancel, each after logging.
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PopupDialog dialog = new PopupDialog(activity);
                    dialog.setLeftClickListener(new DismissListener() {
                        @Override
                        public void onDismiss() {
                            LogTool.i(StringDecoderAlt.decode(new byte[]{}, new byte[]{}));
                            if (listener != null) {
                                listener.onQuit();
                            }
                        }
                    });
                    dialog.setRightClickListener(new DismissListener() {
                        @Override
                        public void onDismiss() {
                            LogTool.i(StringDecoderAlt.decode(new byte[]{}, new byte[]{}));
                            if (listener != null) {
                                listener.onCancel();
                            }
                        }
                    });
                    dialog.showSafely();
                }
            });
        }
    }

    public static void checkMissingRewards(final Activity activity, final IMissingRewardResultListener listener) {
        // The activity must be non-null, since runOnUiThread is called on it directly.
        LogTool.i(StringDecoderAlt.decode(new byte[]{}, new byte[]{}));
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ITargetDelegate delegate = DelegateProvider.find(activity);
                if (delegate != null) {
                    // The caller's listener is wrapped, so the delegate always gets a non-null
                    // listener even when the caller passed null. Results are relayed only if the
                    // caller supplied one.
                    delegate.checkMissingOrders(activity, new IMissingRewardResultListener() {
                        @Override
                        public void onFailure(String message) {
                            if (listener != null) {
                                listener.onFailure(message);
                            }
                        }

                        @Override
                        public void onSuccess(PaymentResultInfo rewardPrototype) {
                            if (listener != null) {
                                listener.onSuccess(rewardPrototype);
                            }
                        }
                    });
                } else {
                    // With no delegate the failure still reaches the listener, unlike the
                    // lifecycle hooks, which stay silent.
                    if (listener != null) {
                        listener.onFailure(StringDecoderAlt.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }
        });
    }

    public static void notifyApplicationCreate(Application application) {
        LogTool.i(StringDecoderAlt.decode(new byte[]{}, new byte[]{}));
        ITargetDelegate delegate = DelegateProvider.find(application);
        if (delegate != null) {
            delegate.onApplicationCreate(application);
        }
    }

    public static void reportEvent(String eventName) {
        LogTool.i(StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + eventName);
        // Logs the name and then forwards it to StatReporter.reportEvent unchanged.
        StatReporter.reportEvent(eventName);
    }

    public static void setStatus(int adType) {
        LogTool.i(StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + adType);
        // The integer goes to ReflectUtils.invokeIntMethod; no delegate is involved.
        ReflectUtils.invokeIntMethod(adType);
    }

    /**
     * 查询订阅状态
     */
    public static void queryStatus(final Activity activity, final IHNQuerySubsResultListener listener) {
        LogTool.i(StringDecoderAlt.decode(new byte[]{}, new byte[]{}));
        // The lookup runs on the caller's thread. Only queryProducts below moves work to the UI
        // thread.
        final ITargetDelegate delegate = DelegateProvider.find(activity);
        if (delegate != null) {
            // Three stages can fail, and each has its own outcome: no delegate, the delegate
            // lacking a method with the decoded name and parameters (Activity, List,
            // IHNQuerySubsResultListener), or the product fetch failing. Any of them reports
            // onFailure. Only when all three pass does querySubscriptionStatus run.
            boolean ret = EPTool.isMethodExist(delegate.getClass(), StringDecoderAlt.decode(new byte[]{}, new byte[]{}), Activity.class, List.class,
                    IHNQuerySubsResultListener.class);
            if (ret) {

                queryProducts(activity, new IHNProductListResultListener() {
                    @Override
                    public void onSuccess(List<EPProductInfo> productIDs) {
                        // The product list fetched from PayApi is passed straight through as the
                        // product IDs to query. The subscription query therefore depends on the
                        // product fetch succeeding first.
                        delegate.querySubscriptionStatus(activity, productIDs, new IHNQuerySubsResultListener() {
                            @Override
                            public void onFailure(String message) {
                                if (listener != null) {
                                    listener.onFailure(message);
                                }
                            }

                            @Override
                            public void onSuccess(List<EPSubscriptionInfo> subscriptionInfoList) {
                                if (listener != null) {
                                    listener.onSuccess(subscriptionInfoList);
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(String message) {
                        if (listener != null) {
                            listener.onFailure(message);
                        }
                    }
                });
            } else {
                // This message covers the case of a delegate missing the method. It is decoded
                // separately from the no-delegate message below, so the two cases can be told
                // apart in logs.
                String message = StringDecoderAlt.decode(new byte[]{}, new byte[]{});
                LogTool.i(message);
                if (listener != null) {
                    listener.onFailure(message);
                }
            }
        } else {
            String message = StringDecoderAlt.decode(new byte[]{}, new byte[]{});
            LogTool.i(message);
            if (listener != null) {
                listener.onFailure(message);
            }
        }
    }

    /**
     * 查询订阅记录
     */
    public static void queryRecords(final Activity activity, final IHNQuerySubsResultListener listener) {
        LogTool.i(StringDecoderAlt.decode(new byte[]{}, new byte[]{}));
        final ITargetDelegate delegate = DelegateProvider.find(activity);
        if (delegate != null) {
            // Same existence check and parameter types as queryStatus. Only the final delegate
            // call differs: querySubscriptionRecords instead of querySubscriptionStatus.
            boolean ret = EPTool.isMethodExist(delegate.getClass(), StringDecoderAlt.decode(new byte[]{}, new byte[]{}), Activity.class, List.class,
                    IHNQuerySubsResultListener.class);
            if (ret) {

                queryProducts(activity, new IHNProductListResultListener() {
                    @Override
                    public void onSuccess(List<EPProductInfo> productIDs) {
                        // As in queryStatus, the records query receives the product list fetched
                        // just before.
                        delegate.querySubscriptionRecords(activity, productIDs, new IHNQuerySubsResultListener() {
                            @Override
                            public void onFailure(String message) {
                                if (listener != null) {
                                    listener.onFailure(message);
                                }
                            }

                            @Override
                            public void onSuccess(List<EPSubscriptionInfo> subscriptionInfoList) {
                                if (listener != null) {
                                    listener.onSuccess(subscriptionInfoList);
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(String message) {
                        if (listener != null) {
                            listener.onFailure(message);
                        }
                    }
                });
            } else {
                String message = StringDecoderAlt.decode(new byte[]{}, new byte[]{});
                LogTool.i(message);
                if (listener != null) {
                    listener.onFailure(message);
                }
            }
        } else {
            String message = StringDecoderAlt.decode(new byte[]{}, new byte[]{});
            LogTool.i(message);
            if (listener != null) {
                listener.onFailure(message);
            }
        }
    }

    public static void recordEvent(String eventName) {
        LogTool.i(StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + eventName);
        // Unlike reportEvent, this forwards to StatReporter.recordEvent. The two are separate
        // entry points.
        StatReporter.recordEvent(eventName);
    }

    public static String getType(Context context) {
        // Like getVersion, this yields "" when no delegate is found.
        ITargetDelegate delegate = DelegateProvider.find(context);
        if (delegate != null) {
            return delegate.getType(context);
        }
        return "";
    }

    public static void jumpSpecialArea(final Activity activity) {
        LogTool.i(StringDecoderAlt.decode(new byte[]{}, new byte[]{}));
        // The activity must be non-null. A missing delegate means the jump is skipped with no
        // callback.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ITargetDelegate delegate = DelegateProvider.find(activity);
                if (delegate != null) {
                    delegate.jumpSpecialArea(activity);
                }
            }
        });
    }

    /**
     * 登录
     *
     * @param listener 登录结果
     */
    public static void login(final Activity activity, final IHNELoginResultListener listener) {
        LogTool.i(StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + activity);
        // The lookup happens on the UI thread inside the runnable. The activity must be non-null,
        // since it is dereferenced before any check.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ITargetDelegate delegate = DelegateProvider.find(activity);
                if (delegate != null) {
                    delegate.login(activity, new IHNELoginResultListener() {
                        @Override
                        public void onFailure(String message) {
                            if (listener != null) {
                                listener.onFailure(message);
                            }
                        }

                        @Override
                        public void onSuccess(UserInfo userInfo) {
                            if (listener != null) {
                                listener.onSuccess(userInfo);
                            }
                        }
                    });
                } else {
                    // With no delegate the caller still gets a decoded failure message instead of
                    // waiting forever.
                    if (listener != null) {
                        listener.onFailure(StringDecoderAlt.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }
        });
    }

    public static void queryProducts(final Activity activity, final IHNProductListResultListener listener) {
        LogTool.i(StringDecoderAlt.decode(new byte[]{}, new byte[]{}));
        // A null activity is reported synchronously on the caller's thread, and the message is
        // logged only after the listener has run. Otherwise PayApi.postProducts starts from the UI
        // thread. queryStatus and queryRecords reach the product list through this method.
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // PayApi's ProductListCallback is adapted to the public
                    // IHNProductListResultListener, and the same list is relayed unchanged.
                    PayApi.postProducts(activity, new ProductListCallback() {
                        @Override
                        public void onFailure(String message) {
                            if (listener != null) {
                                listener.onFailure(message);
                            }
                        }

                        @Override
                        public void onSuccess(List<EPProductInfo> productIDs) {
                            if (listener != null) {
                                listener.onSuccess(productIDs);
                            }
                        }
                    });
                }
            });
        } else {
            if (listener != null) {
                listener.onFailure(StringDecoderAlt.decode(new byte[]{}, new byte[]{}));
            }
            LogTool.i(StringDecoderAlt.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void dispatchActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        LogTool.i(StringDecoderAlt.decode(new byte[]{}, new byte[]{}));
        ITargetDelegate delegate = DelegateProvider.find(activity);
        if (delegate != null) {
            // Request and result codes and the Intent are forwarded unchanged. Nothing is filtered
            // by request code here.
            delegate.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public static void dispatchAppConfigChanged(Context context, Configuration configuration) {
        LogTool.i(StringDecoderAlt.decode(new byte[]{}, new byte[]{}));
        ITargetDelegate delegate = DelegateProvider.find(context);
        if (delegate != null) {
            try {
                // The declared-method guard here takes two parameters (Context, Configuration). It
                // must match the delegate's own declaration exactly, or the call is skipped.
                Method method = delegate.getClass().getDeclaredMethod(StringDecoderAlt.decode(new byte[]{}, new byte[]{}), Context.class, Configuration.class);
                if (method != null) {
                    delegate.onApplicationConfigurationChanged(context, configuration);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void dispatchConfigChanged(Activity activity, Configuration newConfig) {
        LogTool.i(StringDecoderAlt.decode(new byte[]{}, new byte[]{}));
        ITargetDelegate delegate = DelegateProvider.find(activity);
        if (delegate != null) {
            try {
                // The guard is the same as in dispatchAppConfigChanged, but the method looked up
                // takes an Activity and a Configuration.
                Method method = delegate.getClass().getDeclaredMethod(StringDecoderAlt.decode(new byte[]{}, new byte[]{}), Activity.class, Configuration.class);
                if (method != null) {
                    delegate.onConfigurationChanged(activity, newConfig);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 上报事件
     */
    public static void sendEvent(Context context, String eventName) {
        LogTool.i(StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + context + StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + eventName);
        // The event goes to two sinks in order: first StatReporter, then
        // ActivityLauncher.invokeReflective with the same context and name.
        StatReporter.sendEvent(context, eventName);
        ActivityLauncher.invokeReflective(context, eventName);
    }

    /**
     * 上报事件带参数
     */
    public static void sendEventWithParams(Context context, String eventName, Map map) {
        LogTool.i(StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + context + StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + eventName + StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + map);
        // Only StatReporter receives this event. Unlike sendEvent, there is no ActivityLauncher
        // call.
        StatReporter.sendEventWithParams(context, eventName, map);
    }

    /**
     * 上报json事件
     */
    public static void sendJsonEvent(Context context, String eventName, JSONObject jsonObject) {
        LogTool.i(StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + context + StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + eventName + StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + jsonObject);
        // Goes to ReportSender, not StatReporter, so JSON events take a different reporting path
        // from the other send methods.
        ReportSender.sendJsonEvent(context, eventName, jsonObject);
    }

    /**
     * 上报事件
     */
    public static void reportFullEvent(Context context, String eventName, String advertisingId, String packageName, String sdkVersionCode, int isInstantApp, String advertisingEnabled, String billingClientAvailable, boolean bIABVersion, int paymentType) {
        // Logs all ten arguments joined by decoded separators. They are then passed to
        // ReportSender.reportFullEvent unchanged and in the same order.
        LogTool.i(StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + context + StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + eventName + StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + advertisingId + StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + packageName + StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + sdkVersionCode + StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + isInstantApp + StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + advertisingEnabled + StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + billingClientAvailable + StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + bIABVersion + StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + paymentType);
        ReportSender.reportFullEvent(context, eventName, advertisingId, packageName, sdkVersionCode, isInstantApp, advertisingEnabled, billingClientAvailable, bIABVersion, paymentType);
    }

    public static void sendEventWithCode(Context context, String eventName, Map map, int code) {
        LogTool.i(StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + context + StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + eventName + StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + map + StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + code);
        // The map and integer code are forwarded unchanged after logging.
        StatReporter.sendEventWithCode(context, eventName, map, code);
    }

    public static void dispatchNewIntent(Activity activity, Intent intent) {
        LogTool.i(StringDecoderAlt.decode(new byte[]{}, new byte[]{}));
        ITargetDelegate delegate = DelegateProvider.find(activity);
        if (delegate != null) {
            // Forwarded on the caller's thread, with no UI-thread hop.
            delegate.onNewIntent(activity, intent);
        }
    }

    public static void dispatchPermissionResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Arrays.toString makes the arrays readable in the log. For example, permissions {"a","b"}
        // with grantResults {0,-1} print as [a, b] and [0, -1], and a null array prints as null
        // instead of throwing.
        LogTool.i(StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + requestCode + StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + Arrays.toString(permissions) + StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + Arrays.toString(grantResults));
        ITargetDelegate delegate = DelegateProvider.find(activity);
        if (delegate != null) {
            delegate.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        }

    }

    /**
     * 支付
     *
     * @param payInfo       pay info
     * @param listener      result listener
     */
    public static void pay(final Activity activity, final PayInfo payInfo, final IHNEPayResultListener listener) {
        LogTool.i(StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + activity);
        // Validation runs in order: null activity, null payInfo, then an empty pay code or CP
        // order ID. Each check fails synchronously on the caller's thread with its own decoded
        // message and returns before any UI-thread work.
        if (activity == null) {
            String msg = StringDecoderAlt.decode(new byte[]{}, new byte[]{});
            LogTool.i(msg);
            if (listener != null) {
                listener.onFailure(msg);
            }
            return;
        }
        if (payInfo == null) {
            String msg = StringDecoderAlt.decode(new byte[]{}, new byte[]{});
            LogTool.i(msg);
            if (listener != null) {
                listener.onFailure(msg);
            }
            return;
        }
        // TextUtils.isEmpty treats null and "" alike, so either value for either field rejects the
        // payment.
        if (TextUtils.isEmpty(payInfo.getPayCode()) || TextUtils.isEmpty(payInfo.getCpOrderId())) {
            String msg = StringDecoderAlt.decode(new byte[]{}, new byte[]{});
            LogTool.i(msg);
            if (listener != null) {
                listener.onFailure(msg);
            }
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The delegate is looked up before paying is checked. With no delegate, the call
                // fails with the no-delegate message and paying is left untouched.
                ITargetDelegate delegate = DelegateProvider.find(activity);
                if (delegate != null) {
                    // The check and the set both run in UI-thread runnables, so they never
                    // overlap. Two pay() calls queued back to back are serialized, and the second
                    // sees true if the first's postPayInfo has not called back yet.
                    if (paying) {
                        String msg = StringDecoderAlt.decode(new byte[]{}, new byte[]{});
                        LogTool.i(msg);
                        if (listener != null) {
                            listener.onFailure(msg);
                        }
                        return;
                    }
                    paying = true;
                    // The pay code and order ID are sent to PayApi to obtain a DetailedPayInfo.
                    // The delegate is charged with that detailed info, not with the caller's
                    // PayInfo.
                    PayApi.postPayInfo(activity, payInfo.getPayCode(), payInfo.getCpOrderId(),
                            new PayInfoCallback() {
                                @Override
                                public void onSuccess(DetailedPayInfo epPayInfo) {
                                    LogTool.i(epPayInfo.toString());
                                    // paying is cleared before delegate.pay starts. A new pay()
                                    // can therefore begin while the delegate's own payment flow is
                                    // still running.
                                    paying = false;
                                    LogTool.i(StringDecoderAlt.decode(new byte[]{}, new byte[]{}));
                                    // The delegate's cancel, failure and success results are all
                                    // relayed one-to-one. This wrapper reports no failures of its
                                    // own.
                                    delegate.pay(activity, epPayInfo, new IHNEPayResultListener() {
                                        @Override
                                        public void onCancel() {
                                            if (listener != null) {
                                                listener.onCancel();
                                            }
                                        }

                                        @Override
                                        public void onFailure(String message) {
                                            if (listener != null) {
                                                listener.onFailure(message);
                                            }
                                        }

                                        @Override
                                        public void onSuccess(PaymentResultInfo rewardPrototype) {
                                            if (listener != null) {
                                                listener.onSuccess(rewardPrototype);
                                            }
                                        }
                                    });
                                }

                                @Override
                                public void onFailure(String message) {
                                    // Clearing on failure as well is what lets later payments run.
                                    // Without it, every subsequent pay() would be rejected as
                                    // already paying.
                                    paying = false;
                                    LogTool.i(message);
                                    if (listener != null) {
                                        listener.onFailure(message);
                                    }
                                }
                            });

                } else {
                    String msg = StringDecoderAlt.decode(new byte[]{}, new byte[]{});
                    LogTool.i(msg);
                    if (listener != null) {
                        listener.onFailure(msg);
                    }
                }
            }
        });
    }

    /**
     * 兑换码
     *
     * @param exchangeCode target exchange code
     * @param listener     call back result listener
     */
    public static void exchange(final Activity activity, final String exchangeCode, final IHNExchangeResultListener listener) {
        LogTool.i(StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + exchangeCode);
        // Unlike pay, the code itself is not checked for null or empty here; it is passed as-is to
        // PayApi.postStrings, and the resulting string list is relayed.
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PayApi.postStrings(activity, exchangeCode, new StringListCallback() {
                        @Override
                        public void onSuccess(ArrayList<String> list) {
                            if (listener != null) {
                                listener.onSuccess(list);
                            }
                        }

                        @Override
                        public void onFailure(String message) {
                            if (listener != null) {
                                listener.onFailure(message);
                            }
                        }
                    });
                }
            });
        } else {
            // A null activity is logged, and then the listener gets a separately decoded failure
            // message, synchronously on the caller's thread.
            LogTool.i(StringDecoderAlt.decode(new byte[]{}, new byte[]{}));
            if (listener != null) {
                listener.onFailure(StringDecoderAlt.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 退出游戏
     *
     * @param quitResultListener callback
     */
    public static void quit(Activity activity, IHNQuitResultListener quitResultListener) {
        LogTool.i(StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + activity);
        // The activity must be non-null. The quit work itself is done by QuitRunnable, posted to
        // the UI thread.
        activity.runOnUiThread(new QuitRunnable(activity, quitResultListener));
    }

    public static void reportUserInfo(final Activity activity, final Map map) {
        LogTool.i(StringDecoderAlt.decode(new byte[]{}, new byte[]{}));
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The map is passed to reportUserGameInfoData unchanged. With no delegate it is
                // dropped, and there is no callback.
                ITargetDelegate delegate = DelegateProvider.find(activity);
                if (delegate != null) {
                    delegate.reportUserGameInfoData(activity, map);
                }
            }
        });
    }

    public static void notifyRestart(Activity activity) {
        LogTool.i(StringDecoderAlt.decode(new byte[]{}, new byte[]{}));
        // This and the resume, start and stop hooks below forward straight to the delegate on the
        // caller's thread, and do nothing when find returns null.
        ITargetDelegate delegate = DelegateProvider.find(activity);
        if (delegate != null) {
            delegate.onRestart(activity);
        }
    }

    public static void notifyResume(Activity activity) {
        LogTool.i(StringDecoderAlt.decode(new byte[]{}, new byte[]{}));
        ITargetDelegate delegate = DelegateProvider.find(activity);
        if (delegate != null) {
            delegate.onResume(activity);
        }
    }

    public static void notifyStart(Activity activity) {
        LogTool.i(StringDecoderAlt.decode(new byte[]{}, new byte[]{}));
        ITargetDelegate delegate = DelegateProvider.find(activity);
        if (delegate != null) {
            delegate.onStart(activity);
        }
    }

    public static void notifyStop(Activity activity) {
        LogTool.i(StringDecoderAlt.decode(new byte[]{}, new byte[]{}));
        ITargetDelegate delegate = DelegateProvider.find(activity);
        if (delegate != null) {
            delegate.onStop(activity);
        }
    }

}
