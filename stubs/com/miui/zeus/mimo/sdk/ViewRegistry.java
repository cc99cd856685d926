// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): the ad views alive now.
package com.miui.zeus.mimo.sdk;

import android.view.View;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class ViewRegistry {
    private static final ViewRegistry instance = new ViewRegistry();
    private final Set<View> views = new CopyOnWriteArraySet<>();

    public static ViewRegistry getInstance() {
        return instance;
    }

    public void register(View view) {
        views.add(view);
    }

    public void unregister(View view) {
        views.remove(view);
    }
}
