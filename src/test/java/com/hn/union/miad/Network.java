package com.hn.union.miad;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.xiaomi.ad.mediation.StandInAds;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

import java.lang.reflect.Field;

// Puts the adapters in the state the network's start leaves them in, and gives them an ad container
class Network {
    /**
     * Reads a private instance field by name and throws if the field is absent.
     */
    static Object get(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /**
     * Sets a private static field, so there is no owner instance.
     */
    static void set(Class<?> cls, String name, Object value) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    // The process check reads the activity service under a hidden name: the test's machine answers that name
    static void answerHiddenServiceName(Activity activity) {
        ShadowContextImpl context = Shadow.extract(activity.getBaseContext());
        context.setSystemService("", activity.getSystemService(Context.ACTIVITY_SERVICE));
    }

    // The network was started
    static void started(boolean fill) throws Exception {
        set(Entry.class, "sdkInitialized", true);
        Entry.adEnabled = true;
        StandInAds.fill = fill;
        // LOG_TAG is static, so it is cleared on every start.
        AdBase.LOG_TAG.clear();
        set(Interstitial.class, "lastLoadTime", 0L);
        set(Banner.class, "lastShowTime", 0L);
        set(Feed.class, "lastShowTime", 0L);
        set(Feed.class, "lastLoadTime", 0L);
        // no debug marker file: its name is hidden, so the check sees the storage root itself and the adapters then
        // parse a hidden colour, which throws
        set(Banner.class, "debugEnabled", false);
        set(Feed.class, "hasDebugFile", false);
    }

    /**
     * The container fills the root (-1 is MATCH_PARENT), and the root becomes the content view, so
     * views the adapters add are attached to the activity.
     */
    static ViewGroup container(Activity activity) {
        RelativeLayout root = new RelativeLayout(activity);
        RelativeLayout container = new RelativeLayout(activity);
        root.addView(container, new RelativeLayout.LayoutParams(-1, -1));
        activity.setContentView(root);
        answerHiddenServiceName(activity);
        return container;
    }
}
