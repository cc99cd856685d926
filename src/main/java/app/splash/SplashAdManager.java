/*
 * Keeps splash-ad state in static fields and drives one AdDialog over a host Activity. Callers
 * enter through showAd or showAdWithOptions, which both lead to showAdInternal; it stores the
 * activity and options, may call AdLoader.loadAd, and when that gives false it posts a delayed
 * MSG_RETRY to retryHandler. The handler calls onRetry and then showDialog, which builds the
 * dialog on the UI thread from the stored values, and its listeners may call closeAd to dismiss
 * the dialog and finish the activity. checkMetaData is a separate check that compares an
 * application meta-data value with a string resource. All state is static, so each call overwrites
 * what the previous one stored.
 */
package app.splash;

import app.ui.badge.StringDecoder;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.hn.union.ad.sdk.Ut;

public class SplashAdManager {
    public static final int TYPE_SPLASH = 1;
    public static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final int MSG_RETRY = 0;
    public static final long DELAY_MILLIS = 1000L;
    /**
     * Default ids, kept whenever showAdInternal receives a null or empty id, and replaced for all
     * later calls when it receives a non-empty one.
     */
    public static String mainAdId = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String backupAdId = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Has no default, so it stays null until a non-empty splashAdId is passed in.
     */
    public static String splashAdId;
    /**
     * These flags, unlike the ids, are overwritten on every showAdInternal call, even with false.
     */
    public static boolean cancelable = false;
    public static String dialogMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static boolean killProcess = false;
    public static boolean canceledOnTouchOutside = false;
    public static String extraId = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * The activity the dialog is built on; showDialog and the dialog listeners read it, and
     * finishActivity sets it back to null.
     */
    public static Activity currentActivity;
    public static AdDialog dialog;
    // Shows the dialog on the main thread once the delay has passed.
    public static Handler retryHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only MSG_RETRY does anything; any other message code is ignored.
            switch (msg.what) {
                case MSG_RETRY:
                    onRetry();
                    break;

                default:
                    break;
            }
        }
    };

    public static void onRetry() {
        showDialog();
    }

    /**
     * Returns its argument so it can wrap the builder chain in showDialog.
     */
    public static AdDialog setDialog(AdDialog dialog) {
        SplashAdManager.dialog = dialog;
        return dialog;
    }

    /**
     * When AdConfig.isEnabled, this first keeps the AdLoader.loadAd result. It then reads an
     * application meta-data value and a string resource, both named by Base64-decoded strings. If
     * the meta-data value contains the resource text, it records an event and returns true,
     * whatever the load gave. If the lookup throws, the stack trace is printed and the load result
     * is returned.
     */
    public static boolean checkMetaData(Activity activity) {
        boolean result = false;
        if (AdConfig.isEnabled) {
            result = AdLoader.loadAd(activity, StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}), false, TYPE_SPLASH);
        }
        try {
            String channel = Ut.getMetaDataFromApplication(activity,
                    new String(Base64.decode(StringDecoder.decode(new byte[]{}, new byte[]{}), Base64.DEFAULT)), null);
            String expect = activity.getResources().getString(Ut.getStringId(activity,
                    new String(Base64.decode(StringDecoder.decode(new byte[]{}, new byte[]{}), Base64.DEFAULT))));
            // isEmpty guards against a null or empty meta-data value before contains is called on
            // it.
            if (!TextUtils.isEmpty(channel) && channel.contains(expect)) {
                EventRecorder.record(activity, StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}), true, TYPE_SPLASH);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static void showAd(Activity activity, String mainAdId, String backupAdId) {
        // Passes null for splashAdId so the stored one is kept, and passes the current static
        // extraId back in so it is reused.
        showAdWithOptions(activity, mainAdId, null, backupAdId, false, false, extraId);
    }

    public static void showAdWithOptions(Activity activity, String mainAdId,
            String splashAdId, String backupAdId, boolean killProcess, boolean isPermanent,
            String extraId) {

        // Fixes cancelable and canceledOnTouchOutside to false; the empty message keeps the stored
        // dialogMessage.
        showAdInternal(activity, mainAdId, splashAdId, backupAdId, killProcess, isPermanent,
                extraId, false, "", false);

    }

    public static void showAdInternal(Activity activity, String mainAdId, String splashAdId,
            String backupAdId, boolean killProcess, boolean isPermanent, String extraId,
            boolean cancelable, String dialogMessage, boolean canceledOnTouchOutside) {
        // When both the incoming and the current activity have one particular simple class name,
        // the older one is finished and its dialog dismissed before the reference is replaced.
        if (activity != null && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(activity.getClass().getSimpleName()) && currentActivity != null && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(currentActivity.getClass().getSimpleName())) {
            Log.i(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            finishActivity();
        }
        currentActivity = activity;
        // Example: mainAdId "" or null leaves the stored value; "abc" replaces it.
        SplashAdManager.mainAdId = TextUtils.isEmpty(mainAdId) ? SplashAdManager.mainAdId : mainAdId;
        SplashAdManager.splashAdId = TextUtils.isEmpty(splashAdId) ? SplashAdManager.splashAdId : splashAdId;
        SplashAdManager.backupAdId = TextUtils.isEmpty(backupAdId) ? SplashAdManager.backupAdId : backupAdId;
        SplashAdManager.killProcess = killProcess;
        SplashAdManager.canceledOnTouchOutside = canceledOnTouchOutside;
        SplashAdManager.extraId = TextUtils.isEmpty(extraId) ? SplashAdManager.extraId : extraId;
        SplashAdManager.cancelable = cancelable;
        SplashAdManager.dialogMessage = TextUtils.isEmpty(dialogMessage) ? SplashAdManager.dialogMessage : dialogMessage;
        boolean result = false;
        // Only isPermanent leads to a load attempt; with isPermanent false, result stays false and
        // the dialog is always scheduled.
        if (isPermanent) {
            result = AdLoader.loadAd(currentActivity, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), false, TYPE_SPLASH);
        }
        Log.d(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + isPermanent);

        if (!result) {
            // Each call posts one more message after 1000 ms without removing pending ones, so two
            // quick calls run showDialog twice; the second run finds the dialog already showing
            // and does nothing visible.
            retryHandler.sendEmptyMessageDelayed(MSG_RETRY, DELAY_MILLIS);
        }
    }

    public static AdDialog getDialog() {
        return dialog;
    }

    public static boolean isCancelable() {
        return cancelable;
    }

    public static String getDialogMessage() {
        return dialogMessage;
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    public static void closeAd() {
        finishActivity();
    }

    public static boolean isKillProcess() {
        return killProcess;
    }

    public static boolean isCanceledOnTouchOutside() {
        return canceledOnTouchOutside;
    }

    public static String getBackupAdId() {
        return backupAdId;
    }

    public static String getSplashAdId() {
        return splashAdId;
    }

    public static String getMainAdId() {
        return mainAdId;
    }

    public static String getExtraId() {
        return extraId;
    }

    public static void showDialog() {
        try {
            // currentActivity is read without a null check, so a run after finishActivity throws,
            // and the exception is caught and logged below.
            if (!currentActivity.isFinishing()) {
                currentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // The dialog is built only when none is stored; a stored one is reused as
                        // it is, so ids stored after it was built are not applied to it.
                        if (getDialog() == null) {
                            Log.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // On close this records an event, forwards to dialog.onAction, and
                            // finishes the activity unless it is already finishing; closeAd also
                            // clears the dialog and activity references. When killProcess is set,
                            // the process then ends.
                            setDialog(new AdDialog(getCurrentActivity(), 0).setMainAdId(getMainAdId()).setSplashAdId(getSplashAdId()).setBackupAdId(getBackupAdId()).setExtraId(getExtraId()).setOnCloseListener(new AdDialog.Callback() {
                                @Override
                                public void onAction(AdDialog dialog) {
                                    Log.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    EventRecorder.record(getCurrentActivity(), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), true, TYPE_SPLASH);
                                    dialog.onAction();
                                    if (!getCurrentActivity().isFinishing()) {
                                        closeAd();
                                    }
                                    if (isKillProcess()) {
                                        android.os.Process.killProcess(android.os.Process.myPid());
                                        System.exit(0);
                                    }
                                    setDialog(null);
                                }
                            }));
                            Log.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            getDialog().setExtraId(getExtraId());
                            // Back-key and outside-touch cancelling are set false here no matter
                            // what the stored flags say.
                            getDialog().setCancelable(false);
                            getDialog().setCanceledOnTouchOutside(false);
                            // Only when cancelable is a message and confirm listener attached;
                            // confirming finishes the activity and then always ends the process.
                            if (isCancelable()) {
                                getDialog().setDialogMessage(getDialogMessage()).setOnConfirmListener(new AdDialog.Callback() {
                                    @Override
                                    public void onAction(AdDialog dialog) {
                                        Log.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        if (!getCurrentActivity().isFinishing()) {
                                            closeAd();
                                        }
                                        android.os.Process.killProcess(android.os.Process.myPid());
                                        System.exit(0);
                                        setDialog(null);
                                    }
                                });
                            }
                        }
                        // show is called only when the dialog is not already showing, so repeated
                        // retries do not show it twice.
                        if (!getDialog().isShowing()) {
                            Log.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            getDialog().show();
                        }
                    }
                });
            } else {
                Log.d(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } catch (Exception e) {
            Log.d(logTag, e.getMessage());
        }
    }

    /**
     * The dialog is dismissed while the activity is still alive, then the activity is finished and
     * dropped; a second call finds both references null and does nothing.
     */
    public static void finishActivity() {
        dismissDialog();
        if (currentActivity != null) {
            currentActivity.finish();
            currentActivity = null;
        }
    }

    public static void dismissDialog() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        } catch (Exception e) {
            Log.d(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
        } finally {
            // Clears the reference even when the dialog was not showing or dismiss threw, so the
            // next showDialog builds a new dialog.
            dialog = null;
        }
    }
}
