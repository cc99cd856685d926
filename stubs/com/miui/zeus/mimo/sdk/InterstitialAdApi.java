// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): an interstitial ad view.
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.miui.zeus.mimo.sdk.base.BaseMimoDownloadListener;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public interface InterstitialAdApi {
    void setInterstitialViewCreateListener(InterstitialAdView.InterstitialViewCreateListener listener);

    void setBitmapId(String bitmapId);

    void setDownloadListener(BaseMimoDownloadListener listener);

    void setAdInfo(Activity activity, BaseAdInfo adInfo);

    void pause();

    void resume();

    void destroy();

    void setMute(boolean mute);

    View getRootView();

    void setOnInteractionEventListener(InteractionListener listener);

    boolean onBackPressed();

    void setVideoBitmap(Bitmap bitmap);
}
