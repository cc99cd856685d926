// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): the SDK's application context and main-thread handler, set when the SDK starts.
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppContext {
    private static Context context;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void set(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static Context get() {
        return context;
    }

    public static Context getContext() {
        return context;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }
}
