/*
 * Looks up resource identifiers and generated class fields of the running app by name. The layout,
 * view and drawable helpers defer to ResourceLookup, while the other typed helpers funnel into
 * getResourceIdOfType, which takes the context's package name and goes through getIdentifier and
 * getResourcesForPackage, so ids resolve against Resources fetched from the PackageManager. That
 * path returns -1 for a null context, empty input or an unknown package, while
 * Resources.getIdentifier gives 0 for a name that is not found. getFieldInt and
 * getStaticIntArrayField read public static fields reflectively from a class named by the package
 * name plus a suffix.
 */
package app.splash;

import app.ui.badge.StringDecoder;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.TextUtils;

import java.lang.reflect.Field;

import app.ui.badge.ResourceLookup;

public class ResourceIds {
    public static int getLayoutId(Context context, String name) {
        return ResourceLookup.findResourceId(context, name, "layout");
    }

    public static int getViewId(Context context, String name) {
        return ResourceLookup.findResourceId(context, name, "id");
    }

    // A drawable that is not there is 0, which setBackgroundResource takes as "none"
    public static int getDrawableId(Context context, String name) {
        return Math.max(0, ResourceLookup.findResourceId(context, name, "drawable"));
    }

    /**
     * Same result as getDrawableId, including the clamp to 0.
     */
    public static int getFallbackDrawableId(Context context, String name) {
        return getDrawableId(context, name);
    }


    public static PackageManager getPackageManager(Context context) {
        // Returning null lets getResourcesForPackage skip the lookup instead of throwing.
        if (context == null) {
            return null;
        }
        return context.getPackageManager();
    }

    public static int getResourceId(Context context, String resourceName) {
        return getResourceIdOfType(context, resourceName,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static int getColorId(Context context, String resourceName) {
        return getResourceIdOfType(context, resourceName,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static int getDimenId(Context context, String resourceName) {
        return getResourceIdOfType(context, resourceName,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static int getResourceIdOfTypeC(Context context, String resourceName) {
        return getResourceIdOfType(context, resourceName,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static int getResourceIdOfTypeD(Context context, String resourceName) {
        return getResourceIdOfType(context, resourceName,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static int getResourceIdOfTypeE(Context context, String resourceName) {
        return getResourceIdOfType(context, resourceName,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static int getResourceIdOfTypeF(Context context, String resourceName) {
        return getResourceIdOfType(context, resourceName, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static int getStringId(Context context, String resourceName) {
        return getResourceIdOfType(context, resourceName,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static int getResourceIdOfTypeH(Context context, String resourceName) {
        return getResourceIdOfType(context, resourceName, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static int getResourceIdOfType(Context context, String resourceName, String resourceType) {
        // A null context gives -1, while a valid lookup of a missing name yields 0 from
        // Resources.getIdentifier, so callers can see two different failure values.
        if (context == null) {
            return -1;
        }
        String packageName = context.getPackageName();
        return getIdentifier(context, resourceName, resourceType, packageName);
    }

    public static int getIdentifier(Context context, String resourceName, String resourceType, String packageName) {
        // Stays -1 unless every argument is present and the package's Resources could be loaded.
        int resourceId = -1;
        if ((context != null)
                && !TextUtils.isEmpty(resourceName)
                && !TextUtils.isEmpty(resourceType)
                && !TextUtils.isEmpty(packageName)) {
            Resources resources = getResourcesForPackage(context, packageName);
            if (resources != null) {
                resourceId = resources.getIdentifier(resourceName, resourceType, packageName);
            }
        }
        return resourceId;
    }

    public static Resources getResourcesForPackage(Context context, String packageName) {
        try {
            PackageManager pm = getPackageManager(context);
            if (pm != null) {
                // Loading Resources by package name can throw NameNotFoundException; it is printed
                // and turned into null.
                return pm.getResourcesForApplication(packageName);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads a public static int field of a class inside the app's package; 0 if it is not found.
     */
    public static int getFieldInt(Context context, String fieldName) {
        try {
            // Catching Throwable also covers a missing class, a matching field that is not an int,
            // and class loading errors; each ends with a printed trace and 0.
            Class<?> rClass = Class.forName(context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // getFields lists only public fields, inherited ones included, and the first name
            // match wins.
            for (Field field : rClass.getFields()) {
                if (field.getName().equals(fieldName)) {
                    return (Integer) field.get(null);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static int[] getStyleableArray(Context context, String fieldName) {
        return getStaticIntArrayField(context, fieldName);
    }

    /**
     * Reads a public static int[] field of a class inside the app's package; null if it is not found.
     */
    public static int[] getStaticIntArrayField(Context context, String fieldName) {
        try {
            String packageName = context.getPackageName();
            String className = StringDecoder.decode(
                    new byte[]{-105, -44, 125, 8, 47, 88, -67, -123, -40, -28, 53, 30}, new byte[]{});
            // The class name is the package name followed by the suffix returned by StringDecoder;
            // a matching field that is not int[] fails the cast and, like any other error, gives
            // null.
            Class<?> rClass = Class.forName(packageName + className);
            for (Field field : rClass.getFields()) {
                if (field.getName().equals(fieldName)) {
                    return (int[]) field.get(null);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }
}
