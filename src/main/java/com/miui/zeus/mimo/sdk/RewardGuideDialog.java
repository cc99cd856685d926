/*
 * Shows a guide overlay over a reward ad's card. After the base show, it picks the card layout or
 * the download view from the template view and highlights it, with corner radii chosen by the
 * template type's download-button corner style. It also attaches a RewardVideoMaskCView carrying
 * the two guide texts. The Guide built by GuideBuilder is kept in guideHelper so that dismiss, or
 * a later show, can remove it. The listener learns of show and dismiss through the guide's
 * visibility callbacks and is cleared by dismiss after being notified.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.ad.reward.RewardTemplatePType;
import com.miui.zeus.mimo.sdk.ad.reward.view.RewardTemplateImgP1View;
import com.miui.zeus.mimo.sdk.ad.reward.view.RewardVideoMaskCView;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.android.AndroidUtils;
import com.miui.zeus.mimo.sdk.view.guide.GuideBuilder;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

public class RewardGuideDialog extends BaseGuideDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Guide now on screen, or null; replaced by each show that passes all checks and cleared by
     * dismiss.
     */
    private Guide guideHelper;
    /**
     * Set only after every check in show has passed, and cleared by dismiss once it has been
     * notified.
     */
    private BaseGuideDialog.GuideListener listener;

    @Override // com.miui.zeus.mimo.sdk.BaseGuideDialog
    public void dismiss() {
        // When PatchProxy reports the call as supported, the method returns before anything below
        // runs.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1269, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Base dismiss runs first, then the guide is removed, then the listener is notified and
        // dropped, so a later dismiss finds it null.
        super.dismiss();
        Guide guide = this.guideHelper;
        if (guide != null) {
            guide.dismiss();
            this.guideHelper = null;
        }
        BaseGuideDialog.GuideListener currentListener = this.listener;
        if (currentListener != null) {
            currentListener.onDismiss();
            this.listener = null;
        }
    }

    @Override // com.miui.zeus.mimo.sdk.BaseGuideDialog
    public void show(Activity activity, BaseAdInfo baseAdInfo, RewardTemplateView rewardTemplateView, BaseGuideDialog.GuideListener guideListener) {
        View cardView;
        if (PatchProxy.proxy(new Object[]{activity, baseAdInfo, rewardTemplateView, guideListener}, this, changeQuickRedirect, false, 1268, new Class[]{Activity.class, BaseAdInfo.class, RewardTemplateView.class, BaseGuideDialog.GuideListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base show runs before the null checks, so it also gets null arguments; any check
        // that fails below leaves no guide and no listener set.
        super.show(activity, baseAdInfo, rewardTemplateView, guideListener);
        if (activity == null || baseAdInfo == null || rewardTemplateView == null) {
            return;
        }
        // A template with no RewardTemplatePType gets no guide.
        RewardTemplatePType type = RewardTemplatePType.typeOf(baseAdInfo);
        if (type == null) {
            return;
        }
        // The P1 image template highlights its card layout; any other template view highlights its
        // download view.
        if (rewardTemplateView instanceof RewardTemplateImgP1View) {
            cardView = rewardTemplateView.getBRCardLayout();
        } else {
            cardView = rewardTemplateView.getBRCardDownloadView();
        }
        if (cardView == null) {
            return;
        }
        // createView reads entries 0 and 1, so a non-null result needs at least two entries.
        final String[] guideTexts = getGuideTexts(baseAdInfo);
        if (guideTexts == null) {
            return;
        }
        // A guide left from an earlier show is removed before a new one is built.
        this.listener = guideListener;
        Guide guide = this.guideHelper;
        if (guide != null) {
            guide.dismiss();
            this.guideHelper = null;
        }
        // Style 0 rounds all four corners at 72.7 dp, style 1 only the bottom two at 13.1 dp, and
        // style 2 all four at 13.1 dp; any other value leaves square corners. At density 2, 13.1
        // dp is about 26 px.
        int cornerStyle = type.getDownloadBtnCornerStyle();
        int topLeftRadius = 0;
        int topRightRadius = 0;
        int bottomLeftRadius = 0;
        int bottomRightRadius = 0;
        if (cornerStyle == 0) {
            topLeftRadius = AndroidUtils.dp2px(activity, 72.7f);
            topRightRadius = topLeftRadius;
            bottomLeftRadius = topRightRadius;
            bottomRightRadius = bottomLeftRadius;
        } else if (cornerStyle == 1) {
            bottomLeftRadius = AndroidUtils.dp2px(activity, 13.1f);
            bottomRightRadius = bottomLeftRadius;
        } else if (cornerStyle == 2) {
            topLeftRadius = AndroidUtils.dp2px(activity, 13.1f);
            topRightRadius = topLeftRadius;
            bottomLeftRadius = topRightRadius;
            bottomRightRadius = bottomLeftRadius;
        }
        GuideBuilder guideBuilder = new GuideBuilder();
        // Final copy so the anonymous component can read the card's measured width when the guide
        // creates its view.
        final View view = cardView;
        // Zero padding and zero offset size the highlight to the card's own bounds.
        guideBuilder.setTargetView(cardView).setAlpha(150).setHighlightPadding(0).setOverlayTarget(true).setOutsideTouchable(true).setHighlightCorners(topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius).setHighlightOffset(0);
        guideBuilder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.miui.zeus.mimo.sdk.view.guide.GuideBuilder.OnVisibilityChangedListener
            public void onShown() {
                // Reads the dialog's listener at callback time, so a listener already cleared by
                // dismiss is not called.
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1270, new Class[0], Void.TYPE).isSupported || RewardGuideDialog.this.listener == null) {
                    return;
                }
                RewardGuideDialog.this.listener.onShow();
            }

            @Override // com.miui.zeus.mimo.sdk.view.guide.GuideBuilder.OnVisibilityChangedListener
            public void onDismiss() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1271, new Class[0], Void.TYPE).isSupported || RewardGuideDialog.this.listener == null) {
                    return;
                }
                RewardGuideDialog.this.listener.onDismiss();
            }
        });
        guideBuilder.addComponent(new GuideComponent() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.miui.zeus.mimo.sdk.GuideComponent
            public View createView(ViewGroup viewGroup) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup}, this, changeQuickRedirect, false, 1272, new Class[]{ViewGroup.class}, View.class);
                if (result.isSupported) {
                    return (View) result.result;
                }
                // Mask width is capped at the card's measured width, which is non-zero only after
                // the card has been laid out.
                RewardVideoMaskCView maskView = RewardVideoMaskCView.create(viewGroup);
                maskView.setTexts(guideTexts[0], guideTexts[1]);
                maskView.setMaxWith(view.getMeasuredWidth());
                return maskView;
            }

            @Override // com.miui.zeus.mimo.sdk.GuideComponent
            public int getFitPosition() {
                // Placement values and zero offsets are fixed and passed to GuideBuilder as they
                // stand.
                return 32;
            }

            @Override // com.miui.zeus.mimo.sdk.GuideComponent
            public int getOffsetX() {
                return 0;
            }

            @Override // com.miui.zeus.mimo.sdk.GuideComponent
            public int getOffsetY() {
                return 0;
            }

            @Override // com.miui.zeus.mimo.sdk.GuideComponent
            public int getAnchor() {
                return 2;
            }
        });
        // Stored before show so that dismiss can reach this guide while it is on screen.
        Guide newGuide = guideBuilder.createGuide();
        this.guideHelper = newGuide;
        newGuide.show(activity);
    }
}
