// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): the tips shown over a video.
package com.miui.zeus.mimo.sdk.view;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public class MimoTemplateVideoTipsView extends android.widget.RelativeLayout {
    public MimoTemplateVideoTipsView(android.content.Context context) {
        super(context);
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    public interface OnItemClickListener {
        void onCloseClick(android.view.View view);

        void onDownloadClick(android.view.View view);

        void onDetailClick(android.view.View view);

        default void onPrivacyClick(android.view.View view, String link) {
        }

        default void onIntroductionClick(android.view.View view, String link) {
        }

        default void onPermissionClick(android.view.View view, String link) {
        }
    }

    private BaseAdInfo adInfo;
    private OnDismissListener dismissListener;
    private OnItemClickListener itemClickListener;

    public void setAdInfo(BaseAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        this.dismissListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

}
