/*
 * Shows one interstitial ad inside a FrameLayout. setAdInfo stores the ad and activity, picks a
 * template view that matches the screen orientation, and renders it either as a static image ad or
 * through a video path driven by AdViewBinder. Clicks from template parts, the shake view and the
 * promotion controller all go through the static perform* helpers into handleClick. handleClick
 * asks CommonActionHandler to act and, in its callback, reports a CLICK event and notifies the
 * InteractionListener. Close buttons report a CLOSE event built from ClickMeasureHelper results.
 * pause, resume and destroy drive the shake view and the video, release helpers, and destroy
 * clears the window full-screen flag only when this view set it.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.miui.zeus.mimo.sdk.action.CommonActionHandler;
import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialPromotionController;
import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialResType;
import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialTemplateType;
import com.miui.zeus.mimo.sdk.ad.interstitial.view.InterstitialSkipCountDownView;
import com.miui.zeus.mimo.sdk.base.BaseMimoDownloadListener;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.click.ClickEventType;
import com.miui.zeus.mimo.sdk.common.ClickMeasureHelper;
import com.miui.zeus.mimo.sdk.diagnosis.DiagnosisStep;
import com.miui.zeus.mimo.sdk.download.AutoDownloadController;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.track.AdEvent;
import com.miui.zeus.mimo.sdk.utils.android.AndroidUtils;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;
import com.miui.zeus.mimo.sdk.video.TextureVideoView;
import com.miui.zeus.mimo.sdk.view.DownloadBtnView;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.MimoShakeView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateAppInfoView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateSixElementsView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateVideoTipsView;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

/**
 * Implements InterstitialAdApi for a FrameLayout host. Listeners and the bitmap id should be set
 * before setAdInfo, because setAdInfo renders the template and fires its callbacks synchronously.
 */
public class InterstitialAdView extends FrameLayout implements InterstitialAdApi {
    /**
     * Redirect handle passed to every PatchProxy.proxy call in this class. Each anonymous class
     * below declares its own field of the same name, which shadows this one inside that class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = InterstitialAdView.class.getSimpleName();
    /**
     * Milliseconds handed to ViewFlipper.setFlipInterval, so the two icon copies in the flipper
     * alternate every 3 seconds.
     */
    private static final int FLIP_INTERVAL = 3000;

    /**
     * Resolved from the ad in setAdInfo. createTemplateView falls back to it when no orientation
     * swap applies, and initImageAd reads it to decide how the score view is shown.
     */
    private InterstitialTemplateType templateType;
    /**
     * Remembered so that initVideoAd can apply the mute state to a video view that exists only
     * after setMute may already have been called.
     */
    private boolean isMuted;
    private BaseAdInfo adInfo;
    /**
     * Main-looper handler created in setAdInfo. It runs the delayed close-button reveal and the
     * short play-then-pause in resume, and destroy removes all of its callbacks. It is null until
     * setAdInfo runs.
     */
    private Handler handler;
    /**
     * Template container whose ViewEventInfo is the default event info for clicks and tracked
     * events. trackViewClick and trackAdEvent read it directly, so a template must have been
     * created first.
     */
    private EventRecordRelativeLayout adContainer;
    /**
     * Set only on the video path. On the image path it stays null, so pause, resume and setMute
     * leave the video alone.
     */
    private BaseVideoAdView videoView;
    /**
     * Created in the constructor so setDownloadListener works before setAdInfo. destroy releases
     * it and sets it to null.
     */
    private CommonActionHandler<BaseAdInfo> actionHandler;
    private Activity activity;
    private InterstitialTemplateView templateView;
    /**
     * Key used by loadBackgroundImage to look up a cached image in ImageCacheManager, and also
     * handed to AdViewBinder. It has to be set before setAdInfo to affect rendering.
     */
    private String bitmapId;
    private InteractionListener interactionListener;
    /**
     * Exists only when the ad needs shake and the native-shake click area is not disabled. See
     * initShakeView.
     */
    private MimoShakeView shakeView;
    /**
     * Called synchronously from setAdInfo once the template is built, so it must be registered
     * before that call.
     */
    private InterstitialViewCreateListener viewCreateListener;
    /**
     * Created lazily on the first auto-download click in the video path. destroy releases it and
     * sets it to null.
     */
    private AutoDownloadController autoDownloadController;
    /**
     * Computed in createTemplateView. When true, even an image ad takes the video path. It also
     * decides which view getCloseView returns and which tag close and click events carry.
     */
    private boolean isCountDownMode;
    /**
     * Set to true in onVideoPrepared and not reset anywhere in this class. From then on
     * getCloseView returns the regular close button instead of the countdown skip view.
     */
    private boolean isVideoStarted;
    /**
     * Kept in step with the player's start, pause, resume and end callbacks, so pause and resume
     * only act when the player is in the opposite state.
     */
    private boolean isVideoPlaying = false;
    /**
     * 是否设置过全屏
     */
    private boolean isFullScreenFlagSet = false;

    public InterstitialAdView(Context context) {
        this(context, null);
    }

    public InterstitialAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here. The action handler is built now, before any ad is set,
     * so a download listener can be attached at any time.
     */
    public InterstitialAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        actionHandler = new CommonActionHandler<BaseAdInfo>(context);
    }

    /**
     * Static entry points that the anonymous listeners use to reach the private click and tracking
     * methods on a given view instance. This one takes the default path, which uses the
     * container's event info.
     */
    public static void performViewClick(InterstitialAdView adView, View view) {
        // When PatchProxy reports this call as supported, the body is skipped. Every method in the
        // class opens with the same check and, if it returns a value, returns the proxied result
        // instead.
        if (PatchProxy.proxy(new Object[]{adView, view}, null, changeQuickRedirect, true, 435, new Class[]{InterstitialAdView.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        adView.trackViewClick(view);
    }

    /**
     * Same routing as performViewClick, but forwards the caller's ViewEventInfo instead of the
     * container's.
     */
    public static void performViewClickWithInfo(InterstitialAdView adView, View view, ViewEventInfo eventInfo) {
        if (PatchProxy.proxy(new Object[]{adView, view, eventInfo}, null, changeQuickRedirect, true, 432, new Class[]{InterstitialAdView.class, View.class, ViewEventInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        adView.handleClickWithInfo(view, eventInfo);
    }

    /**
     * Full-form entry used by the shake listener. It passes explicit ClickParams along with the
     * event info.
     */
    public static void performClick(InterstitialAdView adView, View view, ViewEventInfo eventInfo, ClickParams clickParams) {
        if (PatchProxy.proxy(new Object[]{adView, view, eventInfo, clickParams}, null, changeQuickRedirect, true, 431, new Class[]{InterstitialAdView.class, View.class, ViewEventInfo.class, ClickParams.class}, Void.TYPE).isSupported) {
            return;
        }
        adView.handleClick(view, eventInfo, clickParams);
    }

    /**
     * Routes a tracked event, such as CLOSE or the confirm-popup events, to trackAdEvent. A null
     * eventInfo makes trackAdEvent use the container's info.
     */
    public static void performTrackEvent(InterstitialAdView adView, AdEvent event, AdEventParams adEventParams, ViewEventInfo eventInfo) {
        if (PatchProxy.proxy(new Object[]{adView, event, adEventParams, eventInfo}, null, changeQuickRedirect, true, 434, new Class[]{InterstitialAdView.class, AdEvent.class, AdEventParams.class, ViewEventInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        adView.trackAdEvent(event, adEventParams, eventInfo);
    }

    @Override
    public void setInterstitialViewCreateListener(InterstitialViewCreateListener listener) {
        viewCreateListener = listener;
    }

    @Override
    public void setBitmapId(String bitmapId) {
        this.bitmapId = bitmapId;
    }

    @Override
    public void setDownloadListener(final BaseMimoDownloadListener downloadListener) {
        if (PatchProxy.proxy(new Object[]{downloadListener}, this, changeQuickRedirect, false, 411, new Class[]{BaseMimoDownloadListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Forwards to the action handler created in the constructor, so this works before or after
        // setAdInfo but not after destroy.
        actionHandler.setDownloadListener(downloadListener);
    }

    @Override
    public void setAdInfo(Activity activity, final BaseAdInfo adInfo) {
        if (PatchProxy.proxy(new Object[]{activity, adInfo}, this, changeQuickRedirect, false, 409, new Class[]{Activity.class, BaseAdInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        handler = new Handler(Looper.getMainLooper());
        this.adInfo = adInfo;
        this.activity = activity;
        this.isFullScreenFlagSet = false;
        adInfo.setLaunchActivity(activity);
        this.templateType = InterstitialTemplateType.typeOf(this.adInfo);
        // 渲染模板
        if (createTemplateView()) {
            if (viewCreateListener != null) {
                viewCreateListener.onViewCreated(this);
            }
        } else {
            // Any false from createTemplateView ends here. The error goes to onAdError, which
            // reports it to the interaction listener, if one is set, as MimoAdError.ERROR_3001.
            onAdError(AdError.create(DiagnosisStep.KEY_EXCEPTION_WHEN_CREATE_AD_VIEW,
                    mimo_1011.s.s.s.d(new byte[]{}, "")));
        }
        // 初始化重力感应
        initShakeView(adInfo);
    }

    @Override
    public void pause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 429, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (null != shakeView && !shakeView.isPaused()) {
            shakeView.pause();
        }
        if (null != videoView && adInfo.isVideoAd() && isVideoPlaying) {
            videoView.pauseVideo();
        }
    }

    @Override
    public void resume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 428, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Returns early before setAdInfo has run, when no ad or template exists yet.
        if (adInfo == null) {
            return;
        }
        if (null != shakeView && shakeView.isPaused()) {
            shakeView.start();
        }
        // Acts only on a video ad that is not currently tracked as playing, so a second resume
        // does not restart playback twice.
        if (null != videoView && adInfo.isVideoAd() && !isVideoPlaying) {
            if (templateView != null) {
                RelativeLayout videoTipsView = templateView.getVideoTipsView();
                // With the tips popup visible, playback goes straight to TextureVideoView.play,
                // and a pause is scheduled 100 ms later through videoView. The pause runs on the
                // main-looper handler, so destroy's removeCallbacksAndMessages cancels it if it
                // has not run yet.
                if (videoTipsView != null && videoTipsView.getVisibility() == View.VISIBLE) {
                    TextureVideoView textureVideoView = videoView.getTextureVideoView();
                    if (textureVideoView != null) {
                        textureVideoView.play();
                    }
                    // 提示弹窗显示时，短暂播放后再暂停
                    handler.postDelayed(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 438, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            if (videoView != null) {
                                videoView.pauseVideo();
                            }
                        }
                    }, 100L);
                } else if (null != videoView) {
                    // The tips view is absent or hidden, so normal resume applies.
                    videoView.resumeVideo();
                }
            } else if (null != videoView) {
                // No template view is present, so the video is resumed directly.
                videoView.resumeVideo();
            }
        }
    }

    @Override
    public void destroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 427, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Logger.debug(TAG, mimo_1011.s.s.s.d(new byte[]{}, ""));
        isVideoPlaying = false;
        if (videoView != null) {
            videoView.release();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (actionHandler != null) {
            actionHandler.release();
            actionHandler = null;
        }
        if (autoDownloadController != null) {
            autoDownloadController.release();
            autoDownloadController = null;
        }

        // Checks the marker set in initVideoAd, so a window that had FLAG_FULLSCREEN before this
        // view appeared keeps it.
        if (isFullScreenFlagSet && activity != null) {
            // 清除全屏
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public void setMute(boolean isMute) {
        if (PatchProxy.proxy(new Object[]{new Byte(isMute ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 430, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.isMuted = isMute;
        if (null != videoView) {
            videoView.setMute(isMute);
        }
    }

    /**
     * Picks the view that ClickMeasureHelper treats as the close control. In countdown mode before
     * the video is prepared, that is the skip view of the countdown widget; in every other case it
     * is the template's close button. For example, with countdown on and isVideoStarted false it
     * returns getSkipView(), and after onVideoPrepared it returns getCloseBtnView(). It returns
     * null with no template or no skip widget.
     */
    private View getCloseView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 420, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        if (this.templateView == null) {
            return null;
        }
        if (!this.isCountDownMode || this.isVideoStarted) {
            return this.templateView.getCloseBtnView();
        }
        InterstitialSkipCountDownView skipCountDownView = this.templateView.getSkipCountDownView();
        if (skipCountDownView != null) {
            return skipCountDownView.getSkipView();
        }
        return null;
    }

    /**
     * Builds the template for the current orientation, applies the orientation and resource type,
     * works out countdown mode, attaches the template root, then hands off to the image or video
     * initializer and returns its result. It returns false when the template cannot be created.
     */
    private boolean createTemplateView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 412, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        String templateTypeName = adInfo.getTemplateType();
        InterstitialTemplateType type;
        if (!TextUtils.isEmpty(templateTypeName)) {
            // 屏幕方向与素材方向不一致时换用对应方向的模板
            if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT && !adInfo.isVerticalAd()) {
                templateTypeName = templateTypeName.replaceAll(mimo_1011.s.s.s.d(new byte[]{}, ""), mimo_1011.s.s.s.d(new byte[]{}, ""));
                type = InterstitialTemplateType.typeOf(templateTypeName, adInfo.isAppDownloadAd());
            } else if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && adInfo.isVerticalAd()) {
                templateTypeName = templateTypeName.replaceAll(mimo_1011.s.s.s.d(new byte[]{}, ""), mimo_1011.s.s.s.d(new byte[]{}, ""));
                type = InterstitialTemplateType.typeOf(templateTypeName, adInfo.isAppDownloadAd());
            } else {
                // The orientation already matches the material, so the type resolved in setAdInfo
                // is kept along with the original name.
                type = templateType;
            }
        } else {
            type = templateType;
        }
        // The possibly rewritten name goes to the factory together with the type. When the ad had
        // no template name, the empty or null value is passed on unchanged.
        templateView = type.newTemplateView(activity, templateTypeName);
        // The error is reported here and false is returned, and setAdInfo then reports its own
        // error for the same false.
        if (templateView == null) {
            onAdError(AdError.create(DiagnosisStep.KEY_EXCEPTION_WHEN_CREATE_AD_VIEW,
                    mimo_1011.s.s.s.d(new byte[]{}, "")));
            return false;
        }
        // Any orientation other than portrait, including undefined, is treated as landscape for
        // layout.
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            templateView.applyOrientation(Configuration.ORIENTATION_PORTRAIT, InterstitialResType.typeOf(adInfo));
        } else {
            templateView.applyOrientation(Configuration.ORIENTATION_LANDSCAPE, InterstitialResType.typeOf(adInfo));
        }
        // Computed only after the template exists. The path choice below and later close and click
        // reporting depend on it.
        isCountDownMode = InterstitialUtils.isCountDownMode(adInfo);
        addView(templateView.getTemplateRootView());
        // 非倒计时的图片广告走图片渲染，其余走视频渲染
        if (!isCountDownMode && !adInfo.isVideoAd()) {
            return initImageAd();
        }
        return initVideoAd();
    }

    /**
     * Takes the container and video view from the template, applies the stored mute state, makes
     * the window full screen if it is not already, then configures an AdViewBinder whose listener
     * turns template events into tracking, clicks and listener calls. It always returns true.
     */
    private boolean initVideoAd() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 414, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        Logger.debug(TAG, mimo_1011.s.s.s.d(new byte[]{}, ""));
        this.adContainer = this.templateView.getAdContainer();
        videoView = this.templateView.getVideoView();
        this.videoView.setMute(this.isMuted);
        // The flag is added only when absent and the marker is recorded, so destroy undoes only
        // what this view changed.
        if (!isFullScreenFlagSetOnWindow()) {
            this.isFullScreenFlagSet = true;
            this.activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // All setters run before bind(), which is the last step, so the binder has the template,
        // ad, countdown mode and listener when it binds.
        AdViewBinder adViewBinder = new AdViewBinder();
        adViewBinder.setBitmapId(bitmapId);
        adViewBinder.setTemplateView(templateView);
        adViewBinder.setAdInfo(adInfo);
        adViewBinder.setCountDownMode(isCountDownMode);
        adViewBinder.setViewEventListener(new ViewEventListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onVideoStart() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 441, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // This callback and the next three keep isVideoPlaying in step with the player for
                // pause and resume, then forward to the interaction listener if one is set.
                isVideoPlaying = true;
                if (interactionListener != null) {
                    interactionListener.onVideoStart();
                }
            }

            @Override
            public void onVideoPause() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 442, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                isVideoPlaying = false;
                if (interactionListener != null) {
                    interactionListener.onVideoPause();
                }
            }

            @Override
            public void onVideoResume() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 443, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                isVideoPlaying = true;
                if (interactionListener != null) {
                    interactionListener.onVideoResume();
                }
            }

            @Override
            public void onVideoEnd() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 444, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                isVideoPlaying = false;
                if (interactionListener != null) {
                    interactionListener.onVideoEnd();
                }
            }

            @Override
            public void onVideoPrepared() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 445, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Once the video is prepared, the shake prompt stops. isVideoStarted then flips
                // getCloseView to the close button and changes the tag on later close and click
                // events.
                if (shakeView != null) {
                    shakeView.stop();// 视频开始播放，摇一摇提示停止
                }
                isVideoStarted = true;
            }

            @Override
            public void onDownloadViewReady(DownloadBtnView downloadView) {
            }

            // Outside countdown mode, every automatic click is treated as a normal click. In
            // countdown mode it is ignored while the action handler is busy, when no ad is set, or
            // when the area is disabled. With full-video tips enabled, an auto-download area is
            // ignored, while a no-auto-download area opens the confirmation popup instead of
            // clicking. Every other area falls through to a normal click.
            @Override
            public void onViewClickAuto(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 446, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (!isCountDownMode) {
                    performViewClick(InterstitialAdView.this, view);
                } else if (actionHandler != null && actionHandler.isBusy()) {
                    // 防连点
                } else if (adInfo == null) {
                } else {
                    // Maps the click-area type stored on the view to how the ad wants clicks on
                    // that area handled.
                    ClickEventType typeOf = adInfo.typeOf(ClickAreaResolver.getClickAreaType(view));
                    if (typeOf == ClickEventType.CLICK_DISABLE) {
                        // 不可点击
                    } else if (adInfo.isShowFullVideoTips() && typeOf == ClickEventType.CLICK_AUTO_DOWNLOAD) {
                        // 弹窗状态，下载按钮不可点击
                    } else if (adInfo.isShowFullVideoTips() && typeOf == ClickEventType.CLICK_NO_AUTO_DOWNLOAD) {
                        // Paused only if playing, so the popup never resumes a stopped video by
                        // mistake. onVideoTipsClosed resumes it later.
                        if (videoView != null && videoView.isVideoPlaying()) {
                            videoView.pauseVideo();
                        }
                        ViewGroup bottomContentView = templateView.getBottomContentView();
                        if (bottomContentView != null) {
                            bottomContentView.setVisibility(View.GONE);
                        }
                        MimoTemplateVideoTipsView videoTipsView = templateView.getVideoTipsView();
                        if (videoTipsView != null) {
                            videoTipsView.setVisibility(View.VISIBLE);
                            videoTipsView.show();
                            // The popup-view event is reported only when a tips view actually
                            // exists and was shown.
                            performTrackEvent(InterstitialAdView.this, AdEvent.CONFIRM_POPUP_WINDOW_VIEW, null, null);
                        }
                    } else {
                        performViewClick(InterstitialAdView.this, view);
                    }
                }
            }

            @Override
            public void onViewClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 450, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Direct clicks skip every countdown check and take the normal click path.
                performViewClick(InterstitialAdView.this, view);
            }

            @Override
            public void onViewClickWithInfo(View view, ViewEventInfo eventInfo) {
                if (PatchProxy.proxy(new Object[]{view, eventInfo}, this, changeQuickRedirect, false, 439, new Class[]{View.class, ViewEventInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                performViewClickWithInfo(InterstitialAdView.this, view, eventInfo);
            }

            @Override
            public void onDownloadClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 449, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (adInfo == null) {
                    return;
                }
                ClickEventType type = adInfo.typeOf(ClickAreaResolver.getClickAreaType(view));
                if (type == ClickEventType.CLICK_NO_AUTO_DOWNLOAD) {
                    templateView.getDownloadView();
                    performViewClick(InterstitialAdView.this, view);
                } else if (type == ClickEventType.CLICK_AUTO_DOWNLOAD) {
                    // 触发自动下载
                    if (autoDownloadController == null) {
                        // 设置自动下载点击
                        autoDownloadController = new AutoDownloadController(activity);
                    }
                    boolean clickOnDownload = autoDownloadController.tryAutoDownload(view, adInfo, false, null);
                    if (clickOnDownload) {
                        performViewClick(InterstitialAdView.this, view);
                    }
                }
            }

            @Override
            public void onConfirmQuitClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 448, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Only records that the user chose to quit from the popup. Closing and resuming
                // are left to other callbacks.
                performTrackEvent(InterstitialAdView.this, AdEvent.CONFIRM_POPUP_WINDOW_QUIT, null, null);
            }

            @Override
            public void onVideoTipsClosed() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 447, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Reverses the popup step in onViewClickAuto by resuming the template's video and
                // showing the bottom content again.
                BaseVideoAdView videoView2 = templateView.getVideoView();
                if (videoView2 != null) {
                    videoView2.resumeVideo();
                }
                ViewGroup bottomContentView = templateView.getBottomContentView();
                if (bottomContentView != null) {
                    bottomContentView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onIconLinkClick(View view, String deeLink) {
                if (PatchProxy.proxy(new Object[]{view, deeLink}, this, changeQuickRedirect, false, 452, new Class[]{View.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The icon, text and generic link callbacks all open the given deep link through
                // DeepLinkUtils.safeOpenDeepLink with the clicked view's context.
                DeepLinkUtils.safeOpenDeepLink(view.getContext(), deeLink);
            }

            @Override
            public void onTextLinkClick(View view, String deeLink) {
                if (PatchProxy.proxy(new Object[]{view, deeLink}, this, changeQuickRedirect, false, 453, new Class[]{View.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                DeepLinkUtils.safeOpenDeepLink(view.getContext(), deeLink);
            }

            @Override
            public void onLinkClick(View view, String deeLink) {
                if (PatchProxy.proxy(new Object[]{view, deeLink}, this, changeQuickRedirect, false, 451, new Class[]{View.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                DeepLinkUtils.safeOpenDeepLink(view.getContext(), deeLink);
            }

            @Override
            public void onCloseClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 440, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Measures the close tap against the container, the current close view and the
                // download button as an extra view. setTrackClick(false) means the measurement
                // alone records no click.
                ClickMeasureHelper clickMonitor = new ClickMeasureHelper.Builder()
                        .setView(view)
                        .setContainer(adContainer)
                        .setCloseView(getCloseView())
                        .setExtraViews(new View[]{templateView != null ? templateView.getDownloadView() : null})
                        .setEventInfo(adContainer != null && adContainer.getViewEventInfo() != null ? adContainer.getViewEventInfo() : null)
                        .setTrackClick(false)
                        .build();
                // In countdown mode, the first parameter of the CLOSE event depends on whether the
                // video has started. Otherwise it is null. In both cases the measurement result is
                // attached.
                if (isCountDownMode) {
                    performTrackEvent(InterstitialAdView.this, AdEvent.CLOSE, AdEventParams.create(isVideoStarted ? mimo_1011.s.s.s.d(new byte[]{115}, "") : mimo_1011.s.s.s.d(new byte[]{103}, ""), clickMonitor.getResult()), null);
                } else {
                    performTrackEvent(InterstitialAdView.this, AdEvent.CLOSE, AdEventParams.create((String) null, clickMonitor.getResult()), null);
                }
                if (interactionListener != null) {
                    // Only notifies the listener. This view does not call destroy on itself.
                    interactionListener.onAdClosed();
                }
            }
        });
        // Binding is the last step. The method returns true whatever the binder does.
        adViewBinder.bind();
        return true;
    }

    /**
     * Bit test on the window flags, for example flags 0x480 with FLAG_FULLSCREEN 0x400 gives
     * 0x400, which equals the flag, so the result is true.
     */
    private boolean isFullScreenFlagSetOnWindow() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 413, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return (this.activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN;
    }

    /**
     * Renders a static image ad: fails without a local image path, fills every template part from
     * the ad, wires click listeners, and reveals the close button after the ad's configured delay.
     * The template stays hidden until both the data binding and the image load have finished.
     */
    private boolean initImageAd() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 415, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        Logger.debug(TAG, mimo_1011.s.s.s.d(new byte[]{}, ""));
        String imgLocalPath = adInfo.getImgLocalPath();
        if (TextUtils.isEmpty(imgLocalPath)) {
            onAdError(AdError.create(DiagnosisStep.KEY_EXCEPTION_WHEN_CREATE_AD_VIEW, mimo_1011.s.s.s.d(new byte[]{}, "")));
            return false;
        }
        // 图片是否加载完成
        final boolean[] loadStates = new boolean[2];

        templateView.setVisible(false);
        // Promotion clicks that carry their own event info use the with-info path. Otherwise the
        // container's info is used.
        templateView.setOnPromotionViewClickListener(new InterstitialPromotionController.OnPromotionViewClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPromotionClick(View view, ViewEventInfo eventInfo) {
                if (PatchProxy.proxy(new Object[]{view, eventInfo}, this, changeQuickRedirect, false, 454, new Class[]{View.class, ViewEventInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (eventInfo == null) {
                    performViewClick(InterstitialAdView.this, view);
                } else {
                    performViewClickWithInfo(InterstitialAdView.this, view, eventInfo);
                }
            }
        });
        adContainer = templateView.getAdContainer();
        // 绑定数据
        adContainer.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 455, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                loadStates[0] = true;
                // Re-checked because the runnable runs after this method has returned.
                if (templateView != null) {
                    templateView.bindAdInfo(adInfo);
                    templateView.setVisible(loadStates[1]);
                }
            }
        });
        FrameLayout imageVideoContainer = templateView.getImageVideoContainer();// 视频区域
        final ImageView imageView = templateView.getImageView();// 图片
        ViewFlipper appIconView = templateView.getAppIconView();// 应用图标1
        ImageView iconImageView = templateView.getIconImageView();// 应用图标2
        TextView dspView = templateView.getDspView();// 广告标识
        DownloadBtnView downloadView = templateView.getDownloadView();// 下载按钮
        TextView summaryView = templateView.getSummaryView();// 简介
        final TextView brandView = templateView.getBrandView();// 品牌
        MimoTemplateMarkView markView = templateView.getMarkView();// 标签
        MimoTemplateScoreView scoreView = templateView.getScoreView();// 评价
        MimoTemplateAppInfoView appInfoView = templateView.getAppInfoView();// 下载次数，安装量
        MimoTemplateSixElementsView sixElementsView = templateView.getSixElementsView();// 六要素
        ImageView volumeBtnView = templateView.getVolumeBtnView();// 音量按钮
        ProgressBar videoProgressView = templateView.getVideoProgressView();// 视频进度
        final ImageView closeBtnView = templateView.getCloseBtnView();// 关闭按钮
        View topOtherView = templateView.getTopOtherView();

        ImageView videoBackgroundView = templateView.getVideoBackgroundView();// 背景图
        ImageView imgVideoContainerBgView = templateView.getImageVideoContainerBgView();// 视频的背景图

        // Both background slots get the same blurred creative. See loadBackgroundImage for where
        // the image comes from.
        loadBackgroundImage(videoBackgroundView);
        loadBackgroundImage(imgVideoContainerBgView);

        LinearLayout skipCountDownView = templateView.getSkipCountDownView();//倒计时容器

        // 全屏广告图片
        if (imageView != null) {
            // The image is loaded from its local path with the memory cache skipped, into a
            // CustomTarget, so the drawable is set by hand after the visibility gate is updated.
            Glide.with(activity).load(imgLocalPath).skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)// 不缓存到SD卡
                    .into(new CustomTarget() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onResourceReady(Object resource, Transition transition) {
                            if (PatchProxy.proxy(new Object[]{resource, transition}, this, changeQuickRedirect, false, 457, new Class[]{Object.class, Transition.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // Glide delivers an untyped resource here, and it is treated as a
                            // Drawable.
                            onImageReady((Drawable) resource, transition);
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                        }

                        public void onImageReady(Drawable resource, Transition<? super Drawable> glideAnimation) {
                            if (PatchProxy.proxy(new Object[]{resource, glideAnimation}, this, changeQuickRedirect, false, 456, new Class[]{Drawable.class, Transition.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            loadStates[1] = true;
                            if (templateView != null) {
                                templateView.setVisible(loadStates[0]);
                            }
                            imageView.setImageDrawable(resource);
                        }
                    });
        }

        // The image path is only reached with countdown mode off, so the countdown container is
        // hidden.
        if (skipCountDownView != null) {
            skipCountDownView.setVisibility(View.GONE);
        }

        // 应用图标
        if (iconImageView != null) {
            // Both icon styles use the template's rounding radius and the shared ad click
            // listener.
            bindAppIcon(iconImageView, templateView.getAppIconRoundingRadius(), getAdClickListener());
        }

        // 应用图标，轮播样式
        if (appIconView != null) {
            bindIconFlipper(appIconView, templateView.getAppIconRoundingRadius(), getAdClickListener());
        }

        // dsp
        if (dspView != null) {
            dspView.setText(adInfo.getAdMarkSpannable());
        }

        // 下载按钮
        if (downloadView != null) {
            // The download button is bound from the ad and raised above other views for promotion
            // ads.
            downloadView.bind(adInfo, false, true);
            downloadView.setBringToFront(InterstitialPromotionController.isPromotionAd(adInfo));
        }

        // 简介
        if (summaryView != null) {
            // Hidden when the summary is empty, though the text is still set.
            summaryView.setVisibility(TextUtils.isEmpty(adInfo.getSummary()) ? View.GONE : View.VISIBLE);
            summaryView.setText(adInfo.getSummary());// 简介
        }

        // 品牌
        if (brandView != null) {
            brandView.setVisibility(TextUtils.isEmpty(adInfo.getTemplateAppName()) ? View.GONE : View.VISIBLE);
            // The app name is stored as the view's tag as well as its text.
            brandView.setTag(adInfo.getTemplateAppName());
            brandView.setText(adInfo.getTemplateAppName());
        }

        // 下载次数、安装量
        if (appInfoView != null) {
            appInfoView.setInfo(adInfo.getTotalDownloadNum(), adInfo.getApkSize());
        }

        // 标签
        if (markView != null) {
            // Hidden when the tag list is empty. getAppTags() must return a non-null list.
            markView.setVisibility(adInfo.getAppTags().isEmpty() ? View.GONE : View.VISIBLE);
            markView.setMark(adInfo.getAppTags());
        }

        // 评分
        if (scoreView != null) {
            // Horizontal template 8 passes null for the comment count, so only the rating is
            // given.
            if (templateType == InterstitialTemplateType.TEMPLATE_8_HORIZONTAL) {
                scoreView.setScore(adInfo.getAppRatingScore(), null);
            } else {
                scoreView.setScore(adInfo.getAppRatingScore(), adInfo.getAppCommentNum());
            }
            // Hidden for isXenomorpType templates whose ad is not an app download, and visible in
            // every other case.
            if (templateType.isXenomorpType() && !adInfo.isAppDownloadAd()) {
                scoreView.setVisibility(GONE);
            } else {
                scoreView.setVisibility(View.VISIBLE);
            }
        }

        // 六要素
        if (sixElementsView != null) {
            sixElementsView.setVisibility(adInfo.isUseAppElements() ? View.VISIBLE : GONE);
            // The final flag is the negation of isXenomorpType.
            sixElementsView.setData(adInfo.getAppName(),
                    adInfo.getAppDeveloper(),
                    adInfo.getAppVersion(),
                    adInfo.getAppPrivacy(),
                    adInfo.getAppPermission(),
                    adInfo.getAppIntroduction(),
                    !templateType.isXenomorpType());

            // Name, version and permission clicks open the linked page through DeepLinkUtils.
            sixElementsView.setOnItemClickListener(new MimoTemplateSixElementsView.OnItemClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onNameClick(View view, String deeplink) {
                    if (PatchProxy.proxy(new Object[]{view, deeplink}, this, changeQuickRedirect, false, 458, new Class[]{View.class, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    DeepLinkUtils.safeOpenDeepLink(view.getContext(), deeplink);
                }

                @Override
                public void onVersionClick(View view, String deeplink) {
                    if (PatchProxy.proxy(new Object[]{view, deeplink}, this, changeQuickRedirect, false, 459, new Class[]{View.class, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    DeepLinkUtils.safeOpenDeepLink(view.getContext(), deeplink);
                }

                @Override
                public void onPermissionClick(View view, String deeplink) {
                    if (PatchProxy.proxy(new Object[]{view, deeplink}, this, changeQuickRedirect, false, 460, new Class[]{View.class, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    DeepLinkUtils.safeOpenDeepLink(view.getContext(), deeplink);
                }
            });
        }

        // 音量按钮
        if (volumeBtnView != null) {
            // The volume and progress controls apply only to video, so they are hidden for an
            // image ad.
            volumeBtnView.setVisibility(View.GONE);
        }

        // 视频进度
        if (videoProgressView != null) {
            videoProgressView.setVisibility(View.GONE);
        }

        // 关闭按钮
        if (closeBtnView != null) {
            // Tablets get a separate close-button bitmap. The button stays hidden either way until
            // the delayed reveal below.
            if (AndroidUtils.isTablet(closeBtnView.getContext())) {
                closeBtnView.setImageBitmap(BitmapFactory.decodeResource(closeBtnView.getContext().getResources(),
                        ResourceIds.getResourceId(mimo_1011.s.s.s.d(new byte[]{}, ""))));
            }
            closeBtnView.setVisibility(View.GONE);
        }

        // Most areas share the default click listener. The blurred background of the image/video
        // container tags the view as TYPE_PICTURE before clicking, so the action handler and the
        // CLICK event see the picture area.
        setClickListenerIfPresent(adContainer, getAdClickListener());
        setClickListenerIfPresent(imageVideoContainer, getAdClickListener());
        setClickListenerIfPresent(imgVideoContainerBgView, new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 461, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                ClickAreaResolver.setClickAreaType(view, ClickAreaType.TYPE_PICTURE);
                performViewClick(InterstitialAdView.this, view);
            }
        });

        // 创意图片
        setClickListenerIfPresent(imageView, getAdClickListener());
        setClickListenerIfPresent(dspView, getAdClickListener());
        setClickListenerIfPresent(downloadView, getAdClickListener());
        setClickListenerIfPresent(summaryView, getAdClickListener());
        setClickListenerIfPresent(brandView, getAdClickListener());
        setClickListenerIfPresent(videoBackgroundView, getAdClickListener());
        setClickListenerIfPresent(topOtherView, getAdClickListener());

        // The reveal runs after getInterstitialAdCloseButtonDelay() seconds. For example, 3 gives
        // 3000 ms, and 0 runs it on the next main-loop pass. destroy cancels it through the
        // handler.
        handler.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                // The close button is looked up again because the template may have been cleared
                // during the delay.
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 462, new Class[0], Void.TYPE).isSupported || templateView == null) {
                    return;
                }
                final ImageView closeBtnView2 = templateView.getCloseBtnView();
                if (closeBtnView2 == null) {
                    return;
                }
                // 延迟后显示关闭按钮
                closeBtnView2.setVisibility(View.VISIBLE);
                closeBtnView2.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 463, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Same close measurement and CLOSE reporting as the video path's
                        // onCloseClick, followed by onAdClosed.
                        ClickMeasureHelper clickMonitor = new ClickMeasureHelper.Builder()
                                .setView(view)
                                .setContainer(adContainer)
                                .setCloseView(getCloseView())
                                .setExtraViews(new View[]{templateView != null ? templateView.getDownloadView() : null})
                                .setEventInfo(adContainer != null && adContainer.getViewEventInfo() != null ? adContainer.getViewEventInfo() : null)
                                .setTrackClick(false)
                                .build();
                        if (isCountDownMode) {
                            performTrackEvent(InterstitialAdView.this, AdEvent.CLOSE, AdEventParams.create(isVideoStarted ? mimo_1011.s.s.s.d(new byte[]{112}, "") : mimo_1011.s.s.s.d(new byte[]{51}, ""), clickMonitor.getResult()), null);
                        } else {
                            performTrackEvent(InterstitialAdView.this, AdEvent.CLOSE, AdEventParams.create((String) null, clickMonitor.getResult()), null);
                        }
                        if (interactionListener != null) {
                            interactionListener.onAdClosed();
                        }
                    }
                });
            }
        }, this.adInfo.getInterstitialAdCloseButtonDelay() * 1000L);
        return true;
    }

    /**
     * Adds a shake prompt only when a template exists, the ad needs shake, and the native-shake
     * area is not disabled. A detected shake becomes a click on the shake view carrying width,
     * height, duration and force rounded to four places. The prompt is inserted into the parent of
     * the image/video container.
     */
    private void initShakeView(BaseAdInfo adInfo) {
        if (PatchProxy.proxy(new Object[]{adInfo}, this, changeQuickRedirect, false, 410, new Class[]{BaseAdInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (templateView == null || !adInfo.isShakeNeed() || adInfo.typeOf(ClickAreaType.TYPE_NATIVE_SHAKE) == ClickEventType.CLICK_DISABLE) {
            return;
        }
        shakeView = new MimoShakeView(this.getContext());
        shakeView.setData(adInfo);
        shakeView.setSenSorComplianceShakeHelper(new SensorShakeHelper.ShakeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onShake(final int width, final int height, final int duration, double force) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(width), Integer.valueOf(height), Integer.valueOf(duration), Double.valueOf(force)}, this, changeQuickRedirect, false, 436, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Double.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                System.out.println(mimo_1011.s.s.s.d(new byte[]{}, "") + width + mimo_1011.s.s.s.d(new byte[]{}, "") + height
                        + mimo_1011.s.s.s.d(new byte[]{}, "") + duration
                        + mimo_1011.s.s.s.d(new byte[]{}, "") + force);
                // The shake view is passed as the clicked view, so its click area decides how the
                // action handler responds.
                performClick(InterstitialAdView.this, shakeView, null, ClickParams.create(String.valueOf(width), String.valueOf(height), String.valueOf(duration), CommonUtils.round(force, 4)));
            }
        });

        FrameLayout imageVideoView = templateView.getImageVideoContainer();
        if (imageVideoView != null) {
            // The parent must be a RelativeLayout, since RelativeLayout.LayoutParams rules are
            // used for positioning.
            int index = ((ViewGroup) imageVideoView.getParent()).indexOfChild(imageVideoView);
            RelativeLayout.LayoutParams lp;
            // -2 is WRAP_CONTENT for both width and height.
            lp = new RelativeLayout.LayoutParams(-2, -2);
            // Centered in countdown mode. Otherwise it is aligned to all four edges of the
            // image/video container and centered horizontally.
            if (isCountDownMode) {
                lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            } else {
                lp.addRule(RelativeLayout.ALIGN_BOTTOM, imageVideoView.getId());
                lp.addRule(RelativeLayout.ALIGN_START, imageVideoView.getId());
                lp.addRule(RelativeLayout.ALIGN_END, imageVideoView.getId());
                lp.addRule(RelativeLayout.ALIGN_TOP, imageVideoView.getId());
                lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            }
            ((ViewGroup) imageVideoView.getParent()).addView(shakeView, index + 1, lp);
        }

        shakeView.setContentViewClickListener(getAdClickListener());
        // Started immediately. onVideoPrepared and handleClick stop it later.
        shakeView.start();
    }

    /**
     * Default click path: uses the container's event info and no ClickParams.
     */
    private void trackViewClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 416, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        handleClickWithInfo(view, adContainer.getViewEventInfo());
    }

    /**
     * Resolves the click area from the view and returns without any event if the action handler
     * cannot handle that area. Otherwise it stops the shake prompt, records whether the view is
     * flagged as a download button, and installs the result callback before calling handle, so the
     * outcome arrives there.
     */
    private void handleClick(final View view, final ViewEventInfo viewEventInfo, final ClickParams clickParams) {
        if (PatchProxy.proxy(new Object[]{view, viewEventInfo, clickParams}, this, changeQuickRedirect, false, 417, new Class[]{View.class, ViewEventInfo.class, ClickParams.class}, Void.TYPE).isSupported) {
            return;
        }
        final ClickAreaType areaType = ClickAreaResolver.getClickAreaType(view);
        if (!actionHandler.canHandle(adInfo, areaType)) {
            return;
        }
        if (null != shakeView) {
            shakeView.stop();
        }
        Logger.debug(TAG, mimo_1011.s.s.s.d(new byte[]{}, ""));
        adInfo.setButtonDownload(ClickAreaResolver.isFlagged(view));
        actionHandler.setCallback(new CommonActionHandler.ActionCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onActionResult(boolean isCpmButton) {
                if (PatchProxy.proxy(new Object[]{new Byte(isCpmButton ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 464, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // The callback may arrive after the template or container has gone, in which case
                // nothing is reported.
                if (adContainer == null || templateView == null) {
                    return;
                }
                ClickMeasureHelper clickMonitor = new ClickMeasureHelper.Builder()
                        .setView(view)
                        .setContainer(adContainer)
                        .setCloseView(getCloseView())
                        .setExtraViews(new View[]{templateView.getDownloadView()})
                        .setEventInfo(viewEventInfo == null ? adContainer.getViewEventInfo() : viewEventInfo)
                        .setTrackClick(false)
                        .build();

                // In countdown mode the tag depends on isVideoStarted and null event info is
                // passed, so trackAdEvent uses the container's info. In every other case the
                // caller's event info is passed. The area is reported as TYPE_CPM_BUTTON whenever
                // the handler says the CPM button was used.
                if (isCountDownMode) {
                    performTrackEvent(InterstitialAdView.this, AdEvent.CLICK, AdEventParams.create(isVideoStarted ? mimo_1011.s.s.s.d(new byte[]{114}, "") : mimo_1011.s.s.s.d(new byte[]{99}, ""), isCpmButton ? ClickAreaType.TYPE_CPM_BUTTON : areaType, clickMonitor.getResult(), clickParams), null);
                } else {
                    performTrackEvent(InterstitialAdView.this, AdEvent.CLICK, AdEventParams.create(mimo_1011.s.s.s.d(new byte[]{}, ""), isCpmButton ? ClickAreaType.TYPE_CPM_BUTTON : areaType, clickMonitor.getResult(), clickParams), viewEventInfo);
                }

                if (interactionListener != null) {
                    interactionListener.onAdClick();
                }

                // A plain image ad also closes on click. For example, a picture tap gives
                // onAdClick and then onAdClosed, while a flagged download-button tap, any video ad
                // and any countdown ad give only onAdClick.
                if (!adInfo.isButtonDownload() && !adInfo.isVideoAd() &&
                        !InterstitialUtils.isCountDownMode(adInfo) && // 非倒计时
                        interactionListener != null) {
                    interactionListener.onAdClosed();
                }
            }
        });
        actionHandler.handle(adInfo, areaType);
    }

    private void handleClickWithInfo(View view, ViewEventInfo eventInfo) {
        if (PatchProxy.proxy(new Object[]{view, eventInfo}, this, changeQuickRedirect, false, 418, new Class[]{View.class, ViewEventInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Clicks without shake data carry null ClickParams.
        handleClick(view, eventInfo, null);
    }

    private void trackAdEvent(AdEvent event, AdEventParams adEventParams, ViewEventInfo eventInfo) {
        if (PatchProxy.proxy(new Object[]{event, adEventParams, eventInfo}, this, changeQuickRedirect, false, 419, new Class[]{AdEvent.class, AdEventParams.class, ViewEventInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger.debug(TAG, mimo_1011.s.s.s.d(new byte[]{}, ""), event.name());
        // A null eventInfo falls back to the container's ViewEventInfo, so the container must
        // exist.
        EventTracker.track(event, adInfo, eventInfo == null ? adContainer.getViewEventInfo() : eventInfo, adEventParams);
    }

    private void onAdError(AdError adError) {
        if (PatchProxy.proxy(new Object[]{adError}, this, changeQuickRedirect, false, 421, new Class[]{AdError.class}, Void.TYPE).isSupported) {
            return;
        }
        // Errors are dropped when no interaction listener is set. The listener must be registered
        // before setAdInfo to receive creation errors.
        if (interactionListener != null) {
            interactionListener.onAdError(MimoAdError.ERROR_3001, adError);
        }
    }

    private View.OnClickListener getAdClickListener() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 425, new Class[0], View.OnClickListener.class);
        if (result.isSupported) {
            return (View.OnClickListener) result.result;
        }
        // A new listener is returned on each call. Each one routes the clicked view through
        // performViewClick.
        return new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 437, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                performViewClick(InterstitialAdView.this, v);
            }
        };
    }

    /**
     * With a valid icon path, the flipper is cleared and filled with two identical rounded icons,
     * so repeated binding does not pile up views. Promotion ads keep them still, and other ads
     * flip every FLIP_INTERVAL. An invalid path hides the flipper.
     */
    private void bindIconFlipper(ViewFlipper flipper, int appIconCornerRadius, View.OnClickListener listener) {
        if (PatchProxy.proxy(new Object[]{flipper, Integer.valueOf(appIconCornerRadius), listener}, this, changeQuickRedirect, false, 422, new Class[]{ViewFlipper.class, Integer.TYPE, View.OnClickListener.class}, Void.TYPE).isSupported || flipper == null) {
            return;
        }
        if (CommonUtils.isValidPath(adInfo.getIconLocalPath())) {
            flipper.setOnClickListener(listener);
            flipper.removeAllViews();
            for (int i = 0; i < 2; i++) {
                ImageView imgView = new ImageView(flipper.getContext());
                imgView.setBackgroundColor(Color.TRANSPARENT);
                Glide.with(flipper.getContext())
                        .load(adInfo.getIconLocalPath())
                        .error(ResourceIds.getResourceId(mimo_1011.s.s.s.d(new byte[]{}, "")))
                        .placeholder(ResourceIds.getResourceId(mimo_1011.s.s.s.d(new byte[]{}, "")))
                        .transform(new RoundedCorners(appIconCornerRadius))
                        .into(imgView);
                flipper.addView(imgView);
            }
            if (InterstitialPromotionController.isPromotionAd(adInfo)) {
                flipper.stopFlipping();
            } else {
                flipper.setFlipInterval(FLIP_INTERVAL);
                flipper.startFlipping();
            }
        } else {
            flipper.setVisibility(GONE);
        }
    }

    /**
     * Prefers the cached image for bitmapId. Without a cached entry it uses the local image path,
     * or the asset URL when that path is empty. The image is blurred, and black is shown on load
     * failure.
     */
    private void loadBackgroundImage(ImageView view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 423, new Class[]{ImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (view == null) {
            return;
        }
        RequestManager requestManager = Glide.with(view.getContext());
        if (ImageCacheManager.getInstance().getCachedPath(bitmapId) == null) {
            requestManager.load(TextUtils.isEmpty(adInfo.getImgLocalPath()) ? adInfo.getAssetImageUrl() : adInfo.getImgLocalPath())
                    .transform(new BlurTransformation(true))
                    .error(new ColorDrawable(Color.BLACK))
                    .into(view);
        } else {
            requestManager.load(ImageCacheManager.getInstance().getCachedPath(bitmapId))
                    .transform(new BlurTransformation(true))
                    .error(new ColorDrawable(Color.BLACK))
                    .into(view);
        }
    }

    /**
     * Only app-download ads show an icon. Others hide it. The icon path is loaded without the
     * isValidPath check used by the flipper, so a bad path shows the error resource.
     */
    private void bindAppIcon(ImageView icon, int appIconCornerRadius, View.OnClickListener listener) {
        if (PatchProxy.proxy(new Object[]{icon, Integer.valueOf(appIconCornerRadius), listener}, this, changeQuickRedirect, false, 424, new Class[]{ImageView.class, Integer.TYPE, View.OnClickListener.class}, Void.TYPE).isSupported || icon == null) {
            return;
        }
        if (!adInfo.isAppDownloadAd()) {
            icon.setVisibility(GONE);
            return;
        }
        icon.setVisibility(VISIBLE);
        icon.setBackgroundColor(Color.TRANSPARENT);
        icon.setOnClickListener(listener);
        Glide.with(icon.getContext())
                .load(adInfo.getIconLocalPath())
                .error(ResourceIds.getResourceId(mimo_1011.s.s.s.d(new byte[]{}, "")))
                .placeholder(ResourceIds.getResourceId(mimo_1011.s.s.s.d(new byte[]{}, "")))
                .transform(new RoundedCorners(appIconCornerRadius))
                .into(icon);
    }

    /**
     * Lets template parts that a layout lacks be passed in as null.
     */
    private void setClickListenerIfPresent(View view, View.OnClickListener listener) {
        if (PatchProxy.proxy(new Object[]{view, listener}, this, changeQuickRedirect, false, 426, new Class[]{View.class, View.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    @Override
    public View getRootView() {
        return this;
    }

    @Override
    public void setOnInteractionEventListener(InteractionListener listener) {
        this.interactionListener = listener;
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public void setVideoBitmap(Bitmap videoBitmap) {

    }

    /**
     * Notified synchronously from setAdInfo with this view once its template has been built.
     */
    public interface InterstitialViewCreateListener {
        void onViewCreated(InterstitialAdApi interstitialAdView);
    }
}
