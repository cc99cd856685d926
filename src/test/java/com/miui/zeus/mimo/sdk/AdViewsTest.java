/*
 * Exercises MiMo SDK views under Robolectric. RewardVideoView and InterstitialAdView are given a
 * BaseAdInfo built by the test, and every listener callback appends a word to the shared heard
 * list, which is then compared in order with an expected sequence. Video ads point at an empty
 * cache file, and ShadowMediaPlayer is told to answer for it with a duration or an IOException.
 * AppContext.set runs before each view is built. smallParts then checks ClickAreaResolver,
 * InstallTracker, DexInstaller, ScaleAnimator and RewardGuideDialog one after another.
 */
package com.miui.zeus.mimo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.hn.union.ad.sdk.Wait;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.view.MimoShakeView;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

@RunWith(RobolectricTestRunner.class)
public class AdViewsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * JUnit builds a new instance for each test, so every test starts with an empty list.
     */
    private final List<String> heard = new ArrayList<>();

    /**
     * The file stays empty; ShadowMediaPlayer is told how to answer for its data source. A
     * positive duration plays for that many milliseconds, and zero or less makes the player throw
     * an IOException for that source. For example, videoAd(5000) plays for 5 s and videoAd(0)
     * fails.
     */
    private BaseAdInfo videoAd(int durationMs) throws IOException {
        File video = new File(activity.getCacheDir(), "ad.mp4");
        video.createNewFile();
        DataSource source = DataSource.toDataSource(activity, Uri.fromFile(video));
        if (durationMs > 0) {
            ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(durationMs, 0));
        } else {
            ShadowMediaPlayer.addException(source, new IOException("unplayable"));
        }
        BaseAdInfo info = new BaseAdInfo();
        info.setUpId("up");
        info.setTitle("title");
        info.setVideoAd(true);
        info.setVerticalAd(true);
        info.setVideoLocalFile(video);
        return info;
    }

    private RewardVideoView playReward(BaseAdInfo info) {
        AppContext.set(activity);
        RewardVideoView view = new RewardVideoView(activity);
        activity.setContentView(view);
        view.setRewardVideoAdViewListener(new RewardAdViewListener() {
            public void onAdPresent() {
                heard.add("present");
            }

            public void onAdClick() {
                heard.add("click");
            }

            public void onAdDismissed() {
                heard.add("dismissed");
            }

            public void onVideoStart() {
                heard.add("start");
            }

            public void onVideoPause() {
                heard.add("pause");
            }

            public void onVideoComplete() {
                heard.add("complete");
            }

            public void onVideoSkip() {
                heard.add("skip");
            }

            public void onPicAdEnd() {
                heard.add("picEnd");
            }

            public void onReward() {
                heard.add("reward");
            }

            public void onAdFailed(String message) {
                heard.add("failed");
            }
        });
        // setAdInfo starts playback; idling runs the posted start, so present and start are heard
        // before this helper returns.
        view.setAdInfo(info, "pos");
        ShadowLooper.idleMainLooper();
        return view;
    }

    @Test
    public void aRewardVideoPlaysToItsEndRewardsAndClosesFromItsEndPage() throws Exception {
        RewardVideoView view = playReward(videoAd(5000));
        assertEquals(Arrays.asList("present", "start"), heard);

        // back while the video plays: the player is told to watch on
        assertFalse(view.onBackPressed());
        assertEquals(activity.getString(com.solrivel.union.hnunionsdkdemo.R.string.mimo_reward_video_press_back_msg),
                ShadowToast.getTextOfLatestToast());

        // Six seconds covers the 5000 ms video, so complete and then reward arrive in that order.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("present", "start", "complete", "reward"), heard);

        // the end page is up: back now closes the ad
        assertTrue(view.onBackPressed());
        assertEquals("dismissed", heard.get(heard.size() - 1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anUnplayableRewardVideoClosesWithoutAReward() throws Exception {
        playReward(videoAd(0));
        // The IOException means no present, start or reward is heard; the view goes straight to
        // dismissed.
        assertEquals(Arrays.asList("dismissed"), heard);
    }

    private InterstitialAdView showInterstitial(BaseAdInfo info) {
        AppContext.set(activity);
        InterstitialAdView view = new InterstitialAdView(activity);
        activity.setContentView(view);
        // The create listener fires during setAdInfo, before any show.
        view.setInterstitialViewCreateListener(v -> heard.add("created"));
        view.setOnInteractionEventListener(new InteractionListener() {
            public void onAdShow() {
                heard.add("show");
            }

            public void onAdClick() {
                heard.add("click");
            }

            public void onAdClosed() {
                heard.add("closed");
            }

            public void onVideoStart() {
                heard.add("start");
            }

            public void onVideoPause() {
            }

            public void onVideoResume() {
            }

            public void onVideoEnd() {
                heard.add("end");
            }

            public void onAdError(MimoAdError error, AdError detail) {
                heard.add("error");
            }
        });
        // Unlike playReward, there is no idle here; each interstitial test waits in its own way.
        view.setAdInfo(activity, info);
        return view;
    }

    @Test
    public void anInterstitialPictureShowsIsClickedAndCloses() throws Exception {
        // A 40x30 PNG gives the view a real picture to decode for both the image and the icon.
        File picture = new File(activity.getCacheDir(), "ad.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        BaseAdInfo info = new BaseAdInfo();
        info.setUpId("up");
        info.setSummary("summary");
        info.setAppDownloadAd(true);
        info.setImgLocalPath(picture.getPath());
        info.setIconLocalPath(picture.getPath());
        info.setShakeNeed(true);

        InterstitialAdView view = showInterstitial(info);
        assertEquals(Arrays.asList("created"), heard);
        // Image views that are GONE right after setAdInfo are remembered, so that the close
        // control shown later can be told apart from images that were visible all along.
        List<View> hidden = find(view, v -> v instanceof ImageView && v.getVisibility() == View.GONE);

        // the template shows once the picture is decoded and drawn
        View root = view.getChildAt(0);
        // Wait.until polls until the template root becomes VISIBLE, which happens only after the
        // picture is decoded.
        Wait.until(() -> root.getVisibility() == View.VISIBLE);
        // the shake hint pauses and resumes with the host
        MimoShakeView shake = (MimoShakeView) find(view, v -> v instanceof MimoShakeView).get(0);
        view.pause();
        assertTrue(shake.isPaused());
        view.resume();
        assertFalse(shake.isPaused());
        // (the blurred background's click tags its view under a hidden id name, which throws: not that one)
        java.lang.reflect.Field template = InterstitialAdView.class.getDeclaredField("templateView");
        template.setAccessible(true);
        View background = ((InterstitialTemplateView) template.get(view))
                .getImageVideoContainerBgView();
        // This picks the first bitmap image with a click listener, other than the background; its
        // click produces click followed by closed.
        find(view, v -> v instanceof ImageView && ((ImageView) v).getDrawable() instanceof BitmapDrawable
                && v.hasOnClickListeners() && v != background).get(0).performClick();
        assertEquals(Arrays.asList("created", "click", "closed"), heard);

        // the close button that was hidden shows
        find(view, v -> hidden.contains(v) && v.getVisibility() == View.VISIBLE).get(0).performClick();
        assertEquals(Arrays.asList("created", "click", "closed", "closed"), heard);
        view.destroy();
    }

    @Test
    public void anInterstitialVideoPlaysToItsEndAndCloses() throws Exception {
        InterstitialAdView view = showInterstitial(videoAd(5000));
        // Six seconds of clock play the 5000 ms video through, giving start and then end after
        // created; no show event is heard on this path.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("created", "start", "end"), heard);
        // The first clickable image view in the tree is the close control here, and its click adds
        // closed.
        find(view, v -> v instanceof ImageView && v.hasOnClickListeners()).get(0).performClick();
        assertEquals(Arrays.asList("created", "start", "end", "closed"), heard);
        view.destroy();
    }

    // the views in the tree that pass the test, as a player would find them on screen
    private static List<View> find(View view, Predicate<View> test) {
        // Walks depth-first, parent before children, so the result follows the view tree from the
        // top down.
        List<View> found = new ArrayList<>();
        if (test.test(view)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) view).getChildAt(i), test));
            }
        }
        return found;
    }

    @Test
    public void smallParts() throws Exception {
        AppContext.set(activity);
        View v = new View(activity);
        ClickAreaResolver.markFloatingLayer(v);
        // A view marked as a floating layer is reported as one afterwards.
        assertTrue(ClickAreaResolver.isFloatingLayer(v));
        // the click-area tag's id name is hidden: no tag id, and Android refuses tag id 0
        try {
            ClickAreaResolver.setClickAreaType(v, ClickAreaType.TYPE_PICTURE);
            fail();
        } catch (IllegalArgumentException expected) {
        }

        // a package install that an ad started reaches the tracker through the manifest's receiver
        BaseAdInfo info = new BaseAdInfo();
        info.setPackageName("com.test.game");
        info.setDownloadStartTime(System.currentTimeMillis());
        // The package is tracked with a download start time of now; after ACTION_PACKAGE_ADDED
        // reaches the tracker, it holds an install time for that package.
        InstallTracker.getInstance().track("com.test.game", info);
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.test.game"));
        // the system hands the install to the receiver that the manifest names for it
        for (ResolveInfo receiver : activity.getPackageManager().queryBroadcastReceivers(added, 0)) {
            ((BroadcastReceiver) Class.forName(receiver.activityInfo.name).newInstance()).onReceive(activity, added);
        }
        assertTrue(InstallTracker.getInstance().installTime("com.test.game") != null);

        // the class-loader field names are hidden
        File dex = new File(activity.getCacheDir(), "a.dex");
        dex.createNewFile();
        try {
            // installDex is expected to throw with the test's class loader; catching Throwable
            // covers errors as well as exceptions.
            DexInstaller.installDex(getClass().getClassLoader(), dex);
            fail();
        } catch (Throwable expected) {
        }

        ScaleAnimator animator = new ScaleAnimator(true);
        animator.animate(v);
        // animate must fill the animator set with at least one child animation.
        assertTrue(animator.getAnimatorSet().getChildAnimations().size() > 0);

        // the reward guide shows over a picture template and goes
        info.setTitle("title");
        RewardGuideDialog dialog = new RewardGuideDialog();
        dialog.show(activity, info, new com.miui.zeus.mimo.sdk.ad.reward.view.RewardTemplateImgP1View(activity),
                new BaseGuideDialog.GuideListener() {
                    @Override
                    public void onShow() {
                        heard.add("show");
                    }

                    @Override
                    public void onDismiss() {
                        heard.add("dismiss");
                    }
                });
        // Dismissing right after show gives exactly show and then dismiss, with no looper run in
        // between.
        dialog.dismiss();
        assertEquals(Arrays.asList("show", "dismiss"), heard);
    }
}
