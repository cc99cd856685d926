/*
 * Resets an activity's requested screen orientation to unspecified when the app targets API 26 and
 * the activity's theme is translucent or floating. applyOrientationWorkaround checks both
 * conditions, isTranslucentOrFloating gets its answer from reflective calls, and
 * setUnspecifiedOrientation rewrites the ActivityInfo held in a field declared on Activity. Every
 * reflective failure is printed and swallowed, so the orientation stays as it was and the check
 * reports false.
 */
package app.splash;

import app.ui.badge.StringDecoder;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ActivityOrientationHelper {
    public static void setUnspecifiedOrientation(Activity activity) {
        try {

            Field mActivityInfo = Activity.class.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));

            mActivityInfo.setAccessible(true);
            // The ActivityInfo object stored in the field is changed in place rather than
            // replaced.
            ActivityInfo ai = (ActivityInfo) mActivityInfo.get(activity);
            ai.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the fixed orientation of a translucent or floating activity when the app targets API 26.
     */
    public static void applyOrientationWorkaround(Activity activity) {
        // Only an exact match with API 26 qualifies; apps targeting any other level skip the
        // reflective check entirely.
        if (activity.getApplicationInfo().targetSdkVersion == Build.VERSION_CODES.O
                && isTranslucentOrFloating(activity)) {
            setUnspecifiedOrientation(activity);
        }
    }

    public static boolean isTranslucentOrFloating(Activity activity) {
        boolean isTranslucentOrFloating = false;
        TypedArray ta = null;
        try {

            // Styleable attribute array looked up by reflection
            Field styleableField = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            styleableField.setAccessible(true);
            int[] styleableRId = (int[]) styleableField.get(null);

            ta = activity.obtainStyledAttributes(styleableRId);
            Method method = ActivityInfo.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    TypedArray.class);
            method.setAccessible(true);
            isTranslucentOrFloating = (boolean) method.invoke(null, ta);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The array is recycled even when the reflective call throws; ta stays null if
            // obtainStyledAttributes was never reached.
            if (ta != null) {
                ta.recycle();
            }
        }
        return isTranslucentOrFloating;
    }
}
