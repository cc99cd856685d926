// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): a reward ad view.
package com.miui.zeus.mimo.sdk;

import android.graphics.Bitmap;

import com.miui.zeus.mimo.sdk.base.BaseMimoDownloadListener;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public interface AdViewController {
    void setAdInfo(BaseAdInfo adInfo, String posId);

    void setDownloadListener(BaseMimoDownloadListener listener);

    void setVideoBitmap(Bitmap bitmap);

    void setMute(boolean mute);

    void pause();

    void resume();

    void destroy();

    boolean onBackPressed();

    void onRewardAchieved(String posId);
}
