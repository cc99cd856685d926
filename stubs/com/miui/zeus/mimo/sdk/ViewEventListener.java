// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): the events of an interstitial’s template.
package com.miui.zeus.mimo.sdk;

import android.view.View;

import com.miui.zeus.mimo.sdk.view.DownloadBtnView;

public interface ViewEventListener {
    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onVideoEnd();

    void onVideoPrepared();

    void onDownloadViewReady(DownloadBtnView downloadView);

    void onViewClickAuto(View view);

    void onViewClick(View view);

    void onViewClickWithInfo(View view, ViewEventInfo eventInfo);

    void onDownloadClick(View view);

    void onConfirmQuitClick(View view);

    void onVideoTipsClosed();

    void onIconLinkClick(View view, String link);

    void onTextLinkClick(View view, String link);

    void onLinkClick(View view, String link);

    void onCloseClick(View view);
}
