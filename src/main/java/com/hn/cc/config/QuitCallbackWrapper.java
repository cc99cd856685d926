/*
 * Receives the delegate's quit result for a QuitRunnable and passes it on to that runnable's
 * listener. A cancel is forwarded directly; a quit either goes to UnionApi.quitWithCallbacks when
 * EPTool.isUseExitBox allows it for the activity, or is forwarded as onQuit.
 */
package com.hn.cc.config;

import com.hn.union.hnu.spg.intface.IHNQuitResultListener;
import com.hn.union.hnu.spg.tool.EPTool;
import com.hn.union.hnu.spg.tool.LogTool;

class QuitCallbackWrapper implements IHNQuitResultListener {

    /**
     * Supplies the activity and listener; both are read on every callback.
     */
    final QuitRunnable outer;

    QuitCallbackWrapper(QuitRunnable quitRunnable) {
        outer = quitRunnable;
    }


    @Override
    public void onCancel() {

        LogTool.i(StringDecoderAlt.decode(new byte[]{}, new byte[]{}));
        if (outer.listener != null) {
            outer.listener.onCancel();
        }
    }

    @Override
    public void onQuit() {

        LogTool.i(StringDecoderAlt.decode(new byte[]{}, new byte[]{}));
        if (EPTool.isUseExitBox(outer.activity)) {
            LogTool.i(StringDecoderAlt.decode(new byte[]{}, new byte[]{}));
            // The listener is passed on as is, so it receives the final result from this call
            // rather than from this wrapper.
            UnionApi.quitWithCallbacks(outer.activity, outer.listener);
        } else {
            LogTool.i(StringDecoderAlt.decode(new byte[]{}, new byte[]{}));
            if (outer.listener != null) {
                outer.listener.onQuit();
            }
        }
    }
}
