// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): short messages.
package com.miui.zeus.mimo.sdk;

import android.widget.Toast;

public class ToastUtil {
    public static void show(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void show(String text, int duration) {
        if (AppContext.getContext() != null) {
            Toast.makeText(AppContext.getContext(), text, duration > Toast.LENGTH_LONG ? Toast.LENGTH_LONG : duration).show();
        }
    }
}
