/*
 * Hosts a rewarded ad inside a FrameLayout: setAdInfo picks a template from the ad info, fills its
 * top card, bottom card, end page and popups, and routes their clicks to handleClick or
 * handleVideoClick. Playback runs either in the template's video view, whose callbacks land here,
 * or in a timed picture looper; both report progress to onVideoProgress and finish in
 * onPlayComplete, which grants the reward and swaps the main page for the end page. Shared flags
 * (playMode, adEnded, videoEnded, picEnded, endPageShown) carry playback state between those
 * callbacks, handleSkip and the dialogs, while one-shot flags make the reward, completion,
 * picture-end and skip notifications fire at most once. setAdInfo must run before resume,
 * trackEvent or handleClick, since those use the templateView and actionHandler it creates;
 * listeners set earlier are read by it. dismissAd and destroy release the player, the dialogs and
 * the posted main-handler tasks.
 */
package com.miui.zeus.mimo.sdk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.miui.zeus.mimo.sdk.action.CommonActionHandler;
import com.miui.zeus.mimo.sdk.ad.reward.RewardTemplateEType;
import com.miui.zeus.mimo.sdk.ad.reward.RewardTemplatePType;
import com.miui.zeus.mimo.sdk.ad.reward.recycler.RewardTemplateRecyclerAdapter;
import com.miui.zeus.mimo.sdk.ad.reward.recycler.RewardTemplateRecyclerItemView;
import com.miui.zeus.mimo.sdk.ad.reward.view.RewardTemplateHorizontalImgP1View;
import com.miui.zeus.mimo.sdk.ad.reward.view.RewardTemplateImgP1View;
import com.miui.zeus.mimo.sdk.ad.reward.view.RewardTemplatePSkipCountDownView;
import com.miui.zeus.mimo.sdk.ad.reward.view.RewardVideoTipsNewView;
import com.miui.zeus.mimo.sdk.ad.reward.view.RewardVideoTipsView;
import com.miui.zeus.mimo.sdk.base.BaseMimoDownloadListener;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.click.ClickEventType;
import com.miui.zeus.mimo.sdk.common.ClickMeasureHelper;
import com.miui.zeus.mimo.sdk.download.AutoDownloadController;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.track.AdEvent;
import com.miui.zeus.mimo.sdk.utils.BitmapUtil;
import com.miui.zeus.mimo.sdk.utils.android.AndroidUtils;
import com.miui.zeus.mimo.sdk.view.DownloadBtnView;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.MimoShakeView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplatePagerIndicatorView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateSixElementsView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateVideoTipsView;
import com.miui.zeus.mimo.sdk.view.card.CardConfig;
import com.miui.zeus.mimo.sdk.view.card.CardItemTouchHelperCallback;
import com.miui.zeus.mimo.sdk.view.card.CardLayoutManager;
import com.miui.zeus.mimo.sdk.view.card.OnSwipeListener;
import com.miui.zeus.xiaomivideo.ZeusPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements BaseVideoAdView.VideoAdListener so the embedded video view reports start, pause,
 * progress, end, error, picture mode and picture end straight into this view.
 */
public class RewardVideoView extends FrameLayout implements AdViewController, AdViewListenerSetter,
        BaseVideoAdView.VideoAdListener {

    private static final String LOG_TAG = RewardVideoView.class.getSimpleName();

    /**
     * Called once at the end of a successful setAdInfo, after the template, the end page and the
     * orientation are applied, with this view as the controller.
     */
    public interface ViewCreateListener {
        void onViewCreated(AdViewController controller);
    }

    /**
     * Read only inside setAdInfo, where it is handed to the new action handler; setting it after
     * setAdInfo does not reach that handler.
     */
    private BaseMimoDownloadListener downloadListener;

    /**
     * Created and started in setAdInfo, used by the video tips download button to try an automatic
     * download, and released and nulled in destroy.
     */
    private AutoDownloadController downloadController;

    private String posId;
    /**
     * Starts from the ad's own orientation in setAdInfo and follows onConfigurationChanged
     * afterwards; it drives the dialog width, the card margins and which adapter mode the end-page
     * cards use.
     */
    private int orientation = Configuration.ORIENTATION_PORTRAIT;

    /**
     * Chosen from the ad info in setAdInfo; it builds both the main template view and the end-page
     * template type.
     */
    private RewardTemplatePType templateType;
    private RewardTemplateView templateView;
    /**
     * Taken from one of the two image templates in initPictureMode; it receives the picture list
     * and is destroyed in destroy.
     */
    private TemplateImageHolder templateImageHolder;

    /**
     * Built inside endPageContainer during setAdInfo and kept hidden until showEndPage makes the
     * container visible.
     */
    private EndPageTemplateView endPageView;
    /**
     * The card item the auto-swipe drags; set by findRecyclerItemView, and while it is null
     * simulateSwipe does nothing.
     */
    private RewardTemplateRecyclerItemView recyclerItemView;
    private RewardTemplatePSkipCountDownView skipCountDownView;
    /**
     * Nulled right after every release so later pause, resume, mute and dialog callbacks skip it.
     */
    private TemplateVideoView videoView;
    private ProgressBar progressBar;
    /**
     * Created on demand by startPictureLooper; stopPictureLooper cancels and nulls it, so a later
     * start builds a fresh timer.
     */
    private PictureLooperTimer pictureLooper;

    private View volumeButton;

    /**
     * The main playback page; while it is visible, isMainPageShowing makes the back key show a
     * message instead of closing.
     */
    private ViewGroup mainPageView;
    private ViewGroup endPageContainer;
    private ViewGroup topCardLayout;
    private EventRecordRelativeLayout eventRecordLayout;
    /**
     * The keep-watching dialog opened on a skip in skip mode 2; nulled whenever it is dismissed so
     * showExitDialog can build a new one.
     */
    private Dialog exitDialog;

    /**
     * Shown while the action handler runs an action; a posted reminderTask dismisses it after 2
     * seconds.
     */
    private Dialog reminderDialog;

    private RewardAdViewListener listener;
    private CommonActionHandler<BaseAdInfo> actionHandler;
    private BaseAdInfo adInfo;

    /**
     * Last progress and duration passed to onVideoProgress; canSkip asks the ad info with these
     * values and SKIP events report the position.
     */
    private long videoPosition;
    private long videoDuration;

    /**
     * Guards giveReward so onReward reaches the listener at most once; resume also stops resuming
     * the action handler once it is set.
     */
    private boolean rewardGiven;
    /**
     * One-shot guard for notifyVideoComplete.
     */
    private boolean videoCompleted;
    /**
     * One-shot guard for notifyVideoSkip.
     */
    private boolean videoSkipped;
    /**
     * Desired mute state, kept even before a video view exists so setAdInfo can apply it when the
     * view is wired.
     */
    private boolean muted;

    /**
     * Set only by onPicEnd and read by handleSkip in picture mode.
     */
    private boolean picEnded;
    /**
     * One-shot guard for notifyPicAdEnd.
     */
    private boolean picEndReported;

    /**
     * End-page template type derived from the main template type and the ad info; it creates
     * endPageView.
     */
    private RewardTemplateEType endPageType;

    private ViewCreateListener viewCreateListener;

    /**
     * Dismiss task posted 2 seconds after a reminder dialog shows; destroy removes it from the
     * main handler.
     */
    private Runnable reminderTask;
    /**
     * Repeating timer behind the end-page auto-swipe; it is final and set at construction, so the
     * null check in stopAutoSwipe passes on every call.
     */
    private final HandlerTimer repeatTask = new HandlerTimer();

    /**
     * Shake-to-click view from the template; started only when the ad asks for shake and its area
     * is not disabled, and stopped on any handled click or on the end page.
     */
    private MimoShakeView shakeView;

    /**
     * Install guide popup supplied by the ad info; openPopupRunnable shows it, and
     * dismissPopupRunnable, clicks and the end page dismiss and null it.
     */
    private BaseGuideDialog installGuideToast;

    /**
     * 1 - video play mode
     * 2 - picture play mode
     */
    private int playMode;

    /**
     * Animator of the latest simulated swipe; each swipe replaces it and destroy cancels the
     * current one.
     */
    private ValueAnimator swipeAnimator;

    private BubbleView bubbleView;
    /**
     * Delayed task that adds the promotion view; destroy removes it if it has not run yet.
     */
    private Runnable promotionRunnable;

    @Override
    public void setVideoBitmap(final Bitmap sharedVideoBitmap) {
    }

    @Override
    public void onCreateViewSuccess(ZeusPlayer zeusPlayer) {
    }

    public RewardVideoView(Context context) {
        this(context, null);
    }

    public RewardVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Builds no content here; the whole view tree is created in setAdInfo.
     */
    public RewardVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    /**
     * Reward threshold in milliseconds for long ads: when the duration is over 30000, the reward
     * is granted at 30000 and the countdown counts to that point, so a 45000 ms video at 12000 ms
     * shows 18.
     */
    private static final int MAX_TIME = 30 * 1000;
    /**
     * True once the reward point is reached, by the 30-second threshold, a finished playback or a
     * finished action through onRewardAchieved; handleSkip uses it to decide whether a skip still
     * earns the reward.
     */
    private boolean adEnded;
    /**
     * Set by showEndPage; selects end-page or main-page values in CLOSE and CLICK events and in
     * measureClick, and stops the action callbacks from showing reminders or granting rewards.
     */
    private boolean endPageShown;
    /**
     * Copied from the ad info in setAdInfo when the template has a top card; onVideoProgress
     * slides the card in after 1000 ms and addBubbleView uses it for the top margin.
     */
    private boolean showTopCard;
    /**
     * Posted 6 seconds after setAdInfo; nulling the field makes openPopupRunnable skip the show if
     * this runs first.
     */
    private Runnable dismissPopupRunnable = new Runnable() {
        @Override
        public void run() {
            if (installGuideToast != null) {
                installGuideToast.dismiss();
                installGuideToast = null;
            }
        }
    };

    /**
     * Posted 2 seconds after setAdInfo for eligible ads; it shows the popup only when the context
     * is an Activity and no click or end page has already dismissed and nulled it.
     */
    private Runnable openPopupRunnable = new Runnable() {
        @Override
        public void run() {
            if (getContext() instanceof Activity) {
                if (installGuideToast != null) {
                    installGuideToast.show((Activity) getContext(), adInfo, templateView, null);
                }
            }
        }
    };

    /**
     * Posted 3 seconds after setAdInfo when a video view exists; every onVideoProgress call
     * cancels it, so the message appears only if no progress arrives within those 3 seconds.
     */
    private Runnable toastRunnable = new Runnable() {
        @Override
        public void run() {
            if (getContext() != null) {
                ToastUtil.show(mimo_1011.s.s.s.d(new byte[]{}, ""), 3000);
            }
        }
    };

    /**
     * Sizes a dialog to the screen with 20 dp on each side; for example a 1080 px wide portrait
     * screen at density 3 gives 1080 - 2 * 60 = 960 px, while landscape subtracts the margins from
     * the screen height instead.
     */
    private void setDialogAttributes(Dialog dialog) {
        Window window = dialog.getWindow();
        // A dialog without a window has nothing to size, so the call returns silently.
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        if (layoutParams == null) {
            return;
        }
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParams.width = AndroidUtils.getScreenHeight(getContext())
                    - AndroidUtils.dp2px(getContext(), 20) * 2;
        } else {
            layoutParams.width = AndroidUtils.getScreenWidth(getContext())
                    - AndroidUtils.dp2px(getContext(), 20) * 2;
        }
        // Height wraps the content, so only the width is fixed by this method.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    /**
     * Tears the view down without notifying the listener or finishing the Activity, unlike
     * dismissAd; each resource is released only if it exists.
     */
    @Override
    public void destroy() {
        Logger.debug(LOG_TAG, mimo_1011.s.s.s.d(new byte[]{}, ""));
        if (actionHandler != null) {
            actionHandler.destroy();
        }
        // Stops the repeating auto-swipe first so no new simulated swipe starts while the rest is
        // released.
        stopAutoSwipe();
        if (exitDialog != null) {
            exitDialog.dismiss();
            exitDialog = null;
        }
        if (reminderDialog != null) {
            reminderDialog.dismiss();
            reminderDialog = null;
        }
        if (videoView != null) {
            videoView.release();
            videoView = null;
        }
        if (pictureLooper != null) {
            // stopPictureLooper also nulls the looper, so a later tick or finish cannot call
            // onPlayComplete.
            stopPictureLooper();
        }
        if (downloadController != null) {
            downloadController.release();
            downloadController = null;
        }
        if (installGuideToast != null) {
            installGuideToast.dismiss();
        }
        // cancel runs before the listeners are removed because cancelling a ValueAnimator calls
        // onAnimationEnd, which sends the closing ACTION_UP and recycles the synthetic
        // MotionEvent.
        if (swipeAnimator != null) {
            swipeAnimator.cancel();
            swipeAnimator.removeAllListeners();
            swipeAnimator.removeAllUpdateListeners();
        }
        if (templateImageHolder != null) {
            templateImageHolder.destroy();
        }
        // Removes every posted main-handler task so none of them runs against a destroyed view.
        if (reminderTask != null) {
            AppContext.getMainHandler().removeCallbacks(reminderTask);
        }
        if (openPopupRunnable != null) {
            AppContext.getMainHandler().removeCallbacks(openPopupRunnable);
        }
        if (dismissPopupRunnable != null) {
            AppContext.getMainHandler().removeCallbacks(dismissPopupRunnable);
        }
        if (promotionRunnable != null) {
            AppContext.getMainHandler().removeCallbacks(promotionRunnable);
        }
        // Also nulls toastRunnable, so the pending toast cannot be posted or run again.
        cancelToastTask();
    }

    /**
     * While the main page is visible the back key only shows a message and returns false without
     * closing; once the end page has replaced it, a CLOSE event tagged by endPageShown is tracked,
     * the ad is dismissed and true is returned.
     */
    @Override
    public boolean onBackPressed() {
        Logger.debug(LOG_TAG, mimo_1011.s.s.s.d(new byte[]{}, ""));
        if (isMainPageShowing()) {
            ToastUtil.show(getResources().getString(Res.mimo_reward_video_press_back_msg));
            return false;
        }
        trackEvent(AdEvent.CLOSE, AdEventParams.of(
                endPageShown ? mimo_1011.s.s.s.d(new byte[]{}, "") : mimo_1011.s.s.s.d(new byte[]{}, ""),
                (ClickMeasureResult) null));
        dismissAd();
        return true;
    }

    /**
     * Pushes the new orientation to the template, the video view and the end page, then stores it
     * so later dialogs and screenshot cards are sized for it.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (templateView != null) {
            templateView.setScreenOrientation(newConfig.orientation);
        }
        if (videoView != null) {
            videoView.setScreenOrientation(newConfig.orientation);
        }
        if (endPageView != null) {
            endPageView.setScreenOrientation(newConfig.orientation);
        }
        orientation = newConfig.orientation;
    }

    /**
     * 图片循环播放完毕回调
     */
    @Override
    public void onPicEnd() {
        // Picture-mode ending: marks the ad ended with picEnded instead of videoEnded, sends the
        // picture-end notice and the reward, releases any video view, then opens the end page.
        Logger.debug(LOG_TAG, mimo_1011.s.s.s.d(new byte[]{}, ""));
        adEnded = true;
        videoEnded = false;
        picEnded = true;

        notifyPicAdEnd();
        giveReward();
        if (videoView != null) {
            videoView.release();
            videoView = null;
        }
        showEndPage();
    }

    /**
     * 播放图片模式
     */
    @Override
    public void onPicMode() {
        Logger.debug(LOG_TAG, mimo_1011.s.s.s.d(new byte[]{}, ""));
        // Picture mode resets the end flags so a skip during the loop is treated as a real skip
        // until the loop ends.
        playMode = 2;
        adEnded = false;
        videoEnded = false;
        picEnded = false;

        // The volume button controls only the video view's mute state, so it is hidden for
        // pictures.
        if (volumeButton != null) {
            volumeButton.setVisibility(GONE);
        }

        if (listener != null) {
            listener.onAdPresent();
        }
    }

    /**
     * A finished video follows the same path as a finished picture looper, through onPlayComplete.
     */
    @Override
    public void onVideoEnd() {
        onPlayComplete();
    }

    /**
     * A playback error closes the ad at once through dismissAd, with no reward and no end page.
     */
    @Override
    public void onVideoError() {
        Logger.error(LOG_TAG, mimo_1011.s.s.s.d(new byte[]{}, ""));
        dismissAd();
    }

    /**
     * 视频暂停回调
     */
    @Override
    public void onVideoPause() {
        Logger.debug(LOG_TAG, mimo_1011.s.s.s.d(new byte[]{}, ""));
        if (listener != null) {
            listener.onVideoPause();
        }
    }

    /**
     * Updates the skip countdown and reward state, then the progress bar as an integer percentage;
     * position 15000 of duration 30000 gives 15000 * 100 / 30000 = 50.
     */
    @Override
    public void onVideoProgressUpdate(int position, int duration) {
        onVideoProgress(position, duration);
        if (progressBar != null) {
            progressBar.setProgress(position * 100 / duration);
        }
    }

    /**
     * 视频恢复回调
     */
    @Override
    public void onVideoResume() {
        Logger.debug(LOG_TAG, mimo_1011.s.s.s.d(new byte[]{}, ""));
    }

    /**
     * Video mode resets the end flags, then tells the listener the ad is present and the video has
     * started.
     */
    @Override
    public void onVideoStart() {
        Logger.debug(LOG_TAG, mimo_1011.s.s.s.d(new byte[]{}, ""));
        playMode = 1;
        adEnded = false;
        videoEnded = false;
        picEnded = false;

        if (listener != null) {
            listener.onAdPresent();
            listener.onVideoStart();
        }
    }

    @Override
    public void onVolumeChanged(boolean mute) {
        // Routes through setMute so the stored muted flag and the video view stay in step.
        Logger.debug(LOG_TAG, mimo_1011.s.s.s.d(new byte[]{}, ""), mute);
        setMute(mute);
    }

    /**
     * Pauses the video, the action handler, the picture looper and the shake sensor, the shake
     * sensor only when it has not been stopped for good.
     */
    @Override
    public void pause() {
        Logger.debug(LOG_TAG, mimo_1011.s.s.s.d(new byte[]{}, ""));
        if (videoView != null) {
            videoView.pause();
        }

        if (actionHandler != null) {
            actionHandler.pause();
        }

        if (pictureLooper != null) {
            pictureLooper.pause();
        }
        if (shakeView != null && !shakeView.isStopped()) {
            shakeView.pause();
        }
    }

    /**
     * Resumes playback only while neither the exit dialog nor the video tips popup is visible, so
     * those popups keep playback paused; it reads templateView, so setAdInfo must have run first.
     */
    @Override
    public void resume() {
        boolean isExitDialogShowing = (exitDialog != null && exitDialog.isShowing());
        RelativeLayout videoTipsView = templateView.getVideoTipsView();
        boolean isVideoTipsShowing1 = (videoTipsView != null && videoTipsView.getVisibility() == View.VISIBLE);
        if (videoView != null && !isExitDialogShowing && !isVideoTipsShowing1) {
            videoView.resume();
        }
        if (pictureLooper != null && !isExitDialogShowing && !isVideoTipsShowing1) {
            pictureLooper.resume();
        }
        // Once the reward is given the action handler stays paused.
        if (!rewardGiven && actionHandler != null) {
            actionHandler.resume();
        }
        // A shake view that was stopped by a click or the end page stays stopped; only a paused
        // one restarts.
        if (shakeView != null && adInfo != null && !shakeView.isStopped()) {
            shakeView.start();
        }
    }

    /**
     * Builds the whole ad view for one ad and placement: template, handlers, top and bottom cards,
     * popups, video or picture playback, end page and delayed promotions; it should be called once
     * per view.
     */
    @Override
    public void setAdInfo(BaseAdInfo adInfo, String posId) {
        this.adInfo = adInfo;
        this.posId = posId;
        // The ad's own orientation is applied here and passed to every child view by
        // applyScreenOrientation near the end.
        if (adInfo.isVerticalAd()) {
            orientation = Configuration.ORIENTATION_PORTRAIT;
        } else {
            orientation = Configuration.ORIENTATION_LANDSCAPE;
        }

        // create template view
        templateType = RewardTemplatePType.typeOf(adInfo);
        // The template type decides which template view is built, including whether it is one of
        // the image templates handled below.
        templateView = templateType.newTemplateView(this);
        eventRecordLayout = templateView.getTemplateRootView();
        addView(eventRecordLayout);

        ViewRegistry.getInstance().register(this);

        // The download controller and the action handler are created per ad; destroy releases
        // both.
        downloadController = new AutoDownloadController(getContext());
        downloadController.start();
        actionHandler = new CommonActionHandler<BaseAdInfo>(getContext());
        actionHandler.setDownloadListener(downloadListener);
        // While the end page is not yet shown, starting an action shows the reminder with false;
        // finishing it reaches the reward point for this placement, grants the reward and shows
        // the reminder with true, whose dismiss task then opens the end page.
        actionHandler.setActionStateListener(new CommonActionHandler.ActionStateListener() {
            @Override
            public void onActionStart() {
                if (!endPageShown) {
                    showReminderDialog(false);
                }
            }

            @Override
            public void onActionFinish() {
                if (!endPageShown) {
                    // Passing this view's own posId satisfies the placement check inside
                    // onRewardAchieved.
                    onRewardAchieved(posId);
                    giveReward();
                    showReminderDialog(true);
                }
            }
        });

        // The end page is built now but kept hidden; showEndPage makes it visible and loads its
        // background and cards.
        endPageContainer = templateView.getEndPageView();
        endPageType = templateType.getRewardTemplateEType(adInfo);
        endPageView = endPageType.newTemplateView(endPageContainer);
        endPageContainer.removeAllViews();
        endPageContainer.addView(endPageView.getTemplateRootView());
        endPageContainer.setVisibility(GONE);
        endPageContainer.setOnClickListener(getClickAreaListener());

        mainPageView = templateView.getMainPageView();
        if (mainPageView != null) {
            mainPageView.setVisibility(VISIBLE);
        }

        // The top card starts hidden and is animated in by slideInView from onVideoProgress when
        // showTopCard is set.
        topCardLayout = templateView.getTCardLayout();
        if (topCardLayout != null) {
            showTopCard = adInfo.isShowTopCard();
            topCardLayout.setVisibility(GONE);
            topCardLayout.setOnClickListener(getClickAreaListener());
        }

        ImageView tAppIconView = templateView.getTCardAppIconView();
        if (tAppIconView != null) {
            loadAppIcon(tAppIconView);
            tAppIconView.setOnClickListener(getClickAreaListener());
        }

        TextView tBrandView = templateView.getTCardBrandView();
        if (tBrandView != null) {
            // The brand line is hidden when getBrandText finds no text; the same text is stored as
            // the view's tag.
            tBrandView.setVisibility(TextUtils.isEmpty(getBrandText()) ? GONE : VISIBLE);
            tBrandView.setTag(getBrandText());
            tBrandView.setText(getBrandText());
            tBrandView.setOnClickListener(getClickAreaListener());
        }

        TextView tSummaryView = templateView.getTCardSummaryView();
        if (tSummaryView != null) {
            tSummaryView.setVisibility(TextUtils.isEmpty(getSummaryText()) ? GONE : VISIBLE);
            tSummaryView.setText(getSummaryText());
            tSummaryView.setOnClickListener(getClickAreaListener());
        }

        DownloadBtnView tDownloadView = templateView.getTCardDownloadView();
        if (tDownloadView != null) {
            tDownloadView.bind(adInfo, true, true);
            tDownloadView.setOnClickListener(getClickAreaListener());
        }

        ViewGroup brCardLayout = templateView.getBRCardLayout();
        if (brCardLayout != null) {
            brCardLayout.setVisibility(VISIBLE);
            brCardLayout.setOnClickListener(getClickAreaListener());
        }

        DownloadBtnView brDownloadView = templateView.getBRCardDownloadView();
        if (brDownloadView != null) {
            brDownloadView.bind(adInfo, false, true);
            brDownloadView.setOnClickListener(getClickAreaListener());
            // This listener replaces the one set on the line above, so a click first dismisses and
            // nulls the install guide popup and then goes through handleClick.
            brDownloadView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(final View view) {
                    if (installGuideToast != null) {
                        installGuideToast.dismiss();
                        installGuideToast = null;
                    }
                    handleClick(view);
                }
            });
        }

        ImageView brAppIconView = templateView.getBRCardAppIconView();
        if (brAppIconView != null) {
            loadAppIcon(brAppIconView);
            brAppIconView.setOnClickListener(getClickAreaListener());
        }

        TextView brBrandView = templateView.getBRCardBrandView();
        if (brBrandView != null) {
            brBrandView.setVisibility(TextUtils.isEmpty(getBrandText()) ? GONE : VISIBLE);
            brBrandView.setTag(getBrandText());
            brBrandView.setText(getBrandText());
            brBrandView.setOnClickListener(getClickAreaListener());
        }

        TextView brSummaryView = templateView.getBRCardSummaryView();
        if (brSummaryView != null) {
            brSummaryView.setVisibility(TextUtils.isEmpty(getSummaryText()) ? GONE : VISIBLE);
            brSummaryView.setText(getSummaryText());
            brSummaryView.setOnClickListener(getClickAreaListener());
        }

        MimoTemplateMarkView brCardMarkView = templateView.getBRCardMarkView();
        if (brCardMarkView != null) {
            // Tags are hidden when the ad has none.
            brCardMarkView.setVisibility(adInfo.getAppTags().isEmpty() ? GONE : VISIBLE);
            brCardMarkView.setMark(adInfo.getAppTags());
            brCardMarkView.setOnClickListener(getClickAreaListener());
        }

        MimoTemplateScoreView brCardScoreView = templateView.getBRCardScoreView();
        if (brCardScoreView != null) {
            brCardScoreView.setScore(adInfo.getAppRatingScore(), adInfo.getAppCommentNum());
            brCardScoreView.setOnClickListener(getClickAreaListener());
        }
        // The confirm tips popup starts hidden; handleVideoClick shows it for full-video clicks
        // that need confirmation.
        MimoTemplateVideoTipsView videoTipsView = templateView.getVideoTipsView();
        if (videoTipsView != null) {
            videoTipsView.setVisibility(GONE);
            videoTipsView.setAdInfo(adInfo);
            // When the tips close, playback resumes and the bottom content layout hidden by
            // handleVideoClick is shown again.
            videoTipsView.setOnDismissListener(new MimoTemplateVideoTipsView.OnDismissListener() {
                @Override
                public void onDismiss() {
                    BaseVideoAdView videoView = templateView.getVideoView();
                    if (videoView != null) {
                        videoView.resumeVideo();
                    }

                    if (pictureLooper != null) {
                        pictureLooper.resume();
                    }

                    ViewGroup brContentLayout = templateView.getBRContentLayout();
                    if (brContentLayout != null) {
                        brContentLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
            videoTipsView.setOnItemClickListener(new MimoTemplateVideoTipsView.OnItemClickListener() {
                @Override
                public void onCloseClick(View view) {
                    trackEvent(AdEvent.CONFIRM_POPUP_WINDOW_QUIT, null);
                }

                @Override
                public void onDownloadClick(View view) {
                    if (adInfo == null) {
                        return;
                    }
                    // A no-auto-download area goes straight to handleClick; an auto-download area
                    // is handled only when the download controller accepts the automatic download;
                    // any other event type is ignored.
                    ClickEventType eventType = adInfo.typeOf(ClickAreaResolver.getClickAreaType(view));
                    if (eventType == ClickEventType.CLICK_NO_AUTO_DOWNLOAD) {
                        handleClick(view);
                    } else if (eventType == ClickEventType.CLICK_AUTO_DOWNLOAD) {
                        if (downloadController != null && downloadController.tryAutoDownload(view, adInfo, false, null)) {
                            handleClick(view);
                        }
                    }
                }

                @Override
                public void onDetailClick(View view) {
                    handleClick(view);
                }

                // The privacy, introduction and permission entries open their link through
                // DeepLinkOpener without going through the action handler.
                @Override
                public void onPrivacyClick(View view, final String landingPage) {
                    DeepLinkOpener.open(view.getContext(), landingPage);
                }

                @Override
                public void onIntroductionClick(View view, final String h5Url) {
                    DeepLinkOpener.open(view.getContext(), h5Url);
                }

                @Override
                public void onPermissionClick(View view, final String deeplink) {
                    DeepLinkOpener.open(view.getContext(), deeplink);
                }
            });
        }
        TextView dspView = templateView.getDspView();
        if (dspView != null) {
            dspView.setText(adInfo.getAdMarkSpannable());
            dspView.setOnClickListener(getClickAreaListener());
        }

        MimoTemplateSixElementsView sixElementsView = templateView.getSixElementsView();
        if (sixElementsView != null) {
            sixElementsView.setElements(adInfo.getAppName(),
                    adInfo.getAppDeveloper(),
                    adInfo.getAppVersion(),
                    adInfo.getAppPrivacy(),
                    adInfo.getAppPermission(),
                    adInfo.getAppIntroduction(),
                    false);
            // INVISIBLE rather than GONE keeps the element row's space in the layout when app
            // elements are not used.
            sixElementsView.setVisibility(adInfo.isUseAppElements() ?
                    View.VISIBLE : View.INVISIBLE);
            sixElementsView.setOnItemClickListener(new MimoTemplateSixElementsView.OnItemClickListener() {
                @Override
                public void onPrivacyClick(View view, final String landingPage) {
                    DeepLinkOpener.open(view.getContext(),
                            landingPage);
                }

                @Override
                public void onIntroductionClick(View view, final String h5Url) {
                    DeepLinkOpener.open(view.getContext(), h5Url);
                }

                @Override
                public void onPermissionClick(View view, final String deeplink) {
                    DeepLinkOpener.open(view.getContext(), deeplink);
                }
            });
        }

        // The volume button toggles from the video view's current muted flag, so it does nothing
        // once the video view is released.
        volumeButton = templateView.getVolumeBtnView();
        if (volumeButton != null) {
            volumeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (videoView != null) {
                        setMute(!videoView.muted);
                    }
                }
            });
        }

        // Clicks on the video go through handleVideoClick, which may show confirm tips, while the
        // action button goes straight to handleClick.
        videoView = templateView.getVideoView();
        if (videoView != null) {
            videoView.setTemplateVideoListener(new TemplateVideoView.TemplateVideoListener() {
                @Override
                public void onVideoClick(View view) {
                    handleVideoClick(view);
                }

                @Override
                public void onActionClick(View view) {
                    handleClick(view);
                }

                @Override
                public void onVolumeStateChanged(boolean isPlaying) {
                    // The button's selected state is the inverse of the flag the video view
                    // reports.
                    if (volumeButton != null) {
                        volumeButton.setSelected(!isPlaying);
                    }
                }
            });
            // Listener and mute state are set before the ad info so the first playback callbacks
            // and the starting volume already match this view.
            videoView.setOnVideoAdListener(this);
            videoView.setMute(muted);
            videoView.setAdInfo(adInfo);
        }

        // The background shows a blurred frame of this placement's video, or plain black if
        // loading fails.
        ImageView backgroundView = templateView.getVideoContainerBgView();
        if (backgroundView != null) {
            Glide.with(backgroundView.getContext())
                    .load(ImageUrlResolver.getInstance().getVideoFrame(posId))
                    .transform(new BlurTransformation())
                    .error(new ColorDrawable(Color.BLACK))
                    .into(backgroundView);
            // The tapped area is tagged before handling: while a picture is showing the tap is a
            // picture click, otherwise a full-video click that may need confirmation.
            backgroundView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (videoView != null && videoView.isPictureShowing()) {
                        // clickable picture area
                        ClickAreaResolver.setClickAreaType(v, ClickAreaType.TYPE_PICTURE);
                        handleClick(v);
                    } else {
                        // clickable full video area
                        ClickAreaResolver.setClickAreaType(v, ClickAreaType.TYPE_FULL_VIDEO);
                        handleVideoClick(v);
                    }
                }
            });
        }

        progressBar = templateView.getVideoProgressView();
        if (progressBar != null) {
            progressBar.setProgress(0);
        }

        // The countdown is hidden at first for non-fast-mode ads, but onVideoProgress makes it
        // visible on its first update.
        skipCountDownView = templateView.getSkipCountDownView();
        if (skipCountDownView != null) {
            if (!adInfo.isFastModeVideo()) {
                skipCountDownView.setVisibility(GONE);
            }
            skipCountDownView.setOnItemClickListener(new RewardTemplatePSkipCountDownView.OnItemClickListener() {
                @Override
                public void onSkipClick(View view) {
                    // A tap on the skip control skips only while canSkip allows it; before that it
                    // counts as an ad click.
                    if (canSkip()) {
                        handleSkip(view);
                    } else {
                        handleClick(view);
                    }
                }

                @Override
                public void onTextClick(View view) {
                    handleClick(view);
                }
            });
        }

        shakeView = templateView.getShakeView();
        if (shakeView != null) {
            ClickAreaType clickAreaType = ClickAreaResolver.getClickAreaType(shakeView);
            // Shake is armed only when the ad asks for it and the shake area's click type is not
            // disabled; otherwise the view is stopped for good.
            if (adInfo.isShakeNeed() && (adInfo.typeOf(clickAreaType) != ClickEventType.CLICK_DISABLE)) {
                shakeView.setData(adInfo);
                shakeView.setSenSorComplianceShakeHelper(new SensorShakeHelper.ShakeListener() {
                    @Override
                    public void onShake(int width, int height, int duration, double force) {
                        // The shake values are passed as click parameters in text form, the force
                        // formatted by CommonUtils.format with 4.
                        handleClick(shakeView, ClickParams.of(
                                String.valueOf(width),
                                String.valueOf(height),
                                String.valueOf(duration),
                                CommonUtils.format(force, 4)
                        ));
                    }
                });
                shakeView.setContentViewClickListener(getClickAreaListener());
                shakeView.start();
            } else {
                shakeView.stop();
            }
        }
        installGuideToast = adInfo.getInstallGuideToastType();
        // The install guide popup is shown 2 seconds in only for ads with a positive active
        // incentive duration or for download ads whose package is not installed; the dismiss task
        // at 6 seconds is posted for every ad, so a shown popup stays up about 4 seconds.
        if (adInfo.getActiveIncentiveDuration() > 0 || (adInfo.isAppDownloadAd() && !AndroidUtils
                .isAppInstalled(AppContext.getContext(), adInfo.getPackageName()))) {
            AppContext.getMainHandler().postDelayed(openPopupRunnable, 2000L);
        }
        AppContext.getMainHandler().postDelayed(dismissPopupRunnable, 6000L);

        // Image templates need at least one screenshot or an image; with neither, the ad closes
        // and setAdInfo returns before the end page, orientation and create listener are set up.
        if (templateView instanceof RewardTemplateImgP1View || templateView instanceof RewardTemplateHorizontalImgP1View) {
            if (adInfo.getAppScreenshotsLocalPath().isEmpty() && adInfo.getImgLocalPath() == null) {
                dismissAd();
                return;
            }
            // Ads that are not app downloads get the template's non-app style.
            if (templateView instanceof RewardTemplateImgP1View && !adInfo.isAppDownloadAd()) {
                ((RewardTemplateImgP1View) templateView).applyNonAppStyle();
            } else if (templateView instanceof RewardTemplateHorizontalImgP1View && !adInfo.isAppDownloadAd()) {
                ((RewardTemplateHorizontalImgP1View) templateView).applyNonAppStyle();
            }
            initPictureMode();
        }

        // End page setup and orientation run after every child view exists, and the create
        // listener is told only after that.
        initEndPageView();
        applyScreenOrientation();
        if (viewCreateListener != null) {
            viewCreateListener.onViewCreated(this);
        }
        if (videoView != null) {
            // The 3-second toast is queued only for video templates; the first progress update
            // cancels it.
            AppContext.getMainHandler().postDelayed(toastRunnable, 3 * 1000);
        }

        // The bubble view is added on a later main-loop turn, after setAdInfo has returned.
        post(new Runnable() {
            @Override
            public void run() {
                addBubbleView(adInfo);
            }
        });
        schedulePromotionView(adInfo);
    }

    /**
     * Runs only when the ad's promotion location equals one fixed value; the view is added over
     * the whole layout after the promotion start time in seconds, so a start time of 5 posts the
     * task with 5000 ms, and it runs for the promotion duration converted the same way.
     */
    private void schedulePromotionView(BaseAdInfo adInfo) {
        if (CommonUtils.isEqual(adInfo.getPromotionLocation(), mimo_1011.s.s.s.d(new byte[]{}, ""))) {
            promotionRunnable = new Runnable() {
                @Override
                public void run() {
                    final PromotionRedPacketView promotionView = new PromotionRedPacketView(getContext());
                    promotionView.setDuration(adInfo.getPromotionDuration() * 1000);
                    promotionView.setImages(adInfo.getPromotionImgs());
                    promotionView.setRedPacketItemClickListener(new PromotionRedPacketView.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, ViewEventInfo eventInfo) {
                            // Taps on a disabled area are ignored; otherwise the click is handled,
                            // then the promotion is stopped and hidden.
                            ClickAreaType clickAreaType = ClickAreaResolver.getClickAreaType(view);
                            if (adInfo.typeOf(clickAreaType) == ClickEventType.CLICK_DISABLE) {
                                return;
                            }
                            handleClick(view);
                            promotionView.stop();
                            promotionView.setVisibility(View.GONE);
                        }
                    });
                    promotionView.start();
                    RewardVideoView.this.addView(promotionView, new LayoutParams(
                            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
                    ));
                }
            };
            AppContext.getMainHandler().postDelayed(promotionRunnable, adInfo.getPromotionStartTime() * 1000);
        }
    }

    /**
     * Adds the promotion bubble for one fixed promotion location, inserted just above the main
     * page in its parent so it draws over it; in portrait it leaves 90 dp at the top when the top
     * card is used or 32 dp without it, and 52 dp at the bottom.
     */
    private void addBubbleView(BaseAdInfo adInfo) {
        if (CommonUtils.isEqual(adInfo.getPromotionLocation(), mimo_1011.s.s.s.d(new byte[]{}, ""))) {
            BubbleViewHolder bubbleViewHolder = new BubbleView(getContext(), getContext().getResources().getConfiguration().orientation);
            RelativeLayout mainPageView = (RelativeLayout) templateView.getMainPageView();
            if (mainPageView != null) {
                int index = ((ViewGroup) mainPageView.getParent()).indexOfChild(mainPageView);
                LayoutParams layoutParams = new LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
                );
                if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    layoutParams.topMargin =AndroidUtils
                            .dp2px(getContext(),showTopCard ? 90 : 32);
                    layoutParams.bottomMargin = AndroidUtils
                            .dp2px(getContext(), 52);
                }
                ((ViewGroup) mainPageView.getParent()).addView(bubbleViewHolder, index + 1, layoutParams);
                bubbleViewHolder.setOnBubbleClickListener(getClickAreaListener());
                bubbleViewHolder.setImageList(adInfo.getPromotionImgs());
            }
        }
    }

    @Override
    public void setDownloadListener(BaseMimoDownloadListener listener) {
        this.downloadListener = listener;
    }

    /**
     * Stores the flag even without a video view, so setAdInfo can apply it later.
     */
    @Override
    public void setMute(boolean mute) {
        this.muted = mute;
        if (videoView != null) {
            videoView.setMute(mute);
        }
    }

    /**
     * Set by onPlayComplete and cleared by the start and picture callbacks; handleSkip reads it in
     * video mode.
     */
    private boolean videoEnded;

    /**
     * Shared ending for a finished video and a finished picture looper: fills the progress bar,
     * sends the completion notice and the reward, releases the video view and opens the end page.
     */
    public void onPlayComplete() {
        Logger.debug(LOG_TAG, mimo_1011.s.s.s.d(new byte[]{}, ""));
        adEnded = true;
        videoEnded = true;
        picEnded = false;
        if (progressBar != null) {
            progressBar.setProgress(100);
        }
        notifyVideoComplete();
        giveReward();

        if (videoView != null) {
            videoView.release();
            videoView = null;
        }

        showEndPage();
    }

    /**
     * Fills the end page the same way as the main cards, with icon, brand, summary, tags, score
     * and app elements routed to handleClick, plus a close button.
     */
    private void initEndPageView() {
        if (endPageView == null) {
            return;
        }
        ViewGroup cardLayout = endPageView.getCardLayout();
        if (cardLayout != null) {
            cardLayout.setOnClickListener(getClickAreaListener());
        }

        ImageView iconView = endPageView.getAppIconView();
        if (iconView != null) {
            loadAppIcon(iconView);
            iconView.setOnClickListener(getClickAreaListener());
        }
        TextView brandView = endPageView.getBrandView();
        if (brandView != null) {
            brandView.setVisibility(TextUtils.isEmpty(getBrandText()) ? GONE : VISIBLE);
            brandView.setTag(getBrandText());
            brandView.setText(getBrandText());
            brandView.setOnClickListener(getClickAreaListener());
        }
        DownloadBtnView downloadView = endPageView.getDownloadView();
        if (downloadView != null) {
            downloadView.bind(adInfo, false, true);
            downloadView.setOnClickListener(getClickAreaListener());
        }
        TextView summaryView = endPageView.getSummaryView();
        if (summaryView != null) {
            summaryView.setVisibility(TextUtils.isEmpty(getSummaryText()) ? GONE : VISIBLE);
            summaryView.setText(getSummaryText());
            summaryView.setOnClickListener(getClickAreaListener());
        }
        TextView dspView = endPageView.getDspView();
        if (dspView != null) {
            dspView.setText(adInfo.getAdMarkSpannable());
            dspView.setOnClickListener(getClickAreaListener());
        }
        // close button
        ImageView closeView = endPageView.getCloseBtnView();
        if (closeView != null) {
            closeView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing from the end page tracks a CLOSE event tagged by endPageShown with
                    // the measured click, then dismisses the ad.
                    trackEvent(AdEvent.CLOSE, AdEventParams.of(
                            endPageShown ? mimo_1011.s.s.s.d(new byte[]{ 115 }, "") : mimo_1011.s.s.s.d(new byte[]{ 98 }, ""),
                            measureClick(v)));
                    dismissAd();
                }
            });
        }
        MimoTemplateMarkView markView = endPageView.getMarkView();
        if (markView != null) {
            markView.setVisibility(adInfo.getAppTags().isEmpty() ? GONE : VISIBLE);
            markView.setMark(adInfo.getAppTags());
            markView.setOnClickListener(getClickAreaListener());
        }
        MimoTemplateScoreView scoreView = endPageView.getScoreView();
        if (scoreView != null) {
            scoreView.setScore(adInfo.getAppRatingScore(), adInfo.getAppCommentNum());
            scoreView.setOnClickListener(getClickAreaListener());
        }
        MimoTemplateSixElementsView sixElementsView = endPageView.getSixElementsView();
        if (sixElementsView != null) {
            sixElementsView.setElements(adInfo.getAppName(),
                    adInfo.getAppDeveloper(),
                    adInfo.getAppVersion(),
                    adInfo.getAppPrivacy(),
                    adInfo.getAppPermission(),
                    adInfo.getAppIntroduction(),
                    false);
            sixElementsView.setVisibility(adInfo.isUseAppElements() ?
                    View.VISIBLE : View.INVISIBLE);
            sixElementsView.setOnItemClickListener(new MimoTemplateSixElementsView.OnItemClickListener() {
                @Override
                public void onPrivacyClick(View view, final String landingPage) {
                    DeepLinkOpener.open(view.getContext(),
                            landingPage);
                }

                @Override
                public void onIntroductionClick(View view, final String h5Url) {
                    DeepLinkOpener.open(view.getContext(), h5Url);
                }

                @Override
                public void onPermissionClick(View view, final String deeplink) {
                    DeepLinkOpener.open(view.getContext(), deeplink);
                }
            });
        }
    }

    /**
     * Full close path: dismisses both dialogs, releases the video, tells the listener the ad was
     * dismissed, stops the looper and finishes the hosting Activity when the context is one; it
     * grants no reward itself.
     */
    private void dismissAd() {
        Logger.debug(LOG_TAG, mimo_1011.s.s.s.d(new byte[]{}, ""));
        if (exitDialog != null) {
            exitDialog.dismiss();
            exitDialog = null;
        }
        if (reminderDialog != null) {
            reminderDialog.dismiss();
            reminderDialog = null;
        }
        if (videoView != null) {
            videoView.release();
            videoView = null;
        }

        if (listener != null) {
            listener.onAdDismissed();
        }

        stopPictureLooper();

        if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }

    /**
     * Reports onReward at most once, however many paths reach the reward point.
     */
    private void giveReward() {
        if (!rewardGiven) {
            rewardGiven = true;
            if (listener != null) {
                listener.onReward();
            }
        }
    }

    /**
     * One-shot picture-end notice, reported at most once.
     */
    private void notifyPicAdEnd() {
        if (!picEndReported) {
            picEndReported = true;
            if (listener != null) {
                listener.onPicAdEnd();
            }
        }
    }

    /**
     * One-shot video-complete notice, reported at most once.
     */
    private void notifyVideoComplete() {
        if (!videoCompleted) {
            videoCompleted = true;
            if (listener != null) {
                listener.onVideoComplete();
            }
        }
    }

    /**
     * One-shot skip notice, reported at most once.
     */
    private void notifyVideoSkip() {
        if (!videoSkipped) {
            videoSkipped = true;
            if (listener != null) {
                listener.onVideoSkip();
            }
        }
    }

    /**
     * Picks the first non-empty of app name, title, summary and brand; an ad without an app name
     * but with a title shows the title, and no ad info or no text gives an empty string.
     */
    private String getBrandText() {
        if (adInfo == null) {
            return "";
        }
        if (CommonUtils.isNotEmpty(adInfo.getAppName())) {
            return adInfo.getAppName();
        }
        if (CommonUtils.isNotEmpty(adInfo.getTitle())) {
            return adInfo.getTitle();
        }
        if (CommonUtils.isNotEmpty(adInfo.getSummary())) {
            return adInfo.getSummary();
        }
        if (CommonUtils.isNotEmpty(adInfo.getBrand())) {
            return adInfo.getBrand();
        }
        return "";
    }

    /**
     * Picks the first non-empty of summary, title and brand, so an ad without a summary shows its
     * title.
     */
    private String getSummaryText() {
        if (adInfo == null) {
            return "";
        }
        if (CommonUtils.isNotEmpty(adInfo.getSummary())) {
            return adInfo.getSummary();
        }
        if (CommonUtils.isNotEmpty(adInfo.getTitle())) {
            return adInfo.getTitle();
        }
        if (CommonUtils.isNotEmpty(adInfo.getBrand())) {
            return adInfo.getBrand();
        }
        return "";
    }

    /**
     * Returns a new listener on each call that routes the tapped view to handleClick, where its
     * click area decides the action.
     */
    private View.OnClickListener getClickAreaListener() {

        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                handleClick(v);
            }
        };
    }

    /**
     * After the first cancel the field is null, so the toast cannot be posted again and later
     * calls do nothing.
     */
    private void cancelToastTask() {
        if (toastRunnable != null) {
            AppContext.getMainHandler().removeCallbacks(toastRunnable);
            toastRunnable = null;
        }
    }

    /**
     * Shows the keep-watching dialog at most once at a time and not while the Activity is
     * finishing; an incentive detain style of 1 selects the newer tips layout.
     */
    private void showExitDialog() {
        if (ContextUtils.isFinishing(getContext())) {
            return;
        }
        Logger.debug(LOG_TAG, mimo_1011.s.s.s.d(new byte[]{}, ""));
        if (exitDialog != null && exitDialog.isShowing()) {
            return;
        }

        trackEvent(AdEvent.POPUP_WINDOW_VIEW, null);
        RewardTipsView dialogView = adInfo != null && adInfo.getIncentiveDetainStyle() == 1 ? RewardVideoTipsNewView.create(this) : RewardVideoTipsView.create(this);
        dialogView.setData(adInfo);
        dialogView.setClickDetailBtn(getClickAreaListener());
        // An empty click listener makes the content clickable, so taps on it are consumed and do
        // nothing.
        dialogView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        dialogView.setClickAbandonBtn(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Giving up closes the ad through dismissAd without granting the reward.
                trackEvent(AdEvent.POPUP_WINDOW_QUIT, null);
                dismissAd();
            }
        });
        dialogView.setContinueCancelBtn(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Continuing only dismisses the dialog; its dismiss listener then resumes
                // playback.
                trackEvent(AdEvent.POPUP_WINDOW_CONTINUE, null);
                if (exitDialog != null) {
                    exitDialog.dismiss();
                    exitDialog = null;
                }
            }
        });
        exitDialog = new Dialog(getContext(), Res.MimoDialogStyle);
        exitDialog.setContentView(dialogView);
        // The dialog pauses playback while shown and resumes it when dismissed, whichever button
        // closed it.
        exitDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (videoView != null) {
                    videoView.pause();
                }
                if (pictureLooper != null) {
                    pictureLooper.pause();
                }
            }
        });
        exitDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (videoView != null) {
                    videoView.resume();
                }
                if (pictureLooper != null) {
                    pictureLooper.resume();
                }
            }
        });
        setDialogAttributes(exitDialog);
        // Neither outside taps nor the back key can close it, so one of its buttons must be
        // chosen.
        exitDialog.setCanceledOnTouchOutside(false);
        exitDialog.setCancelable(false);
        exitDialog.show();
    }

    /**
     * Builds the looper once with the ad's picture duration and a 1000 ms tick; each tick reports
     * elapsed time as duration minus remaining, so 15000 with 9000 left reports 6000, and the
     * finish goes to onPlayComplete.
     */
    private void startPictureLooper() {
        if (pictureLooper == null) {
            long duration = adInfo.getAdPictureLooperDuration();
            pictureLooper = new PictureLooperTimer(duration, 1000L, new PictureLooperTimer.Callback() {
                @Override
                public void onTick(long remainTime) {
                    onVideoProgress((int) (duration - remainTime), (int) duration);
                }

                @Override
                public void onFinish() {
                    onPlayComplete();
                }
            });
        }
        pictureLooper.start();
        if (listener != null) {
            listener.onAdPresent();
        }
    }

    /**
     * Chooses the pictures and their orientation type for the image templates, then starts the
     * looper; only screenshot types 0 and 1 are treated as usable screenshots.
     */
    private void initPictureMode() {
        int screenShotType = adInfo.getMarketScreenshotType();

        // A market type of -1 means unknown, so it is derived from the screenshot files when there
        // are any.
        if (screenShotType == -1 &&
                !adInfo.getAppScreenshotsLocalPath().isEmpty()) {
            screenShotType = BitmapUtil.getOrientation(adInfo.getAppScreenshotsLocalPath());
        }
        // only screenshot types 0 and 1 are shown as screenshots
        boolean isScreenShotUnsupported = (screenShotType != 0 && screenShotType != 1);

        // The main image's type defaults to 1; a set asset orientation gives 0 only when it
        // matches one fixed value, otherwise the local image decides, and with neither it is 0.
        int assetType = 1;
        if (CommonUtils.isNotEmpty(adInfo.getAssetOrientation())) {
            String assetOrientation = adInfo.getAssetOrientation();
            if (mimo_1011.s.s.s.d(new byte[]{}, "").equals(assetOrientation)) {
                assetType = 0;
            }
        } else if (CommonUtils.isNotEmpty(adInfo.getImgLocalPath())) {
            assetType = BitmapUtil.getOrientation(adInfo.getImgLocalPath());
        } else {
            assetType = 0;
        }

        if (isScreenShotUnsupported) {
            screenShotType = 0;
        }

        List<String> appScreenshotsLocalPath = new ArrayList<>();
        adInfo.getAppScreenshotsLocalPath();
        // Supported screenshots are used as the list; otherwise the type falls back to the main
        // image's type.
        if (!adInfo.getAppScreenshotsLocalPath().isEmpty() && !isScreenShotUnsupported) {
            appScreenshotsLocalPath = adInfo.getAppScreenshotsLocalPath();
        } else {
            screenShotType = assetType;
        }

        // The main image joins the list only when its type matches the chosen type; for example
        // market type 1 with two screenshots and an image whose orientation value is 1 gives three
        // pictures.
        if (screenShotType == assetType && adInfo.getImgLocalPath() != null) {
            appScreenshotsLocalPath.add(adInfo.getImgLocalPath());
        }

        // With no pictures left the method returns before starting the looper, so no picture
        // playback runs.
        if (appScreenshotsLocalPath.isEmpty()) {
            return;
        }
        // The caller only reaches here for the two image templates, so the else branch can cast to
        // the horizontal one.
        if (templateView instanceof RewardTemplateImgP1View) {
            ((RewardTemplateImgP1View) templateView).setBackgroundImage(appScreenshotsLocalPath.get(0));
            // The first picture becomes the background, and the click mask routes taps through
            // handleVideoClick so full-video confirm tips apply to pictures too.
            templateImageHolder = ((RewardTemplateImgP1View) templateView).getTemplateImageView();

            ((RewardTemplateImgP1View) templateView).getClickMaskedView().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleVideoClick(v);
                }
            });
        } else {
            ((RewardTemplateHorizontalImgP1View) templateView).setBackgroundImage(appScreenshotsLocalPath.get(0));
            templateImageHolder = ((RewardTemplateHorizontalImgP1View) templateView).getTemplateImageView();

            ((RewardTemplateHorizontalImgP1View) templateView).getClickMaskedView().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleVideoClick(v);
                }
            });
        }
        if (templateImageHolder != null) {
            templateImageHolder.setImages(appScreenshotsLocalPath, screenShotType);
        }
        startPictureLooper();
    }

    /**
     * Cancels and nulls the looper so its callbacks stop and the next start builds a new one.
     */
    private void stopPictureLooper() {
        if (pictureLooper != null) {
            pictureLooper.cancel();
            pictureLooper = null;
        }
    }

    private void stopAutoSwipe() {
        if (repeatTask != null) {
            repeatTask.cancel();
        }
    }

    /**
     * Ignores reports for other placements; for this one it marks the ad ended and turns the
     * countdown into the reward tip.
     */
    @Override
    public void onRewardAchieved(String posId) {
        if (!TextUtils.equals(posId, this.posId)) {
            return;
        }
        adEnded = true;
        if (skipCountDownView != null) {
            skipCountDownView.showRewardTip();
            skipCountDownView.hideCountDown();
        }
    }

    /**
     * Stores the position for canSkip, grants the reward at 30000 ms for long ads and redraws the
     * skip control; the remaining seconds are rounded, so duration 15000 at progress 4300 leaves
     * 10700 ms and shows 11.
     */
    public void onVideoProgress(int progress, int duration) {
        videoPosition = progress;
        videoDuration = duration;
        String remainTime = String.valueOf(Math.round(
                (double) Math.round(
                        Math.max(duration - progress, 0) / 1000.0)));
        // Ads up to 30000 ms long earn their reward only at completion or through an action;
        // longer ones earn it here.
        if (duration > MAX_TIME && progress >= MAX_TIME) {
            adEnded = true;
            giveReward();
        }
        if (skipCountDownView != null) {
            if (canSkip()) {
                skipCountDownView.showSkip();
            } else {
                skipCountDownView.hideSkip();
            }
            if (duration > MAX_TIME) {
                if (adEnded) {
                    skipCountDownView.showRewardTip();
                    skipCountDownView.hideCountDown();
                } else {
                    // Counts whole seconds to the 30-second point, truncating, so progress 12500
                    // shows 17; once progress reaches 30000 adEnded is set above and the tip
                    // replaces the countdown.
                    skipCountDownView.setCountDown(String.valueOf((int) (MAX_TIME - progress) / 1000));
                }
            } else {
                skipCountDownView.setCountDown(remainTime);
            }
            // Made visible on every update, including for ads where setAdInfo hid it.
            skipCountDownView.setVisibility(View.VISIBLE);
        }

        // The top card slides in after 1000 ms of progress; slideInView skips a card that is
        // already visible, so it animates once.
        if (progress >= 1000 && showTopCard) {
            slideInView(topCardLayout);
        }

        // Any progress means playback started, so the pending toast is dropped.
        cancelToastTask();
    }

    /**
     * Describes the click for tracking against the page on screen: on the end page its root, close
     * button and download button, otherwise the main root, the skip control only while skipping is
     * allowed, and both card download buttons.
     */
    private ClickMeasureResult measureClick(View view) {
        ClickMeasureHelper.Builder builder = new ClickMeasureHelper.Builder();
        builder.setClickView(view);

        if (endPageShown) {
            builder.setRootView(endPageView != null ? endPageView.getTemplateRootView() : null);
            builder.setCloseView(endPageView != null ? endPageView.getCloseBtnView() : null);
            builder.setActionViews(endPageView != null ? endPageView.getDownloadView() : null);
            builder.setViewEventInfo(endPageView != null ? endPageView.getTemplateRootView().getViewEventInfo() : null);
        } else {
            builder.setRootView(eventRecordLayout);
            builder.setCloseView(templateView != null && canSkip() ? templateView.getSkipCountDownView() : null);
            builder.setActionViews(
                    templateView != null ? templateView.getBRCardDownloadView() : null,
                    templateView != null ? templateView.getTCardDownloadView() : null
            );
            builder.setViewEventInfo(eventRecordLayout != null ? eventRecordLayout.getViewEventInfo() : null);
        }

        builder.setLogEnabled(false);
        ClickMeasureHelper clickMeasureHelper = builder.build();
        ClickMeasureResult clickMeasureResult = clickMeasureHelper.measure();
        return clickMeasureResult;
    }

    @Override
    public void setRewardVideoAdViewListener(RewardAdViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void setRewardViewCreateListener(ViewCreateListener listener) {
        this.viewCreateListener = listener;
    }

    /**
     * Fills the end page screenshot cards; the parameter ad info is only null-checked, while the
     * screenshots and their type are read from the field.
     */
    private void setupScreenshotCards(EndPageTemplateView endPageView, BaseAdInfo adInfo) {
        if (adInfo == null) {
            return;
        }
        RecyclerView recyclerView = endPageView.getRecyclerView();
        if (recyclerView == null) {
            return;
        }

        List<String> imgRoutes = this.adInfo.getAppScreenshotsLocalPath();
        // Without screenshots the card list is hidden and the info card is centred instead: for
        // vertical ads it is 884/1080 of the screen width, 884 px on a 1080 px screen, otherwise
        // 320 dp.
        if (imgRoutes.isEmpty()) {
            ViewGroup templateRecyclerView = (ViewGroup) recyclerView.getParent();
            templateRecyclerView.setVisibility(View.GONE);
            ViewGroup cardLayout = endPageView.getCardLayout();
            if (cardLayout != null) {
                RelativeLayout.LayoutParams layoutParams =
                        (RelativeLayout.LayoutParams) cardLayout.getLayoutParams();
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                if (this.adInfo.isVerticalAd()) {
                    layoutParams.width = AndroidUtils.getScreenWidth(getContext()) * 884 / 1080;
                } else {
                    layoutParams.width = AndroidUtils.dp2px(getContext(), 320);
                }
                cardLayout.setLayoutParams(layoutParams);
            }
            return;
        }
        MimoTemplatePagerIndicatorView pagerIndicatorView = endPageView.getPagerIndicatorView();
        if (pagerIndicatorView != null) {
            pagerIndicatorView.setVisibility(View.VISIBLE);
            // One indicator position per screenshot, starting at the first.
            pagerIndicatorView.init(imgRoutes.size(), 0);
        }
        // Three cards are stacked; the right margin is a thirteenth of the screen width in
        // landscape, 180 px on 2340 px, and a quarter plus 3 dp in portrait, 270 + 9 = 279 px on a
        // 1080 px screen at density 3.
        CardConfig cardConfig = new CardConfig();
        cardConfig.showItemCount = 3;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            cardConfig.marginRight = AndroidUtils.getScreenWidth(getContext()) / 13;
        } else {
            cardConfig.marginRight = (int) (AndroidUtils.getScreenWidth(getContext()) * 0.25F) + AndroidUtils.dp2px(getContext(), 3);
        }

        int screenShotType = this.adInfo.getMarketScreenshotType();

        // A market type of -1 is derived from the screenshot files.
        if (screenShotType == -1) {
            screenShotType = BitmapUtil.getOrientation(this.adInfo.getAppScreenshotsLocalPath());
        }

        RewardTemplateRecyclerAdapter adapter;

        // Screenshot type 1 with an indicator uses adapter mode 2, a vertical indicator on the
        // right and card orientation type 0, which simulateSwipe drags along the y axis.
        if (screenShotType == 1
                && pagerIndicatorView != null) {
            adapter = new RewardTemplateRecyclerAdapter(
                    recyclerView.getContext(),
                    imgRoutes,
                    2);
            pagerIndicatorView.setOrientation(false);
            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) pagerIndicatorView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            layoutParams.setMargins(0, 0, AndroidUtils.dp2px(15), 0);
            pagerIndicatorView.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams endLayoutParams =
                    (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
            // In portrait the list's top margin is 20 percent of screen heights under 1900 px and
            // 28 percent otherwise, 360 px for 1800 and 672 px for 2400; landscape sets a 79 dp
            // top margin on the cards instead.
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                int i = AndroidUtils.getScreenHeight(getContext());
                if (i < 1900) {
                    endLayoutParams.setMargins(
                            endLayoutParams.leftMargin,
                            (int) (i * 0.2),
                            endLayoutParams.rightMargin,
                            endLayoutParams.bottomMargin
                    );
                } else {
                    endLayoutParams.setMargins(
                            endLayoutParams.leftMargin,
                            (int) (i * 0.28),
                            endLayoutParams.rightMargin,
                            endLayoutParams.bottomMargin
                    );
                }
            } else {
                cardConfig.setMarginTop(AndroidUtils.dp2px(79));
            }
            cardConfig.setOrientationType(0);
        } else {
            // Other screenshot types use adapter mode 1 in landscape and 0 in portrait.
            adapter = new RewardTemplateRecyclerAdapter(
                    recyclerView.getContext(),
                    imgRoutes,
                    orientation == Configuration.ORIENTATION_LANDSCAPE ? 1 : 0
            );
        }

        CardItemTouchHelperCallback<String> callback =
                new CardItemTouchHelperCallback<>(adapter, imgRoutes, cardConfig);
        // A manual swipe stops the auto-swipe and restarts it when done, and each page change
        // moves the indicator.
        callback.setOnSwipedListener(new OnSwipeListener() {
            @Override
            public void onPageSwiping() {
            }

            @Override
            public void onPageSwipeStart() {
                stopAutoSwipe();
            }

            @Override
            public void onPageSwipeOver() {
                startAutoSwipe(recyclerView);
            }

            @Override
            public void onPageSwiped() {

            }

            @Override
            public void onPageChanged(int curPageIndex) {
                if (pagerIndicatorView != null) {
                    pagerIndicatorView.setCurrentPosition(curPageIndex);
                }
            }
        });
        // The touch helper is created before the layout manager, which receives it.
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(recyclerView);
        recyclerView.setVisibility(VISIBLE);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.setAdapter(adapter);
        CardLayoutManager layoutManager = new CardLayoutManager(recyclerView, touchHelper, cardConfig);

        recyclerView.setLayoutManager(layoutManager);

        View cardMatchView = endPageView.getRecyclerMatchView();
        if (cardMatchView != null) {
            cardMatchView.setOnClickListener(getClickAreaListener());
        }
        // Posted so the items are laid out before the top card item is looked up and the
        // auto-swipe starts.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                findRecyclerItemView(recyclerView, true);
                startAutoSwipe(recyclerView);
            }
        });
    }

    /**
     * Shows a 2-second reminder during an action, false at its start and true at its finish; the
     * true variant opens the end page when it closes, and the call returns early while the
     * Activity is finishing or a reminder is already showing.
     */
    private void showReminderDialog(boolean installingOrDownloading) {
        if (ContextUtils.isFinishing(getContext())) {
            return;
        }
        Logger.debug(LOG_TAG, mimo_1011.s.s.s.d(new byte[]{}, ""));

        // If the start reminder is still up when the action finishes, the finishing call returns
        // here and posts no dismiss task of its own.
        if (reminderDialog != null && reminderDialog.isShowing()) {
            return;
        }

        View reminderView = ClickAreaResolver.inflateView(this, ResourceIds
                .getLayoutId(mimo_1011.s.s.s.d(new byte[]{}, "")));

        // The rounded 21.8 dp outline is clipped only on API 21 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            reminderView.setOutlineProvider(new RoundedOutlineProvider(
                    AndroidUtils.dp2px(21.8F)));
            reminderView.setClipToOutline(true);
        }
        ImageView imageView = reminderView.findViewById(ResourceIds
                .getId(mimo_1011.s.s.s.d(new byte[]{}, "")));
        TextView textView = reminderView.findViewById(ResourceIds
                .getId(mimo_1011.s.s.s.d(new byte[]{}, "")));

        if (installingOrDownloading) {
            imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), ResourceIds
                    .getDrawableId(mimo_1011.s.s.s.d(new byte[]{}, ""))));
            textView.setText(mimo_1011.s.s.s.d(new byte[]{}, ""));
        } else {
            imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), ResourceIds
                    .getDrawableId(mimo_1011.s.s.s.d(new byte[]{}, ""))));
            textView.setText(mimo_1011.s.s.s.d(new byte[]{}, ""));
        }

        // An empty click listener makes the reminder content clickable so taps on it are consumed.
        reminderView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        reminderDialog = new Dialog(getContext(), Res.MimoDialogStyle);
        reminderDialog.setContentView(reminderView);
        reminderDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (videoView != null) {
                    videoView.pause();
                }
                if (pictureLooper != null) {
                    pictureLooper.pause();
                }
                // Dim amount 0 keeps the ad behind the reminder undarkened.
                Window window = reminderDialog.getWindow();
                if (window != null) {
                    window.setDimAmount(0);
                }
            }
        });
        reminderDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Playback stays paused when the exit dialog or the video tips are still visible,
                // so a closing reminder does not override them.
                if (isPopupShowing()) {
                    return;
                }
                if (videoView != null) {
                    videoView.resume();
                }
                if (pictureLooper != null) {
                    pictureLooper.resume();
                }
            }
        });
        reminderDialog.setCanceledOnTouchOutside(false);
        reminderDialog.setCancelable(false);
        reminderDialog.show();

        // The new task replaces the stored one, so destroy can remove only the latest.
        reminderTask = createReminderDismissTask(installingOrDownloading);
        AppContext.getMainHandler().postDelayed(reminderTask, 2 * 1000);
    }

    /**
     * Pushes the current orientation field to every child view that exists.
     */
    private void applyScreenOrientation() {
        if (templateView != null) {
            templateView.setScreenOrientation(orientation);
        }
        if (videoView != null) {
            videoView.setScreenOrientation(orientation);
        }
        if (endPageView != null) {
            endPageView.setScreenOrientation(orientation);
        }
    }

    /**
     * Schedules simulateSwipe with 2000 ms for both timing arguments; the 1500 ms swipe animation
     * finishes before the next 2000 ms step.
     */
    private void startAutoSwipe(final RecyclerView recyclerView) {
        repeatTask.schedule(2 * 1000L, 2 * 1000L, new Runnable() {
            @Override
            public void run() {
                simulateSwipe(recyclerView);
            }
        });
    }

    /**
     * Fakes a drag on the top card: an ACTION_DOWN at its centre, ACTION_MOVE events animated off
     * the card over 1500 ms with acceleration, then ACTION_UP; for a 600 px tall card of type 0
     * the y value goes from 300 to -600.
     */
    private void simulateSwipe(final RecyclerView recyclerView) {
        if (recyclerItemView == null) {
            return;
        }
        int orientationType = 0;
        if (recyclerView.getLayoutManager() instanceof CardLayoutManager) {
            orientationType = ((CardLayoutManager) recyclerView.getLayoutManager())
                    .getOrientationType();
        }

        int viewWidth = recyclerItemView.getWidth();
        int viewHeight = recyclerItemView.getHeight();

        final Point downPoint;

        // orientation type 0 drags along the y axis, any other along the x axis
        if (orientationType == 0) {
            downPoint = new Point(viewWidth / 2, viewHeight / 2);
            swipeAnimator = ValueAnimator.ofInt(downPoint.y, -viewHeight);
        } else {
            downPoint = new Point(viewWidth / 2, viewHeight / 2);
            swipeAnimator = ValueAnimator.ofInt(downPoint.x, -viewWidth);
        }
        final int finalOrientationType = orientationType;
        // The same MotionEvent is reused for every step and recycled in onAnimationEnd, so it must
        // not be used after that.
        final MotionEvent motionEvent = MotionEvent.obtain(
                SystemClock.uptimeMillis(),
                SystemClock.uptimeMillis(),
                MotionEvent.ACTION_DOWN,
                downPoint.x,
                downPoint.y,
                0);
        recyclerView.dispatchTouchEvent(motionEvent);
        swipeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (int) animation.getAnimatedValue();
                if (finalOrientationType == 0) {
                    motionEvent.setLocation(downPoint.x, animatedValue);
                } else {
                    motionEvent.setLocation(animatedValue, downPoint.y);
                }
                motionEvent.setAction(MotionEvent.ACTION_MOVE);
                recyclerView.dispatchTouchEvent(motionEvent);
            }
        });
        swipeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                motionEvent.setAction(MotionEvent.ACTION_UP);
                recyclerView.dispatchTouchEvent(motionEvent);
                motionEvent.recycle();
            }
        });
        swipeAnimator.setDuration(1500L);
        swipeAnimator.setInterpolator(new AccelerateInterpolator());
        swipeAnimator.start();
    }

    /**
     * Searches depth first from the last child, the one drawn on top, for a card item view; only
     * the top-level call clears the previous match.
     */
    private void findRecyclerItemView(ViewGroup parent, boolean resetItemView) {
        if (resetItemView) {
            recyclerItemView = null;
        }
        if (parent == null) {
            return;
        }
        int childCounts = parent.getChildCount();
        for (int i = childCounts - 1; i >= 0; i--) {
            View child = parent.getChildAt(i);
            if (child == null) {
                continue;
            }
            if (child instanceof RewardTemplateRecyclerItemView) {
                recyclerItemView = (RewardTemplateRecyclerItemView) child;
                // This break ends only the current level; a match found inside a nested group lets
                // the loop continue, so an earlier sibling can replace it.
                break;
            } else if (child instanceof ViewGroup) {
                findRecyclerItemView((ViewGroup) child, false);
            }
        }
    }

    /**
     * Slides a hidden view down from one own height above its place in 330 ms; a null view or one
     * already visible is left alone.
     */
    private void slideInView(View view) {
        if (view == null || view.getVisibility() == View.VISIBLE) {
            return;
        }

        TranslateAnimation translateAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF,
                0.0f,
                TranslateAnimation.RELATIVE_TO_SELF,
                0.0f,
                TranslateAnimation.RELATIVE_TO_SELF,
                -1.0f,
                TranslateAnimation.RELATIVE_TO_SELF,
                0.0f);
        translateAnimation.setDuration(330L);
        translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        view.setVisibility(VISIBLE);
        view.startAnimation(translateAnimation);
    }

    /**
     * Prefers the icon's local path and falls back to its URL, showing the same resource drawable
     * while loading and on error.
     */
    private void loadAppIcon(ImageView imageView) {
        if (imageView == null || adInfo == null) {
            return;
        }
        if (imageView.getContext() == null) {
            return;
        }
        String url = adInfo.getIconLocalPath();
        if (url == null) {
            url = adInfo.getIconUrl();
        }
        Glide.with(imageView.getContext())
                .load(url)
                .error(ResourceIds
                        .getDrawableId(mimo_1011.s.s.s.d(new byte[]{}, "")))
                .placeholder(ResourceIds
                        .getDrawableId(mimo_1011.s.s.s.d(new byte[]{}, "")))
                .into(imageView);
    }

    /**
     * Fills both end-page backgrounds with the blurred video frame, black if loading fails; the
     * main one also uses a sampling value from InterstitialUtils, and taps on either count as ad
     * clicks.
     */
    private void loadEndPageBackground() {
        if (endPageView == null) {
            return;
        }
        ImageView backgroundView = endPageView.getVideoBackgroundView();
        if (backgroundView != null) {
            Glide.with(backgroundView.getContext())
                    .load(ImageUrlResolver.getInstance().getVideoFrame(posId))
                    .error(new ColorDrawable(Color.BLACK))
                    .transform(new BlurTransformation(
                            25, InterstitialUtils.getBlurSampling(adInfo)
                    ))
                    .into(backgroundView);
            backgroundView.setOnClickListener(getClickAreaListener());
        }
        ImageView blurView = endPageView.getVideoBlurView();
        if (blurView != null) {
            Glide.with(blurView.getContext())
                    .load(ImageUrlResolver.getInstance().getVideoFrame(posId))
                    .error(new ColorDrawable(Color.BLACK))
                    .transform(new BlurTransformation(25))
                    .into(blurView);
            blurView.setOnClickListener(getClickAreaListener());
        }
    }

    /**
     * Dismisses the reminder; for the finishing action it then opens the end page.
     */
    private Runnable createReminderDismissTask(final boolean installingOrDownloading) {
        return new Runnable() {
            @Override
            public void run() {
                if (reminderDialog != null) {
                    reminderDialog.dismiss();
                }

                if (installingOrDownloading) {
                    showEndPage();
                }
            }
        };
    }

    private boolean isMainPageShowing() {
        return mainPageView != null && mainPageView.getVisibility() == View.VISIBLE;
    }

    /**
     * Without ad info skipping is not allowed; otherwise the ad info decides from the last
     * position and duration.
     */
    private boolean canSkip() {
        return adInfo != null ? adInfo.isShowSkipButton(videoPosition, videoDuration) : false;
    }

    /**
     * Switches to the end page: stops picture playback and the image loops, closes the exit
     * dialog, stops shake, loads the background and screenshot cards, swaps the pages, drops the
     * install guide popup and tracks the end-page view.
     */
    private void showEndPage() {
        Logger.debug(LOG_TAG, mimo_1011.s.s.s.d(new byte[]{}, ""));
        endPageShown = true;
        if (pictureLooper != null) {
            stopPictureLooper();
        }
        if (templateView != null) {
            if (templateView instanceof RewardTemplateImgP1View) {
                ((RewardTemplateImgP1View) templateView).stopImageLoop();
            }
            if (templateView instanceof RewardTemplateHorizontalImgP1View) {
                ((RewardTemplateHorizontalImgP1View) templateView).stopImageLoop();
            }
        }
        if (exitDialog != null) {
            exitDialog.dismiss();
            exitDialog = null;
        }
        if (shakeView != null) {
            shakeView.stop();
        }
        loadEndPageBackground();
        setupScreenshotCards(endPageView, adInfo);
        if (mainPageView != null) {
            mainPageView.setVisibility(GONE);
        }
        if (endPageContainer != null) {
            endPageContainer.setVisibility(VISIBLE);
        }

        if (installGuideToast != null) {
            installGuideToast.dismiss();
            installGuideToast = null;
        }
        trackEvent(AdEvent.END_PAGE_VIEW, null);
    }

    /**
     * Tracks with the main template's event info; templateView must exist, so setAdInfo must have
     * run.
     */
    private void trackEvent(AdEvent event, AdEventParams eventParams) {
        Logger.debug(LOG_TAG, mimo_1011.s.s.s.d(new byte[]{}, ""),
                event.name());
        EventTracker.track(
                event,
                adInfo,
                templateView.getTemplateRootView() != null ? templateView.getTemplateRootView().getViewEventInfo() : null,
                eventParams);
    }

    private void handleClick(View view) {
        handleClick(view, null);
    }

    /**
     * Drops the click when the action handler cannot handle this area; otherwise stops shake,
     * records whether the view is flagged for button download, and lets the handler act, with a
     * report listener that tracks CLICK, tagged by endPageShown and using the CPM button area for
     * CPM clicks, and then calls onAdClick.
     */
    private void handleClick(View view, ClickParams clickParams) {
        ClickAreaType clickAreaType = ClickAreaResolver.getClickAreaType(view);
        if (!actionHandler.canHandle(adInfo, clickAreaType)) {
            return;
        }

        Logger.debug(LOG_TAG, mimo_1011.s.s.s.d(new byte[]{}, ""));
        if (shakeView != null) {
            shakeView.stop();
        }
        adInfo.setButtonDownload(ClickAreaResolver.isFlagged(view));
        actionHandler.setClickReportListener(new CommonActionHandler.ClickReportListener() {
            @Override
            public void onClickReport(boolean isCpmClick) {
                trackEvent(AdEvent.CLICK, AdEventParams.of(
                        endPageShown ? mimo_1011.s.s.s.d(new byte[]{ 114 }, "") :mimo_1011.s.s.s.d(new byte[]{ 97 }, ""),
                        isCpmClick ? ClickAreaType.TYPE_CPM_BUTTON : clickAreaType,
                        measureClick(view),
                        clickParams));
                if (listener != null) {
                    listener.onAdClick();
                }
            }
        });
        actionHandler.handle(adInfo, clickAreaType);
    }

    /**
     * Full-video and picture taps are ignored while an action is running, without ad info or on
     * disabled areas; with full-video tips enabled, auto-download taps are ignored and
     * no-auto-download taps open the confirm tips instead of acting.
     */
    private void handleVideoClick(View view) {
        if (actionHandler != null && actionHandler.isHandling()) {
            return;
        }
        if (adInfo == null) {
            return;
        }
        ClickEventType eventType = adInfo.typeOf(ClickAreaResolver.getClickAreaType(view));
        if (eventType == ClickEventType.CLICK_DISABLE) {
            return;
        }
        if (adInfo.isShowFullVideoTips() && eventType == ClickEventType.CLICK_AUTO_DOWNLOAD) {
            return;
        }
        // Playback pauses, the popup is dropped and the bottom content is hidden before the tips
        // show; their dismiss listener undoes this.
        if (adInfo.isShowFullVideoTips() && eventType == ClickEventType.CLICK_NO_AUTO_DOWNLOAD) {
            // show the confirm tips instead of handling the click directly
            if (videoView != null && videoView.isPlaying()) {
                videoView.pause();
            }
            if (pictureLooper != null) {
                pictureLooper.pause();
            }
            if (installGuideToast != null) {
                installGuideToast.dismiss();
                installGuideToast = null;
            }
            ViewGroup brContentLayout = templateView.getBRContentLayout();
            if (brContentLayout != null) {
                brContentLayout.setVisibility(GONE);
            }
            MimoTemplateVideoTipsView videoTipsView = templateView.getVideoTipsView();
            if (videoTipsView != null) {
                videoTipsView.setVisibility(VISIBLE);
                videoTipsView.show();
                trackEvent(AdEvent.CONFIRM_POPUP_WINDOW_VIEW, null);
            }
            return;
        }
        handleClick(view);
    }

    /**
     * Skip mode 0 closes the ad at once, with the reward only if it was already earned; mode 2
     * opens the exit dialog before the reward point and closes with the reward after it; other
     * modes send the matching notice, release the video and open the end page, so a 15 s video
     * skipped at 10 s reports a skip and no reward.
     */
    private void handleSkip(View view) {
        int adSkipMode = BaseAdInfo.getSkipMode(adInfo);
        if (adSkipMode == 0) {
            if (adEnded) {
                giveReward();
            }
            if (videoEnded && playMode == 1) {
                notifyVideoComplete();
            }
            if (picEnded && playMode == 2) {
                notifyPicAdEnd();
            }
            trackEvent(AdEvent.CLOSE, AdEventParams.of(
                    endPageShown ? mimo_1011.s.s.s.d(new byte[]{ 115 }, "") : mimo_1011.s.s.s.d(new byte[]{ 103 }, ""),
                    measureClick(view)));
            dismissAd();
            return;
        }
        if (adSkipMode == 2) {
            if (!adEnded) {
                trackEvent(AdEvent.SKIP, AdEventParams.of(videoPosition));
                showExitDialog();
            } else {
                trackEvent(AdEvent.CLOSE, AdEventParams.of(
                        endPageShown ? mimo_1011.s.s.s.d(new byte[]{ 124 }, "") : mimo_1011.s.s.s.d(new byte[]{ 49 }, ""),
                        measureClick(view)));
                giveReward();
                dismissAd();
            }
            return;
        }
        if (playMode == 1) {
            if (videoEnded) {
                notifyVideoComplete();
                giveReward();
            } else if (adEnded) {
                giveReward();
            } else {
                notifyVideoSkip();
            }
        } else if (playMode == 2) {
            if (picEnded) {
                notifyPicAdEnd();
                giveReward();
            } else if (adEnded) {
                giveReward();
            } else {
                notifyVideoSkip();
            }
        }

        if (videoView != null) {
            videoView.release();
            videoView = null;
        }

        trackEvent(AdEvent.SKIP, AdEventParams.of(videoPosition));
        showEndPage();
    }

    /**
     * True while the exit dialog or the video tips popup is visible; the reminder's dismiss
     * listener uses it to avoid resuming playback under another popup.
     */
    private boolean isPopupShowing() {
        boolean isExitDialogShow = exitDialog != null && exitDialog.isShowing();
        RelativeLayout videoTipsView = templateView.getVideoTipsView();
        boolean isVideoTipsShow = videoTipsView != null && videoTipsView.getVisibility() == View.VISIBLE;
        return isExitDialogShow || isVideoTipsShow;
    }

}
