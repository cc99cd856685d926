// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): the ad SDK’s resources by name, in the app’s package (0 when there is none).
package com.miui.zeus.mimo.sdk;

import android.content.Context;

public class ResourceIds {
    private static int find(String name, String type) {
        Context context = AppContext.getContext();
        if (context == null || name == null || name.isEmpty()) {
            return 0;
        }
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getId(String name) {
        return find(name, "id");
    }

    public static int getLayoutId(String name) {
        return find(name, "layout");
    }

    public static int getDrawableId(String name) {
        return find(name, "drawable");
    }

    public static int getResourceId(String name) {
        return find(name, "string");
    }
}
