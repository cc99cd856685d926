/*
 * Reads notice settings from the init parameters when the application is created, stores them in
 * static fields and in NoticeConstants, and registers activity lifecycle callbacks on the
 * Application. When an activity is created before any launch has happened, a NoticeDialogHandler
 * bound to that activity posts a message delayed by DELAY_MS. When the message is handled, either
 * the stored values are passed to BBNoticeUtil.showDialog, or, if configReady is false, values
 * come from NoticeHelper for that activity, which may instead start another activity and finish
 * the current one. onApplicationCreate must run first, because the handler reads the static fields
 * it fills. Destroying the tracked activity cancels its pending message.
 */
package com.hn.union.notice;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.platform.BaseEntry;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.recy.sloit.BBNoticeUtil;
import com.sdj.sdy.strings.NoticeConstants;
import com.sdj.sdy.strings.NoticeHelper;
import com.sdj.sdy.strings.StringDecoder;

import java.lang.ref.WeakReference;

public class Entry extends BaseEntry {


    /**
     * Handler of the most recently created activity that scheduled the notice; it is replaced on
     * each scheduling onActivityCreated and cleared when the tracked activity is destroyed.
     */
    NoticeDialogHandler handler;

    /**
     * Registered by onApplicationCreate only when mContext is an Application; it reports every
     * created activity to BBNoticeUtil.ioAc with true and every destroyed one with false.
     */
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

        @Override
        public void onActivityCreated(final Activity activity, Bundle savedInstanceState) {

            Ut.logD(StringDecoder.decode(new byte[]{}, new byte[]{})+activity.getClass().getName()+StringDecoder.decode(new byte[]{}, new byte[]{})+launched);

            BBNoticeUtil.ioAc(activity.getClass().getName(),true);

            // Once launched is true, new activities no longer schedule the notice; it becomes true
            // only in the handler just before launchActivity, and returns to false if that launch
            // throws.
            if (!launched) {

                // Remembered so onActivityDestroyed can tell whether the destroyed activity is the
                // one whose handler holds the pending message.
                currentActivityName = activity.getClass().getName();

                Ut.logD(StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getClass().getName() + StringDecoder.decode(new byte[]{}, new byte[]{}));

                // Pending messages of an earlier activity are dropped so only the newest created
                // activity shows the notice; if A and B are created within 100 ms, only B's
                // message remains.
                if (null != handler) {
                    handler.removeCallbacksAndMessages(null);
                }
                handler = new NoticeDialogHandler(activity);
                handler.sendEmptyMessageDelayed(MSG_SHOW_DIALOG, DELAY_MS);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            Ut.logD(StringDecoder.decode(new byte[]{}, new byte[]{})+activity.getClass().getName()+StringDecoder.decode(new byte[]{}, new byte[]{})+currentActivityName);

            BBNoticeUtil.ioAc(activity.getClass().getName(),false);

            // Matching is by class name, so destroying any instance of the tracked class cancels
            // the pending message and drops the handler.
            if (activity.getClass().getName().equals(currentActivityName)) {

               if (null != handler) {
                    handler.removeCallbacksAndMessages(null);
                    handler = null;
                }
            }
        }
    };

    /**
     * The name and version come from decoded strings; the permission list is taken from
     * NoticeConstants.PERMISSIONS.
     */
    public Entry() {
        sdkNm = StringDecoder.decode(new byte[]{}, new byte[]{});
        sdkVer = StringDecoder.decode(new byte[]{}, new byte[]{});
        sdkPermission = NoticeConstants.PERMISSIONS;
    }

    @Override
    public void onApplicationCreate() {

        // A class is looked up by a decoded name through the context's class loader; when it is
        // absent, init fails with code 112 and returns before any setting is read or the callbacks
        // are registered, so no notice is ever scheduled.
        Class instance = Ut.getCls(mContext.getClassLoader(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (null == instance) {
            if (mInitListener != null) {
                mInitListener.onFail(new HNAdError(112, StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            return;
        }

        // noticeStyle defaults to 1 when the key is absent; it picks which numbered text set the
        // chains below use.
        noticeStyle = mInitParams.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        // The CONTENT built here is only an intermediate value: it is the fallback message and
        // content for a style matching no text set, and is then overwritten with the final
        // content.
        NoticeConstants.TITLE = NoticeHelper.titlePrefixOf(mContext) + NoticeConstants.TITLE;
        NoticeConstants.CONTENT = NoticeHelper.needsContentPrefix(mContext)
                ? NoticeConstants.CONTENT_PREFIX + NoticeConstants.CONTENT
                : NoticeConstants.CONTENT;

        // With configReady true (the default) the handler shows the values stored here; with false
        // it asks NoticeHelper for values per activity.
        configReady = mInitParams.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        ignoreNetwork = mInitParams.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        enableReport = mInitParams.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        rzAppId = mInitParams.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        rzAppKey = mInitParams.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        BBNoticeUtil.setRzInfo(rzAppId, rzAppKey);

        // a configured title replaces the default one
        NoticeConstants.TITLE = TextUtils.isEmpty(mInitParams.optString(StringDecoder.decode(new byte[]{}, new byte[]{})))
                ? NoticeConstants.TITLE
                : mInitParams.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Read once so the prefix decision for the final content matches across both branches
        // below.
        boolean addPrefix = NoticeHelper.needsContentPrefix(mContext);

        // message: configured value, else the text set of the notice style
        String message = mInitParams.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Only an empty or missing configured message falls back to a style text; sets are tested
        // in order 1 to 9 and the first match wins, else the intermediate CONTENT is used.
        if (TextUtils.isEmpty(message)) {
            if (NoticeHelper.usesTextSet1(noticeStyle)) {
                message = NoticeConstants.MESSAGE_SET_1;
            } else if (NoticeHelper.usesTextSet2(noticeStyle)) {
                message = NoticeConstants.MESSAGE_SET_2;
            } else if (NoticeHelper.usesTextSet3(noticeStyle)) {
                message = NoticeConstants.MESSAGE_SET_3;
            } else if (NoticeHelper.usesTextSet4(noticeStyle)) {
                message = NoticeConstants.MESSAGE_SET_4;
            } else if (NoticeHelper.usesTextSet5(noticeStyle)) {
                message = NoticeConstants.MESSAGE_SET_5;
            } else if (NoticeHelper.usesTextSet6(noticeStyle)) {
                message = NoticeConstants.MESSAGE_SET_6;
            } else if (NoticeHelper.usesTextSet7(noticeStyle)) {
                message = NoticeConstants.MESSAGE_SET_7;
            } else if (NoticeHelper.usesTextSet8(noticeStyle)) {
                message = NoticeConstants.MESSAGE_SET_8;
            } else if (NoticeHelper.usesTextSet9(noticeStyle)) {
                message = NoticeConstants.MESSAGE_SET_9;
            } else {
                message = NoticeConstants.CONTENT;
            }
        }
        NoticeConstants.MESSAGE = message;

        String prefix;
        // Text set 1 and a style matching no set both use CONTENT_PREFIX; each other set has its
        // own prefix.
        if (!NoticeHelper.usesTextSet1(noticeStyle)) {
            if (NoticeHelper.usesTextSet2(noticeStyle)) {
                prefix = NoticeConstants.PREFIX_SET_2;
            } else if (NoticeHelper.usesTextSet3(noticeStyle)) {
                prefix = NoticeConstants.PREFIX_SET_3;
            } else if (NoticeHelper.usesTextSet4(noticeStyle)) {
                prefix = NoticeConstants.PREFIX_SET_4;
            } else if (NoticeHelper.usesTextSet5(noticeStyle)) {
                prefix = NoticeConstants.PREFIX_SET_5;
            } else if (NoticeHelper.usesTextSet6(noticeStyle)) {
                prefix = NoticeConstants.PREFIX_SET_6;
            } else if (NoticeHelper.usesTextSet7(noticeStyle)) {
                prefix = NoticeConstants.PREFIX_SET_7;
            } else if (NoticeHelper.usesTextSet8(noticeStyle)) {
                prefix = NoticeConstants.PREFIX_SET_8;
            } else if (NoticeHelper.usesTextSet9(noticeStyle)) {
                prefix = NoticeConstants.PREFIX_SET_9;
            } else {
                prefix = NoticeConstants.CONTENT_PREFIX;
            }
        } else {
            prefix = NoticeConstants.CONTENT_PREFIX;
        }

        String content;
        if (NoticeHelper.usesTextSet1(noticeStyle)) {
            content = NoticeConstants.CONTENT_SET_1;
        } else if (NoticeHelper.usesTextSet2(noticeStyle)) {
            content = NoticeConstants.CONTENT_SET_2;
        } else if (NoticeHelper.usesTextSet3(noticeStyle)) {
            content = NoticeConstants.CONTENT_SET_3;
        } else if (NoticeHelper.usesTextSet4(noticeStyle)) {
            content = NoticeConstants.CONTENT_SET_4;
        } else if (NoticeHelper.usesTextSet5(noticeStyle)) {
            content = NoticeConstants.CONTENT_SET_5;
        } else if (NoticeHelper.usesTextSet6(noticeStyle)) {
            content = NoticeConstants.CONTENT_SET_6;
        } else if (NoticeHelper.usesTextSet7(noticeStyle)) {
            content = NoticeConstants.CONTENT_SET_7;
        } else if (NoticeHelper.usesTextSet8(noticeStyle)) {
            content = NoticeConstants.CONTENT_SET_8;
        } else if (NoticeHelper.usesTextSet9(noticeStyle)) {
            content = NoticeConstants.CONTENT_SET_9;
        } else {
            content = NoticeConstants.CONTENT;
        }

        // a configured content replaces the style text; the prefix is added when required
        String customContent = mInitParams.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        StringBuilder builder;
        // Traced cases: no custom content, addPrefix true, style in set 2 gives PREFIX_SET_2 +
        // CONTENT_SET_2; no custom content, addPrefix false keeps CONTENT_SET_2; custom "X" with
        // addPrefix false gives "X"; custom "X" with addPrefix true gives prefix + "X".
        if (TextUtils.isEmpty(customContent)) {
            if (addPrefix) {
                builder = new StringBuilder();
                builder.append(prefix);
                builder.append(content);
                content = builder.toString();
            }
        } else if (!addPrefix) {
            content = customContent;
        } else {
            builder = new StringBuilder();
            builder.append(prefix);
            builder.append(customContent);
            content = builder.toString();
        }
        // When configReady is true the handler passes this CONTENT as the button argument of
        // showDialog.
        NoticeConstants.CONTENT = content;

        String customClientKey = mInitParams.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // An empty or missing key falls back to NoticeConstants.DEFAULT_CLIENT_KEY, and likewise
        // the URL below to DEFAULT_NOTICE_URL.
        clientKey = TextUtils.isEmpty(customClientKey) ? NoticeConstants.DEFAULT_CLIENT_KEY : customClientKey;
        showNotice = mInitParams.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        String customUrl = mInitParams.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        noticeUrl = TextUtils.isEmpty(customUrl) ? NoticeConstants.DEFAULT_NOTICE_URL : customUrl;
        // Unlike the other flags, no default is passed here.
        noticeAllowed = mInitParams.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Success is reported before the callbacks are registered, so the notice is only scheduled
        // for activities created after this point.
        if (mInitListener != null) {
            mInitListener.onSuccess();
        }

        // If mContext is not an Application, no callbacks are registered and this class never
        // schedules a notice.
        if (mContext instanceof Application) {
            ((Application) mContext).registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }


    @Override
    public void onApplicationConfigurationChanged(Context context, Configuration configuration) {

    }

    @Override
    public void onApplicationLowMemory(Context context) {
    }

    @Override
    public void onApplicationTerminate(Context context) {
    }

    @Override
    public void onActivityCreate(Activity activity) {
    }

    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onStop(Activity activity) {
    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {
        // Clears the shared NoticeHelper.current whenever any activity's onDestroy is forwarded to
        // this entry.
        NoticeHelper.current = null;
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration configuration) {
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int i, String[] strings, int[] ints) {
    }

    @Override
    public void onActivityResult(Activity activity, int i, int i1, Intent intent) {
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
    }

    /**
     * Holds its activity through a WeakReference so a pending message does not keep the activity
     * reachable; if the activity is collected first, the message is logged and dropped.
     */
    private static class NoticeDialogHandler extends Handler {

        WeakReference<Activity> activityRef;

        public NoticeDialogHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only MSG_SHOW_DIALOG is acted on; other message codes fall through without effect.
            if (msg.what == MSG_SHOW_DIALOG) {

                try {
                    Ut.logD(StringDecoder.decode(new byte[]{}, new byte[]{})+configReady);
                    Activity activity = activityRef.get();
                    if (activity == null) {Ut.logD(StringDecoder.decode(new byte[]{}, new byte[]{})+configReady);return;}


                    String title;
                    String message;
                    String button;
                    boolean ignoreNetwork, enableReport;
                    String clientKey;
                    boolean showNotice;
                    String noticeUrl;
                    boolean noticeAllowed;

                    // This branch uses only values computed in onApplicationCreate, so the dialog
                    // text is the same for every activity.
                    if (configReady) {
                        title = NoticeConstants.TITLE;
                        message = NoticeConstants.MESSAGE;
                        button = NoticeConstants.CONTENT;

                        ignoreNetwork = Entry.ignoreNetwork;
                        enableReport = Entry.enableReport;
                        clientKey = Entry.clientKey;
                        showNotice = Entry.showNotice;
                        noticeUrl = Entry.noticeUrl;
                        noticeAllowed = Entry.noticeAllowed;

                    } else {


                    // When NoticeHelper does not report style 1 for the activity, no dialog is
                    // shown: a target class name is resolved from the activity and that class is
                    // launched instead.
                    if (!NoticeHelper.isStyle1(activity)) {
                        targetClassName = NoticeHelper.resolveTarget(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

                        // a relative class name is resolved against the app package
                        if (targetClassName.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            // A name beginning with the decoded marker is treated as relative and
                            // gets the app package name prepended.
                            targetClassName = activity.getPackageName() + targetClassName;
                        }

                        // A target equal to the decoded sentinel is logged as an error and nothing
                        // starts; launched stays false, so the next created activity schedules the
                        // notice again.
                        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(targetClassName)) {
                            Ut.logE(StringDecoder.decode(new byte[]{}, new byte[]{}) + targetClassName);
                            return;
                        }


                        // Set before starting the target so that its own onActivityCreated does
                        // not schedule a second notice.
                        launched = true;

                        launchActivity(activity, targetClassName);

                        return;

                    } else {
                        Ut.logD(StringDecoder.decode(new byte[]{}, new byte[]{}));

                        // Style 1 reads all ten dialog values from NoticeHelper for this activity
                        // rather than from the init parameters.
                        title = NoticeHelper.titleOf(activity);
                        message = NoticeHelper.messageOf(activity);
                        button = NoticeHelper.buttonOf(activity);

                        ignoreNetwork = NoticeHelper.isIgnoreNetwork(activity);
                        enableReport = NoticeHelper.isReportEnabled(activity);
                        clientKey = NoticeHelper.clientKeyOf(activity);
                        showNotice = NoticeHelper.isShowNotice(activity);
                        noticeUrl = NoticeHelper.urlOf(activity);
                        noticeAllowed = NoticeHelper.isNoticeAllowed(activity);
                    }
                    }
                    // Both branches that reach here have assigned all ten locals; the launch
                    // branch returns earlier.
                    BBNoticeUtil.showDialog(activity,title,message,button,ignoreNetwork,enableReport,clientKey,showNotice,noticeUrl,noticeAllowed);

                } catch (Exception e) {
                    // Any exception while resolving or showing is printed and swallowed, so the
                    // handler's message loop keeps running.
                    e.printStackTrace();
                }



            }
        }


    };
    /**
     * The target class is loaded and initialised with the activity's class loader, started from
     * the application context, and the source activity is finished; any failure, such as a missing
     * class, resets launched to false and logs targetClassName.
     */
    private static void launchActivity(Activity activity, String className) {
        try {
            activity.startActivity(new Intent(activity.getApplicationContext(), Class.forName(className, true, activity.getClassLoader())));
            activity.finish();
        } catch (Exception e) {
            launched = false;
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), targetClassName);
        }
    }
    /**
     * Class name of the activity that last scheduled the notice; compared by onActivityDestroyed.
     */
    private static String currentActivityName;
    /**
     * Set from the init parameters; selects the numbered text set, defaulting to 1.
     */
    private static int noticeStyle;

    /**
     * Init parameter values forwarded to BBNoticeUtil.setRzInfo; empty strings when the keys are
     * absent.
     */
    private static String rzAppId = "";
    private static String rzAppKey = "";
    /**
     * The only message code the handler acts on.
     */
    private static final int MSG_SHOW_DIALOG = 1;
    private static final long DELAY_MS = 100L;
    /**
     * Static so launchActivity can log it on failure; holds the last resolved target class name.
     */
    private static String targetClassName;

    /**
     * True from just before a launch until that launch fails; blocks further scheduling in
     * onActivityCreated.
     */
    private static boolean launched;
    private static boolean allowLaunch = true;

    /**
     * These fields are written by onApplicationCreate and read by the handler when configReady is
     * true; the initial values hold only until init runs.
     */
    private static boolean configReady = true;
    private static boolean ignoreNetwork;
    private static boolean enableReport = true;
    private static String clientKey;
    private static boolean showNotice = true;
    private static String noticeUrl;
    private static boolean noticeAllowed;

}
