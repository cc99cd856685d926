/*
 * Runs the quit flow for an activity. If DelegateProvider finds a delegate, that delegate handles
 * quitting and reports through a QuitCallbackWrapper bound to this runnable. Otherwise the same
 * decision QuitCallbackWrapper.onQuit makes, exit box or direct onQuit, is taken here, so the two
 * branches must be changed together.
 */
package com.hn.cc.config;

import android.app.Activity;

import com.hn.union.hnu.spg.intface.IHNQuitResultListener;
import com.hn.union.hnu.spg.intface.ITargetDelegate;
import com.hn.union.hnu.spg.tool.EPTool;
import com.hn.union.hnu.spg.tool.LogTool;

class QuitRunnable implements Runnable {

    /**
     * Both fields are package-visible so QuitCallbackWrapper can read them; the listener may be
     * null.
     */
    final Activity activity;
    final IHNQuitResultListener listener;

    QuitRunnable(Activity activity, IHNQuitResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void run() {

        ITargetDelegate iTargetDelegate = DelegateProvider.find(activity);
        if (iTargetDelegate != null) {
            LogTool.i(StringDecoderAlt.decode(new byte[]{}, new byte[]{}));
            // The delegate's result arrives later through the wrapper, not through this method's
            // return.
            iTargetDelegate.quit(activity, new QuitCallbackWrapper(this));
        } else {
            LogTool.i(StringDecoderAlt.decode(new byte[]{}, new byte[]{}));
            // Without a delegate there is no cancel path; the outcome is either the exit box or an
            // immediate onQuit.
            if (EPTool.isUseExitBox(activity)) {
                LogTool.i(StringDecoderAlt.decode(new byte[]{}, new byte[]{}));
                UnionApi.quitWithCallbacks(activity, listener);
            } else {
                LogTool.i(StringDecoderAlt.decode(new byte[]{}, new byte[]{}));
                if (listener != null) {
                    listener.onQuit();
                }
            }
        }


    }

}
