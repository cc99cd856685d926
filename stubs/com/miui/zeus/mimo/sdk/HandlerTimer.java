// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): a repeating task on the main thread.
package com.miui.zeus.mimo.sdk;

import android.os.Handler;
import android.os.Looper;

public class HandlerTimer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable tick;

    public void schedule(long delay, final long period, final Runnable task) {
        cancel();
        tick = new Runnable() {
            @Override
            public void run() {
                task.run();
                handler.postDelayed(this, period);
            }
        };
        handler.postDelayed(tick, delay);
    }

    public void cancel() {
        if (tick != null) {
            handler.removeCallbacks(tick);
            tick = null;
        }
    }
}
