// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): opens a link in the app that handles it.
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class DeepLinkOpener {
    public static boolean open(Context context, String link) {
        if (context == null || link == null || link.isEmpty()) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
