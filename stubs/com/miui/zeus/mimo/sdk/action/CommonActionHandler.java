// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): handles an ad click: opens its link with the app that handles it.
package com.miui.zeus.mimo.sdk.action;

import android.content.Context;

import com.miui.zeus.mimo.sdk.DeepLinkOpener;
import com.miui.zeus.mimo.sdk.base.BaseMimoDownloadListener;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public class CommonActionHandler<T extends BaseAdInfo> {
    public interface ActionCallback {
        void onActionResult(boolean isCpmButton);
    }

    public interface ActionStateListener {
        void onActionStart();

        void onActionFinish();
    }

    public interface ClickReportListener {
        void onClickReport(boolean isCpmClick);
    }

    private final Context context;
    private ActionCallback callback;
    private ActionStateListener stateListener;
    private ClickReportListener clickReportListener;
    private BaseMimoDownloadListener downloadListener;
    private boolean busy;
    private boolean paused;

    public CommonActionHandler(Context context) {
        this.context = context;
    }

    public void setCallback(ActionCallback callback) {
        this.callback = callback;
    }

    public void setActionStateListener(ActionStateListener listener) {
        this.stateListener = listener;
    }

    public void setClickReportListener(ClickReportListener listener) {
        this.clickReportListener = listener;
    }

    public void setDownloadListener(BaseMimoDownloadListener listener) {
        this.downloadListener = listener;
    }

    public boolean canHandle(T adInfo, ClickAreaType areaType) {
        return adInfo != null && !busy && !paused;
    }

    public void handle(T adInfo, ClickAreaType areaType) {
        busy = true;
        if (stateListener != null) {
            stateListener.onActionStart();
        }
        DeepLinkOpener.open(context, adInfo.getLandingPageUrl());
        boolean cpm = areaType == ClickAreaType.TYPE_CPM_BUTTON;
        if (clickReportListener != null) {
            clickReportListener.onClickReport(cpm);
        }
        if (callback != null) {
            callback.onActionResult(cpm);
        }
        busy = false;
        if (stateListener != null) {
            stateListener.onActionFinish();
        }
    }

    public boolean isBusy() {
        return busy;
    }

    public boolean isHandling() {
        return busy;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void release() {
        callback = null;
        stateListener = null;
        clickReportListener = null;
    }

    public void destroy() {
        release();
    }
}
