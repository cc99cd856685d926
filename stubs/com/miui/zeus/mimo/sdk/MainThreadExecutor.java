// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): runs work on the main thread.
package com.miui.zeus.mimo.sdk;

public class MainThreadExecutor {
    public static void post(Runnable runnable) {
        AppContext.getMainHandler().post(runnable);
    }

    public static void execute(Runnable runnable) {
        post(runnable);
    }
}
