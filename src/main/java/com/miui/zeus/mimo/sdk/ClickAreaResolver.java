/*
 * Finds or inflates views and records markers on them as view tags: a click-area type, a boolean
 * flag and a floating-layer marker, each under its own tag id, plus a check of how much of a view
 * is on screen. Every method first hands its arguments, a per-method number and the declared
 * parameter and return types to PatchProxy.proxy with changeQuickRedirect. When the returned
 * result reports isSupported, that result is returned and the body below is skipped. The find and
 * inflate overloads funnel into one worker each, and given a non-null ClickAreaType they store it
 * on the resulting view through setClickAreaType, where getClickAreaType can read a String tag
 * back.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

public class ClickAreaResolver {

    /**
     * Passed as the redirect argument to every PatchProxy.proxy call in the class; the code here
     * only reads it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static <T extends View> T findView(Activity activity, int id) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity, id}, null, changeQuickRedirect, true, 2741,
                new Class[]{Activity.class, Integer.TYPE}, View.class);
        // The cast to the caller's T is unchecked, so a view of another class fails with
        // ClassCastException at the caller's assignment rather than here; an id that is not found
        // yields null.
        return proxy.isSupported ? (T) proxy.result : (T) activity.findViewById(id);
    }

    public static <T extends View> boolean isFlagged(T viewHolder) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewHolder}, null, changeQuickRedirect, true, 2748,
                new Class[]{View.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (viewHolder == null) {
            return false;
        }
        // The tag id is looked up from a string key through ResourceIds rather than taken from a
        // constant.
        Object tag = viewHolder.getTag(ResourceIds.getId(mimo_1011.s.s.s.d(new byte[]{}, "")));
        // Only a String tag is parsed; a tag stored as a Boolean object, or no tag, reads as
        // false.
        if (!(tag instanceof String)) {
            return false;
        }
        try {
            // Boolean.parseBoolean ignores case, so "true" and "TRUE" give true while "yes" or "1"
            // give false.
            return Boolean.parseBoolean((String) tag);
        } catch (Exception ignored) {
            return false;
        }
    }

    public static boolean isFloatingLayer(View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 2750,
                new Class[]{View.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (view == null) {
            return false;
        }

        try {
            Object tag = view.getTag(Res.mimo_floating_layer_tag);
            // The tag is compared with equals against a fixed string, so an untagged view or one
            // tagged with any other value gives false; markFloatingLayer writes under the same
            // Res.mimo_floating_layer_tag id.
            return mimo_1011.s.s.s.d(new byte[]{}, "").equals(tag);
        } catch (Exception e) {
            // Only the exception message is logged, and the failure is reported as not a floating
            // layer.
            String stackTrace = e.getMessage();
            Logger.debug(mimo_1011.s.s.s.d(new byte[]{}, ""), stackTrace);
            return false;
        }
    }

    public static void markFloatingLayer(View view) {
        if (PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 2749, new Class[]{View.class},
                Void.TYPE).isSupported || view == null) {
            return;
        }

        // Replaces any earlier tag stored under this id.
        view.setTag(Res.mimo_floating_layer_tag, mimo_1011.s.s.s.d(new byte[]{}, ""));
    }

    public static <T extends View> T findViewWithClickArea(Activity activity, int id,
                                                           ClickAreaType clickAreaType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity, id, clickAreaType}, null, changeQuickRedirect,
                true, 2742, new Class[]{Activity.class, Integer.TYPE, ClickAreaType.class}, View.class);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        // Going through findView means that method's own redirect check runs as well; the type is
        // set only when a view was found and a type was given, and otherwise any existing tag is
        // left as it was.
        T view = findView(activity, id);
        if (view != null && clickAreaType != null) {
            setClickAreaType(view, clickAreaType);
        }
        return view;
    }

    public static <T extends View> T findView(View parent, int id) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, id}, null, changeQuickRedirect, true, 2743,
                new Class[]{View.class, Integer.TYPE}, View.class);
        return proxy.isSupported ? (T) proxy.result : (T) parent.findViewById(id);
    }

    public static <T extends View> T findViewWithClickArea(View parent, int id,
                                                           ClickAreaType clickAreaType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, id, clickAreaType}, null, changeQuickRedirect,
                true, 2744, new Class[]{View.class, Integer.TYPE, ClickAreaType.class}, View.class);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        // Same flow as the Activity overload, but the search is limited to the subtree of parent.
        T view = findView(parent, id);
        if (view != null && clickAreaType != null) {
            setClickAreaType(view, clickAreaType);
        }
        return view;
    }

    public static <T extends View> void setClickAreaType(T viewHolder, ClickAreaType clickAreaType) {
        if ((PatchProxy.proxy(new Object[]{viewHolder, clickAreaType}, null, changeQuickRedirect, true, 2745,
                new Class[]{View.class, ClickAreaType.class}, Void.TYPE).isSupported) ||
                viewHolder == null || clickAreaType == null) {
            return;
        }
        // Stores the value of getTag(); getClickAreaType reads it back only if it is a String. A
        // null view or type leaves the view unchanged.
        viewHolder.setTag(ResourceIds.getId(mimo_1011.s.s.s.d(new byte[]{}, "")), clickAreaType.getTag());
    }

    public static <T extends View> ClickAreaType getClickAreaType(T viewHolder) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewHolder}, null, changeQuickRedirect, true, 2746,
                new Class[]{View.class}, ClickAreaType.class);
        if (proxy.isSupported) {
            return (ClickAreaType) proxy.result;
        }
        if (viewHolder == null) {
            return null;
        }
        Object tag = viewHolder.getTag(ResourceIds.getId(mimo_1011.s.s.s.d(new byte[]{}, "")));
        if (!(tag instanceof String)) {
            return null;
        }
        // What comes back for a string that matches no type is decided by ClickAreaType.typeOf.
        return ClickAreaType.typeOf((String) tag);
    }

    public static <T extends View> void setFlag(T viewHolder, boolean flag) {
        // The boolean is handed to the proxy boxed as a Byte, 1 for true and 0 for false, while
        // the signature array names Boolean.TYPE.
        if (PatchProxy.proxy(new Object[]{viewHolder, new Byte(flag ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 2747,
                new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Requires a non-null view; the flag is stored as the String "true" or "false", which
        // isFlagged parses back.
        viewHolder.setTag(ResourceIds.getId(mimo_1011.s.s.s.d(new byte[]{}, "")), String.valueOf(flag));
    }

    public static boolean isVisibleRatio(View view, double visibleRatio) {
        PatchProxyResult proxy = PatchProxy
                .proxy(new Object[]{view, new Double(visibleRatio)}, null, changeQuickRedirect, true, 2751,
                        new Class[]{View.class, Double.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (view == null) {
            return false;
        }

        // isShown is false when this view or any ancestor is not VISIBLE, or when the view is not
        // attached to a window.
        if (!view.isShown()) {
            return false;
        }

        Rect rect = new Rect();
        // getGlobalVisibleRect fills rect with the on-screen part of the view and returns false
        // when no part is visible.
        if (!view.getGlobalVisibleRect(rect)) {
            return false;
        }

        int measuredWidth = view.getMeasuredWidth();
        int measuredHeight = view.getMeasuredHeight();
        // Only height is compared, while width just has to be positive. Example: with a measured
        // height of 200 and a ratio of 0.5, a visible rect 120 tall passes and one 80 tall fails.
        // A view that has not been measured has size 0 and fails.
        return measuredHeight > 0 && measuredWidth > 0 &&
                (rect.bottom - rect.top) >= measuredHeight * visibleRatio;
    }

    public static View inflateView(ViewGroup root, int id) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{root, id}, null, changeQuickRedirect, true, 2752,
                new Class[]{ViewGroup.class, Integer.TYPE}, View.class);
        // attachToRoot is false, so root only supplies layout params and the new view comes back
        // unattached.
        return proxy.isSupported ? (View) proxy.result : inflateView(root, id, false, null);
    }

    public static View inflateView(ViewGroup root, int id, ClickAreaType clickAreaType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{root, id, clickAreaType}, null, changeQuickRedirect,
                true, 2753, new Class[]{ViewGroup.class, Integer.TYPE, ClickAreaType.class}, View.class);
        // Same as the two-argument form, but the inflated view is also tagged with the given type.
        return proxy.isSupported ? (View) proxy.result : inflateView(root, id, false, clickAreaType);
    }

    public static View inflateView(ViewGroup root, int id, boolean attachToRoot) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{root, id, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect,
                true, 2754, new Class[]{ViewGroup.class, Integer.TYPE, Boolean.TYPE}, View.class);
        return proxy.isSupported ? (View) proxy.result : inflateView(root, id, attachToRoot, null);
    }

    public static View inflateView(ViewGroup root, int id, boolean attachToRoot, ClickAreaType clickAreaType) {
        PatchProxyResult proxy = PatchProxy
                .proxy(new Object[]{root, id, new Byte(attachToRoot ? (byte) 1 : (byte) 0), clickAreaType}, null, changeQuickRedirect, true, 2755,
                        new Class[]{ViewGroup.class, Integer.TYPE, Boolean.TYPE, ClickAreaType.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // root must be non-null because its context is read. With attachToRoot true the inflater
        // returns root itself, so the click-area type is then set on root rather than on the
        // inflated layout.
        View view = LayoutInflater.from(root.getContext()).inflate(id, root, attachToRoot);
        if (view != null && clickAreaType != null) {
            setClickAreaType(view, clickAreaType);
        }
        return view;
    }

    public static View inflateView(Context context, int id) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, id}, null, changeQuickRedirect, true, 2756,
                new Class[]{Context.class, Integer.TYPE}, View.class);
        // Delegates with a null root, so the inflated view gets no parent layout params and is not
        // attached.
        return proxy.isSupported ? (View) proxy.result : inflateView(context, id, null, null);
    }

    public static View inflateView(Context context, int id, ClickAreaType clickAreaType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, id, clickAreaType}, null, changeQuickRedirect,
                true, 2757, new Class[]{Context.class, Integer.TYPE, ClickAreaType.class}, View.class);
        return proxy.isSupported ? (View) proxy.result : inflateView(context, id, null, clickAreaType);
    }

    public static View inflateView(Context context, int id, ViewGroup root) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, id, root}, null, changeQuickRedirect, true,
                2758, new Class[]{Context.class, Integer.TYPE, ViewGroup.class}, View.class);
        return proxy.isSupported ? (View) proxy.result : inflateView(context, id, root, null);
    }

    public static View inflateView(Context context, int id, ViewGroup root, ClickAreaType clickAreaType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, id, root, clickAreaType}, null,
                changeQuickRedirect, true, 2759,
                new Class[]{Context.class, Integer.TYPE, ViewGroup.class, ClickAreaType.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // The two-argument inflate attaches the layout and returns root whenever root is non-null,
        // so the type tag then lands on root; with a null root the inflated view itself is
        // returned and tagged.
        View view = LayoutInflater.from(context).inflate(id, root);
        if (view != null && clickAreaType != null) {
            setClickAreaType(view, clickAreaType);
        }
        return view;
    }
}
