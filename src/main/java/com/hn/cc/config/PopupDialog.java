/*
 * Holds two optional listeners and shows a non-cancelable AlertDialog. OK runs the left listener
 * and Cancel runs the right one, each after dismissing the dialog.
 */
package com.hn.cc.config;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * 退出框：左键退出，右键取消
 */
public class PopupDialog {

    private final Activity activity;

    private DismissListener leftListener;

    private DismissListener rightListener;

    public PopupDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * Both listeners are read when showSafely builds the box, so they must be set before it is
     * called.
     */
    public void setLeftClickListener(DismissListener listener) {
        this.leftListener = listener;
    }

    public void setRightClickListener(DismissListener listener) {
        this.rightListener = listener;
    }

    /**
     * Shared wrapper: the dialog is dismissed first and the listener then runs if set, so a null
     * listener just closes the box.
     */
    private static DialogInterface.OnClickListener dismissTo(final DismissListener listener) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        };
    }

    // Shows the box unless the activity is going away
    public void showSafely() {
        // A null or finishing activity gets no dialog; showing over a window that is going away
        // can throw.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        try {
            // Non-cancelable, so Back and outside taps cannot close it and only a button does; any
            // error while showing is printed and swallowed.
            new AlertDialog.Builder(activity)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, dismissTo(leftListener))
                    .setNegativeButton(android.R.string.cancel, dismissTo(rightListener))
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
