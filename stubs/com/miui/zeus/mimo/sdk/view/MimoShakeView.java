// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): the shake-to-open hint.
package com.miui.zeus.mimo.sdk.view;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.SensorShakeHelper;

public class MimoShakeView extends android.widget.FrameLayout {
    public MimoShakeView(android.content.Context context) {
        super(context);
    }

    private boolean paused;
    private boolean stopped = true;
    private BaseAdInfo adInfo;
    private SensorShakeHelper.ShakeListener shakeListener;

    public void setData(BaseAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public void setSenSorComplianceShakeHelper(SensorShakeHelper.ShakeListener listener) {
        this.shakeListener = listener;
    }

    public void setContentViewClickListener(OnClickListener listener) {
        setOnClickListener(listener);
    }

    public void start() {
        stopped = false;
        paused = false;
    }

    public void pause() {
        paused = true;
    }

    public void stop() {
        stopped = true;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isStopped() {
        return stopped;
    }

}
