// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): counts down a picture ad’s time.
package com.miui.zeus.mimo.sdk;

import android.os.CountDownTimer;

public class PictureLooperTimer {
    public interface Callback {
        void onTick(long remainTime);

        void onFinish();
    }

    private final long interval;
    private final Callback callback;
    private long remaining;
    private CountDownTimer timer;

    public PictureLooperTimer(long duration, long interval, Callback callback) {
        this.remaining = duration;
        this.interval = interval;
        this.callback = callback;
    }

    public void start() {
        cancel();
        timer = new CountDownTimer(remaining, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                remaining = millisUntilFinished;
                callback.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                remaining = 0;
                callback.onFinish();
            }
        };
        timer.start();
    }

    public void pause() {
        cancel();
    }

    public void resume() {
        if (remaining > 0) {
            start();
        }
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
