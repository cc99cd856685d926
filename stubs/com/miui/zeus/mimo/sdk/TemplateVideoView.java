// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): the video area of a template: a video ad view with its own player view.
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.miui.zeus.mimo.sdk.video.TextureVideoView;

public class TemplateVideoView extends BaseVideoAdView {
    public interface TemplateVideoListener {
        void onVideoClick(View view);

        void onActionClick(View view);

        void onVolumeStateChanged(boolean mute);
    }

    private TextureVideoView textureVideoView;
    private ImageView backgroundImageView;
    private TemplateVideoListener templateVideoListener;
    private boolean pictureShowing;

    public TemplateVideoView(Context context) {
        super(context);
    }

    @Override
    public void setupPlayer(Context context) {
        textureVideoView = new TextureVideoView(context);
        backgroundImageView = new ImageView(context);
        addView(backgroundImageView);
        addView(textureVideoView);
    }

    @Override
    public TextureVideoView getTextureVideoView() {
        if (textureVideoView == null) {
            setupPlayer(getContext());
        }
        return textureVideoView;
    }

    @Override
    public ImageView getBackgroundImageView() {
        return backgroundImageView;
    }

    @Override
    public void applyMute(boolean mute) {
        if (templateVideoListener != null) {
            templateVideoListener.onVolumeStateChanged(mute);
        }
    }

    public void setTemplateVideoListener(TemplateVideoListener listener) {
        this.templateVideoListener = listener;
    }

    public void setScreenOrientation(int orientation) {
        setOrientation(orientation);
    }

    public void pause() {
        pauseVideo();
    }

    public void resume() {
        resumeVideo();
    }

    public boolean isPlaying() {
        return isVideoPlaying();
    }

    public boolean isPictureShowing() {
        return isPicMode();
    }
}
