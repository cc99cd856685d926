// Stand-in for the outside notice dialog: showDialog shows a plain AlertDialog with the given title, text and
// button; the activity and account state it is given is kept.
package com.recy.sloit;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.HashSet;
import java.util.Set;

public class BBNoticeUtil {

    private static final Set<String> activeActivities = new HashSet<>();
    private static String rzAppId;
    private static String rzAppKey;

    public static synchronized void ioAc(String activityName, boolean active) {
        if (active) {
            activeActivities.add(activityName);
        } else {
            activeActivities.remove(activityName);
        }
    }

    public static synchronized boolean hasAc(String activityName) {
        return activeActivities.contains(activityName);
    }

    public static void setRzInfo(String appId, String appKey) {
        rzAppId = appId;
        rzAppKey = appKey;
    }

    public static void showDialog(Activity activity, String title, String message, String button,
                                  boolean ignoreNetwork, boolean enableReport, String clientKey, boolean showNotice,
                                  String noticeUrl, boolean noticeAllowed) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setPositiveButton(button, null).show();
    }
}
