// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): the video player view (the system MediaPlayer drawn on a TextureView).
package com.miui.zeus.mimo.sdk.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.miui.zeus.xiaomivideo.ZeusPlayer;

public class TextureVideoView extends FrameLayout implements TextureView.SurfaceTextureListener {
    public interface OnCompletionListener {
        void onCompletion(ZeusPlayer player);
    }

    public interface OnPreparedListener {
        void onPrepared(ZeusPlayer player);
    }

    public interface OnRenderListener {
        void onRenderSuccess(ZeusPlayer player);

        void onRenderError(ZeusPlayer player, int what, int extra, Throwable exception);
    }

    public interface OnLooperListener {
        void onLooper(ZeusPlayer player);
    }

    private final ZeusPlayer zeusPlayer = new ZeusPlayer();
    private MediaPlayer player;
    private Uri uri;
    private boolean looping;
    private float volume = 1f;
    private OnCompletionListener completionListener;
    private OnPreparedListener preparedListener;
    private OnRenderListener renderListener;
    private OnLooperListener looperListener;

    public TextureVideoView(Context context) {
        super(context);
        TextureView texture = new TextureView(context);
        texture.setSurfaceTextureListener(this);
        addView(texture);
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        this.completionListener = listener;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        this.preparedListener = listener;
    }

    public void setOnRenderListener(OnRenderListener listener) {
        this.renderListener = listener;
    }

    public void setOnLooperListener(OnLooperListener listener) {
        this.looperListener = listener;
    }

    public void setUseXiaomiVideoPlayer(boolean use) {
    }

    public void setShouldRequestAudioFocus(boolean request) {
    }

    public void setData(Uri uri) {
        this.uri = uri;
        open();
    }

    private void open() {
        releasePlayer();
        if (uri == null) {
            return;
        }
        try {
            player = new MediaPlayer();
            player.setDataSource(getContext(), uri);
            player.setLooping(looping);
            player.setVolume(volume, volume);
            player.setOnPreparedListener(mp -> {
                if (preparedListener != null) {
                    preparedListener.onPrepared(zeusPlayer);
                }
            });
            player.setOnCompletionListener(mp -> {
                if (looping && looperListener != null) {
                    looperListener.onLooper(zeusPlayer);
                } else if (completionListener != null) {
                    completionListener.onCompletion(zeusPlayer);
                }
            });
            player.setOnErrorListener((mp, what, extra) -> {
                if (renderListener != null) {
                    renderListener.onRenderError(zeusPlayer, what, extra, null);
                }
                return true;
            });
            player.prepareAsync();
        } catch (Exception e) {
            if (renderListener != null) {
                renderListener.onRenderError(zeusPlayer, 0, 0, e);
            }
        }
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (player != null) {
            player.setLooping(looping);
        }
    }

    public void setVolume(float volume) {
        this.volume = volume;
        if (player != null) {
            player.setVolume(volume, volume);
        }
    }

    public boolean isPlaying() {
        try {
            return player != null && player.isPlaying();
        } catch (Exception e) {
            return false;
        }
    }

    public void start() {
        if (player != null) {
            player.start();
        }
    }

    public void play() {
        start();
    }

    public void pause() {
        if (isPlaying()) {
            player.pause();
        }
    }

    public void resumePlayback() {
        start();
    }

    public void replay(Uri uri) {
        this.uri = uri;
        open();
    }

    public int getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    public int getDuration() {
        return player == null ? 0 : player.getDuration();
    }

    public void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (player != null) {
            player.setSurface(new Surface(surface));
        }
        if (renderListener != null) {
            renderListener.onRenderSuccess(zeusPlayer);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
