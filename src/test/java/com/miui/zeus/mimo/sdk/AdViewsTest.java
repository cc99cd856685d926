package com.miui.zeus.mimo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AdViewsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static BaseAdInfo pictureAd() {
        BaseAdInfo info = new BaseAdInfo();
        info.setUpId("up");
        info.setTitle("title");
        info.setSummary("summary");
        info.setAdPictureLooperDuration(3000);
        return info;
    }

    @Test
    public void theInterstitialBindsAPictureAdToItsTemplate() {
        AppContext.set(activity);
        InterstitialAdView view = new InterstitialAdView(activity);
        final boolean[] created = {false};
        view.setInterstitialViewCreateListener(v -> created[0] = true);
        view.setAdInfo(activity, pictureAd());
        ShadowLooper.idleMainLooper();
        assertTrue(view.getChildCount() > 0);
        view.pause();
        view.resume();
        view.destroy();
    }

    @Test
    public void theRewardViewBindsAnAd() {
        AppContext.set(activity);
        RewardVideoView view = new RewardVideoView(activity);
        view.setAdInfo(pictureAd(), "pos");
        ShadowLooper.idleMainLooper();
        assertTrue(view.getChildCount() > 0);
        view.pause();
        view.resume();
        view.destroy();
    }

    @Test
    public void smallParts() throws Exception {
        AppContext.set(activity);
        // the click-area tag's id name is hidden: no tag id, and Android refuses tag id 0
        View v = new View(activity);
        try {
            ClickAreaResolver.setClickAreaType(v, ClickAreaType.TYPE_PICTURE);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        assertNull(ClickAreaResolver.findView(new FrameLayout(activity), 42));

        // a package install that an ad started is handed to the tracker
        BaseAdInfo info = pictureAd();
        info.setPackageName("com.test.game");
        info.setDownloadStartTime(System.currentTimeMillis());
        InstallTracker.getInstance().track("com.test.game", info);
        new InstallReceiver().onReceive(activity, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.test.game")));
        assertTrue(InstallTracker.getInstance().installTime("com.test.game") != null);

        // the class-loader field names are hidden
        File dex = new File(activity.getCacheDir(), "a.dex");
        dex.createNewFile();
        try {
            DexInstaller.installDex(getClass().getClassLoader(), dex);
            fail();
        } catch (Throwable expected) {
        }

        ScaleAnimator animator = new ScaleAnimator(true);
        animator.animate(v);
        assertTrue(animator.getAnimatorSet().getChildAnimations().size() > 0);

        assertNull(LocationHolder.getInstance().getLastLocation());

        // the reward guide shows over a picture template and goes
        final java.util.List<String> guide = new java.util.ArrayList<>();
        RewardGuideDialog dialog = new RewardGuideDialog();
        dialog.show(activity, pictureAd(), new com.miui.zeus.mimo.sdk.ad.reward.view.RewardTemplateImgP1View(activity),
                new BaseGuideDialog.GuideListener() {
                    @Override
                    public void onShow() {
                        guide.add("show");
                    }

                    @Override
                    public void onDismiss() {
                        guide.add("dismiss");
                    }
                });
        ShadowLooper.idleMainLooper();
        dialog.dismiss();
        assertEquals("dismiss", guide.get(guide.size() - 1));
    }
}
