/*
 * Plays an ad's video inside a frame layout, or shows a still picture for a fixed time when the ad
 * has no usable video. It passes playback state to registered listeners and to event tracking.
 * Subclasses supply the player setup, the texture view and the picture view, and the constructor
 * attaches the player callbacks to that view. setAdInfo must be called before playback so that
 * reportEvent has an ad to read; it picks the player type, chooses picture or video mode, and
 * either starts the picture timer or hands the video URI to the view. One shared Runnable polls
 * progress, drives quartile tracking and forwards progress to listeners, and flags shared with the
 * completion callback keep quartile and finish events to one each per view.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.track.AdEvent;
import com.miui.zeus.mimo.sdk.video.TextureVideoView;
import com.miui.zeus.xiaomivideo.ZeusPlayer;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BaseVideoAdView extends FrameLayout {
    private static final String TAG = BaseVideoAdView.class.getSimpleName();
    /**
     * Registered callbacks. The list is copy-on-write, so each loop walks a snapshot and a
     * listener added during a callback only sees later events.
     */
    private final List<VideoAdListener> listeners = new CopyOnWriteArrayList<>();
    public BaseAdInfo adInfo;
    /**
     * Starts muted. refreshMute pushes it to the view in the constructor, and it is applied to the
     * player volume on each prepare.
     */
    public boolean muted = true;
    /**
     * Chosen per ad in setAdInfo and reused by the looper callback, so a replay builds the same
     * kind of URI.
     */
    private boolean useXiaomiPlayer;
    private TextureVideoView videoView;
    private ImageView pictureView;
    /**
     * True from onPrepared until completion or a render error; the progress poller only
     * reschedules itself while this holds.
     */
    private boolean videoStarted;
    /**
     * Set on the first prepare and never cleared, so pause and resume are only tracked after the
     * video has really started once.
     */
    private boolean reportEvents;
    // set when no video is available and a still picture is shown instead
    private boolean picMode = false;
    /**
     * Picture-mode timer in milliseconds: picElapsed advances by 1000 per tick until it passes
     * picDuration.
     */
    private int picElapsed, picDuration;

    /**
     * One-shot flags. finishReported is shared by the 95% poll check and the completion callback,
     * so VIDEO_FINISH is tracked at most once.
     */
    private boolean quartile1Reported, quartile2Reported, quartile3Reported, finishReported;
    /**
     * Starts as portrait, so a first setOrientation call with portrait changes no layout.
     */
    private int orientation = Configuration.ORIENTATION_PORTRAIT;
    private File localVideoFile;

    public BaseVideoAdView(Context context) {
        this(context, null);
    }

    public BaseVideoAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs inside this constructor, before any subclass field initializers, and
        // getTextureVideoView must return a view because listeners are attached to it right away.
        initViews(context);
    }

    private void initViews(Context context) {
        setupPlayer(context);
        videoView = getTextureVideoView();
        pictureView = getBackgroundImageView();
        videoView.setOnCompletionListener(completionListener);
        videoView.setOnPreparedListener(preparedListener);
        videoView.setOnRenderListener(renderListener);
        videoView.setOnLooperListener(looperListener);
        refreshMute();
    }

    public abstract void setupPlayer(Context context);

    public abstract TextureVideoView getTextureVideoView();

    public abstract ImageView getBackgroundImageView();

    private void loadPicture(String url) {
        // A null URL or a missing picture view leaves the picture view untouched.
        if (url == null || pictureView == null) {
            return;
        }
        pictureView.setVisibility(VISIBLE);
        // The Glide load is posted to the main thread and checks the context again when it runs,
        // since the activity may be gone by then.
        MainThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (!isContextValid(getContext())) {
                    return;
                }
                Glide.with(getContext()).load(url)
                        .into(pictureView);
            }
        });
    }

    public boolean isPicMode() {
        return this.picMode;
    }

    public void setAdInfo(BaseAdInfo adInfo) {
        Logger.info(TAG, mimo_1011.s.s.s.d(new byte[] {}, ""));
        useXiaomiPlayer = VideoPlayerSelector.getInstance().shouldUseXiaomiPlayer(adInfo);
        this.adInfo = adInfo;
        // Stores the chosen player on the ad as "1" for the Xiaomi player and "0" otherwise.
        this.adInfo.setVideoPlayerType(useXiaomiPlayer ?
                String.valueOf(1)
                : String.valueOf(0));
        videoView.setUseXiaomiVideoPlayer(useXiaomiPlayer);
        localVideoFile = this.adInfo.getVideoLocalFile();
        // Picture mode is chosen only for non-fast-mode ads without a local video file; fast-mode
        // ads play from the URI even with no file.
        if (!this.adInfo.isFastModeVideo() && localVideoFile == null) {
            this.picMode = true;
        }
        // Prefers the local image path and falls back to the asset image URL when the path is null
        // or empty.
        String imgPath = this.adInfo.getImgLocalPath();
        if (TextUtils.isEmpty(imgPath)) {
            imgPath = this.adInfo.getAssetImageUrl();
        }
        // A fast-mode ad without a local file also shows the picture, as a placeholder until
        // onPrepared hides it.
        if (picMode || localVideoFile == null) {
            loadPicture(imgPath);
        }
        if (this.picMode) {
            if (this.pictureView != null) {
                this.pictureView.setVisibility(View.VISIBLE);
            }
            this.videoView.setVisibility(View.GONE);
            // The looper duration, cast to int milliseconds, bounds the picture timer. The updater
            // is removed before posting so only one timer chain runs.
            this.picDuration = (int) this.adInfo.getAdPictureLooperDuration();
            for (VideoAdListener videoAdListener : this.listeners) {
                videoAdListener.onPicMode();
            }

            reportEvent(AdEvent.PIC_START);
            removeCallbacks(this.progressUpdater);
            post(this.progressUpdater);
        } else {
            // Video mode only hands the URI to the view; playback starts later from
            // preparedListener.
            this.videoView.setShouldRequestAudioFocus(false);
            this.videoView.setData(this.adInfo.getVideoUri(useXiaomiPlayer));
        }
    }

    public void setLooping(boolean loop) {
        if (videoView != null) {
            videoView.setLooping(loop);
        }
    }

    public void setMute(boolean mute) {
        muted = mute;
        // Player volume is 0 when muted and 1 otherwise, and applyMute then lets the subclass
        // update its own controls.
        videoView.setVolume(muted
                ? 0.0F
                : 1.0F);
        applyMute(muted);
    }

    public abstract void applyMute(boolean mute);

    public void setOnVideoAdListener(VideoAdListener videoAdListener) {
        // Adding the same listener twice is ignored, so it gets each event once.
        if (!this.listeners.contains(videoAdListener)) {
            this.listeners.add(videoAdListener);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    private boolean isContextValid(Context context) {
        if (context == null) {
            return false;
        }
        // An Activity counts as valid only if ActivityUtils does not report it invalid; any other
        // non-null context is accepted.
        if (context instanceof Activity) {
            return !ActivityUtils.isActivityInvalid((Activity) context);
        }
        return true;
    }

    public boolean isVideoPlaying() {
        return this.videoView != null && this.videoView.isPlaying();
    }

    public void pauseVideo() {
        // Only a playing video is paused and reported. The progress updater is removed in every
        // case, which also halts the picture timer.
        if (this.videoView != null && this.videoView.isPlaying()) {
            this.videoView.pause();
            for (VideoAdListener videoAdListener : this.listeners) {
                videoAdListener.onVideoPause();
            }
            if (this.reportEvents) {
                reportEvent(AdEvent.VIDEO_PAUSE);
            }
        }
        removeCallbacks(progressUpdater);
    }

    public void release() {
        try {
            // Listeners and callbacks are cleared after the player is released. Any exception is
            // swallowed, and the steps after the throwing one are skipped.
            this.videoView.releasePlayer();
            removeCallbacks(progressUpdater);
            listeners.clear();
            videoView.setOnCompletionListener(null);
            videoView.setOnPreparedListener(null);
            videoView.setOnRenderListener(null);
        } catch (Exception e) {
            // ignored
        }
    }

    public void resumeVideo() {
        // Resumes only when the video is not already playing, then restarts a single progress
        // chain.
        if (this.videoView != null && !this.videoView.isPlaying()) {
            this.videoView.resumePlayback();
            for (VideoAdListener videoAdListener : this.listeners) {
                videoAdListener.onVideoResume();
            }
            if (this.reportEvents) {
                reportEvent(AdEvent.VIDEO_RESUME);
            }
            removeCallbacks(progressUpdater);
            post(progressUpdater);
        }
    }

    private void hidePictureView() {
        if (this.pictureView != null) {
            this.pictureView.setVisibility(GONE);
        }
    }

    public BaseAdInfo getAdInfo() {
        return adInfo;
    }

    public void setOrientation(int orientation) {
        if (this.orientation == orientation) {
            return;
        }
        this.orientation = orientation;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.videoView.getLayoutParams();
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape wraps the width and fills the height; portrait fills the width and wraps
            // the height (-1 is MATCH_PARENT, -2 is WRAP_CONTENT).
            layoutParams.width = -2;
            layoutParams.height = -1;
        } else {
            layoutParams.width = -1;
            layoutParams.height = -2;
        }
        this.videoView.setLayoutParams(layoutParams);
    }

    private final TextureVideoView.OnCompletionListener completionListener = new TextureVideoView.OnCompletionListener() {
        @Override
        public void onCompletion(ZeusPlayer player) {
            // Clearing videoStarted stops the poller at its next tick.
            videoStarted = false;
            for (VideoAdListener videoAdListener : listeners) {
                videoAdListener.onVideoEnd();
            }
            // Skipped if the poller already sent VIDEO_FINISH at 95%.
            if (!finishReported) {
                finishReported = true;
                reportEvent(AdEvent.VIDEO_FINISH);
            }
        }
    };

    private final TextureVideoView.OnPreparedListener preparedListener = new TextureVideoView.OnPreparedListener() {
        @Override
        public void onPrepared(ZeusPlayer player) {
            videoStarted = true;
            // Volume and mute are reapplied on each prepare, so a setMute made before the player
            // was ready still takes effect.
            videoView.setVolume(muted
                    ? 0.0F
                    : 1.0F);
            refreshMute();
            videoView.start();

            removeCallbacks(progressUpdater);
            post(progressUpdater);

            for (VideoAdListener videoAdListener : listeners) {
                videoAdListener.onVideoStart();
            }
            // The picture covers the view until the first prepare and is hidden only once playback
            // has started.
            hidePictureView();

            if (!reportEvents) {
                reportEvents = true;
                reportEvent(AdEvent.VIDEO_START);
            }
        }
    };

    private final TextureVideoView.OnRenderListener renderListener = new TextureVideoView.OnRenderListener() {
        @Override
        public void onRenderSuccess(ZeusPlayer player) {
            for (VideoAdListener videoAdListener : listeners) {
                videoAdListener.onCreateViewSuccess(player);
            }
            // Reports a successful render with code "0"; reportVideoEvent decides whether it is
            // sent.
            reportVideoEvent(false, "0", mimo_1011.s.s.s.d(new byte[] {}, ""));
        }

        @Override
        public void onRenderError(ZeusPlayer player, int what, int extra, Throwable exception) {
            // Logs the player's what and extra codes.
            Logger.error(TAG, mimo_1011.s.s.s.d(new byte[] {}, "") + what + mimo_1011.s.s.s.d(new byte[] {}, "") + extra);

            videoStarted = false;
            for (VideoAdListener videoAdListener : listeners) {
                videoAdListener.onVideoError();
            }
            String info;
            // The detail text includes the exception message only when one exists, and extra is
            // sent as the error code.
            if (exception == null || exception.getMessage() == null) {
                info = mimo_1011.s.s.s.d(new byte[] {}, "") + what + mimo_1011.s.s.s.d(new byte[] {}, "") + extra;
            } else {
                info = mimo_1011.s.s.s.d(new byte[] {}, "") + what + mimo_1011.s.s.s.d(new byte[] {}, "") + extra + mimo_1011.s.s.s.d(new byte[] {}, "") + exception.getMessage();
            }
            reportVideoEvent(true, String.valueOf(extra), info);
        }
    };

    private final TextureVideoView.OnLooperListener looperListener = new TextureVideoView.OnLooperListener() {
        @Override
        public void onLooper(ZeusPlayer player) {
            // When playback loops, the video is replayed from the ad's URI for the same player
            // type. Nothing happens before setAdInfo.
            Uri uri = null;
            if (adInfo != null) {
                uri = adInfo.getVideoUri(useXiaomiPlayer);
            }
            if (videoView != null && uri != null) {
                videoView.replay(uri);
            }
        }
    };

    private void reportVideoEvent(boolean error, String errorCode, String errorMsg) {
        if (this.adInfo == null) {
            return;
        }
        // Fast-mode ads are always reported. Other ads are reported only while their local video
        // file still exists on disk. The error flag picks one of two event labels.
        if (this.adInfo.isFastModeVideo()) {
            StatsReporter.report(this.adInfo.getUpId(), this.adInfo.getAdConfig(), mimo_1011.s.s.s.d(new byte[] {}, ""), error
                    ? mimo_1011.s.s.s.d(new byte[] {}, "")
                    : mimo_1011.s.s.s.d(new byte[] {}, ""), System.currentTimeMillis(), errorCode, errorMsg);
        } else {
            if (localVideoFile != null && localVideoFile.exists()) {
                StatsReporter.report(this.adInfo.getUpId(), this.adInfo.getAdConfig(), mimo_1011.s.s.s.d(new byte[] {}, ""), error
                        ? mimo_1011.s.s.s.d(new byte[] {}, "")
                        : mimo_1011.s.s.s.d(new byte[] {}, ""), System.currentTimeMillis(), errorCode, errorMsg);
            }
        }
    }

    public void refreshMute() {
        // Delegates to the subclass; it is called from the constructor and on each prepare.
        applyMute(muted);
    }

    // in picture mode counts the display time once a second, otherwise polls the video progress
    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            // Example: picDuration 5000 gives updates at 0, 1000 and so on up to 5000, six calls
            // in all. picElapsed then reaches 6000, onPicEnd fires, PIC_FINISH is tracked and
            // nothing more is posted. A picDuration of 0 gives one update and then ends. A
            // negative one falls to the video branch, which does nothing while videoStarted is
            // false.
            if (picMode && picElapsed <= picDuration) {
                try {
                    for (VideoAdListener videoAdListener : listeners) {
                        videoAdListener.onVideoProgressUpdate(picElapsed, picDuration);
                    }
                    picElapsed += 1000;
                } catch (Exception e) {
                    Logger.error(TAG, mimo_1011.s.s.s.d(new byte[] {}, ""), e);
                } finally {
                    // Rescheduling sits in finally, so a listener that throws does not stop the
                    // timer.
                    if (picElapsed <= picDuration) {
                        postDelayed(this, 1000L);
                    } else {
                        for (VideoAdListener videoAdListener : listeners) {
                            videoAdListener.onPicEnd();
                        }
                        reportEvent(AdEvent.PIC_FINISH);
                    }
                }
            } else {
                // The chain stops without rescheduling once videoStarted is false or the view is
                // null.
                if (videoStarted && videoView != null) {
                    try {
                        if (videoView.isPlaying()) {
                            int current = videoView.getCurrentPosition();
                            if (current >= 0) {
                                int total = videoView.getDuration();
                                if (total > 0) {
                                    // Percent of the video played: 7500 of 30000 ms gives 25 and
                                    // triggers VIDEO_Q1. A zero duration or a negative position
                                    // skips the update but still reschedules.
                                    int updateProgress = (int) ((((float) current) * 100.0f) / total);
                                    Logger.debug(TAG, mimo_1011.s.s.s.d(new byte[] {}, "") + updateProgress + mimo_1011.s.s.s.d(new byte[] {}, ""));
                                    reportQuartile(updateProgress);

                                    for (VideoAdListener videoAdListener : listeners) {
                                        videoAdListener.onVideoProgressUpdate(current, total);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        Logger.error(TAG, mimo_1011.s.s.s.d(new byte[] {}, ""), e);
                    } finally {
                        // Reschedules every 500 ms while started, whether or not this tick
                        // produced an update.
                        postDelayed(this, 500L);
                    }
                }
            }
        }
    };

    private void reportQuartile(int progress) {
        // The else-if chain sends at most one event per tick. A jump from 0 to 60 sends Q1 now and
        // Q2 on the next tick, 500 ms later.
        if (progress >= 25 && !quartile1Reported) {
            quartile1Reported = true;
            reportEvent(AdEvent.VIDEO_Q1);
        } else if (progress >= 50 && !quartile2Reported) {
            quartile2Reported = true;
            reportEvent(AdEvent.VIDEO_Q2);
        } else if (progress >= 75 && !quartile3Reported) {
            quartile3Reported = true;
            reportEvent(AdEvent.VIDEO_Q3);
        } else if (progress >= 95 && !finishReported) {
            finishReported = true;
            reportEvent(AdEvent.VIDEO_FINISH);
        }
    }

    private void reportEvent(AdEvent event) {
        // Requires adInfo to be set. The only parameter passed is "true" or "false", for whether
        // the ad is in fast mode.
        if (adInfo.isFastModeVideo()) {
            EventTracker.track(event, adInfo,
                    AdEventParams.create(String.valueOf(true)));
        } else {
            EventTracker.track(event, adInfo,
                    AdEventParams.create(String.valueOf(false)));
        }
    }

    /**
     * Called on every registered listener from the player callbacks, the picture timer and pause
     * or resume; progress values are in milliseconds.
     */
    public interface VideoAdListener {
        void onCreateViewSuccess(ZeusPlayer zeusPlayer);

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoEnd();

        void onVideoError();

        void onVideoProgressUpdate(int position, int duration);

        void onVolumeChanged(boolean mute);

        void onPicMode();

        void onPicEnd();
    }
}
