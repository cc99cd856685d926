/*
 * Animates two float properties of a view from 0 to 1 together, shaping progress with a piecewise
 * interpolator. The inward flag changes only the curve for inputs below 0.48.
 */
package com.miui.zeus.mimo.sdk;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.view.View;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import mimo_1011.text.codec.StringDecoder;

public class ScaleAnimator extends BaseAnimator {
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean inward;

    public ScaleAnimator(boolean inward) {
        this.inward = inward;
        setDuration(1250L);
        setRepeatCount(-1);
        setRepeatMode(1);
    }

    @Override
    public void animate(View target) {
        if (PatchProxy.proxy(new Object[]{target}, this, changeQuickRedirect, false, 1838, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both ObjectAnimators run on the same target inside the shared set, so the interpolator
        // set next shapes both.
        getAnimatorSet().playTogether(ObjectAnimator.ofFloat(target, StringDecoder.decode(new byte[0], ""), 0.0f, 1.0f), ObjectAnimator.ofFloat(target, StringDecoder.decode(new byte[0], ""), 0.0f, 1.0f));
        getAnimatorSet().setInterpolator(new TimeInterpolator() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Piecewise curve; when inward, the first stages grow from 0 instead of staying near 1.
            @Override
            public float getInterpolation(float input) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Float(input)}, this, changeQuickRedirect, false, 1839, new Class[]{Float.TYPE}, Float.TYPE);
                if (proxy.isSupported) {
                    return ((Float) proxy.result).floatValue();
                }
                // Example: at input 0.1, inward returns 0 and outward returns 1.
                if (((double) input) < 0.24d) {
                    return ScaleAnimator.isInward(ScaleAnimator.this) ? 0.0f : 1.0f;
                } else if (((double) input) >= 0.24d && ((double) input) < 0.48d) {
                    // Example at input 0.48: inward gives 0.24*4.583 ≈ 1.1 and outward gives 1 +
                    // 0.24*0.042 ≈ 1.01.
                    return ScaleAnimator.isInward(ScaleAnimator.this) ? (input - 0.24f) * 4.583f : (input - 0.24f) * 0.042f + 1.0f;
                } else if (((double) input) < 0.48d || input >= 0.664f) {
                    // [0.664, 0.8) rises from 0.93 to about 1.04; [0.8, 0.88) falls from 1.04 to
                    // about 0.955; [0.88, 1.0] climbs from 0.964 to 1.0; input above 1.0 is
                    // returned unchanged.
                    return (input < 0.664f || input >= 0.8f) ? (input < 0.8f || input >= 0.88f) ? (input < 0.85f || input > 1.0f) ? input : (input - 0.85f) * 0.3f + 0.955f : (0.8f - input) * 1.06f + 1.04f : (input - 0.664f) * 0.81f + 0.93f;
                } else {
                    // Falls from 1.1 at 0.48 to 1.1 - 0.184*0.924 ≈ 0.93 at 0.664, where the next
                    // piece starts.
                    return (0.48f - input) * 0.924f + 1.1f;
                }
            }
        });
    }

    /**
     * Static accessor that the anonymous interpolator uses to read the private flag of its outer
     * instance.
     */
    public static boolean isInward(ScaleAnimator animator) {
        return animator.inward;
    }
}
