// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): a view animation made of an AnimatorSet.
package com.miui.zeus.mimo.sdk;

import android.animation.AnimatorSet;
import android.view.View;

public abstract class BaseAnimator {
    private final AnimatorSet animatorSet = new AnimatorSet();
    private long duration = 500;
    private int repeatCount;
    private int repeatMode;

    public AnimatorSet getAnimatorSet() {
        return animatorSet;
    }

    public BaseAnimator setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public BaseAnimator setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
        return this;
    }

    public BaseAnimator setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
        return this;
    }

    public abstract void animate(View view);

    public void start(View view) {
        animate(view);
        animatorSet.setDuration(duration);
        animatorSet.start();
    }
}
