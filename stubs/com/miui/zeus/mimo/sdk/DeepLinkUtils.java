// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): opens a link in the app that handles it.
package com.miui.zeus.mimo.sdk;

import android.content.Context;

public class DeepLinkUtils {
    public static boolean safeOpenDeepLink(Context context, String link) {
        return DeepLinkOpener.open(context, link);
    }
}
