/*
 * Resolves Android resource ids by name and reads named int and int[] constants by reflection. The
 * typed getters each pass a decoded resource-type name to findResourceId. That method uses the
 * context's own package and delegates to findResourceIdInPackage, which gets the package's
 * Resources through PackageManager and calls getIdentifier. The reflective pair loads a class
 * named by the package name plus a decoded suffix and scans its public fields for an exact name
 * match. Failures look different per path: resource lookups give -1 for bad input or an unknown
 * package, and 0 from getIdentifier for an unknown name. The int reader gives 0 and the array
 * reader null.
 */
package app.ui.badge;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.TextUtils;

import java.lang.reflect.Field;

public class ResourceLookup {
    public static int getResourceId(Context c,String name) {
        return findResourceId(c, name, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private static PackageManager getPackageManager(Context context) {
        if (context == null) {
            return null;
        }
        return context.getPackageManager();
    }

    public static int findResourceId(Context context, String key, String resourceTypeName) {

        // Checked here because getPackageName() on the context is needed before delegating.
        if (context == null) {
            return -1;
        }

        return findResourceIdInPackage(context, key, resourceTypeName, context.getPackageName());
    }

    public static int findResourceIdInPackage(Context context, String key, String resourceTypeName, String pkgName) {

        int resourceId = -1;

        // The do-while(false) lets each failed check break out to the single return with
        // resourceId still -1.
        do {
            if (context == null) {
                break;
            }
            if (TextUtils.isEmpty(key)) {
                break;
            }
            if (TextUtils.isEmpty(resourceTypeName)) {
                break;
            }
            if (TextUtils.isEmpty(pkgName)) {
                break;
            }

            Resources res = getResourcesForPackage(context, pkgName);
            if (res == null) {
                break;
            }


            // getIdentifier returns 0 when no resource of that name and type exists, so 0 also
            // means not found.
            resourceId = res.getIdentifier(key, resourceTypeName, pkgName);


        } while (false);

        return resourceId;
    }

    public static int getColorId(Context context, String resourceKey) {
        return findResourceId(context, resourceKey, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static int getDimenId(Context context, String resourceKey) {
        return findResourceId(context, resourceKey, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static int getResourceIdByKind3(Context context, String resourceKey) {
        return findResourceId(context, resourceKey, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static int getResourceIdByKind4(Context context, String resourceKey) {
        return findResourceId(context, resourceKey, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static int getResourceIdByKind5(Context context, String resourceKey) {
        return findResourceId(context, resourceKey, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static int getResourceIdByKind6(Context context, String resourceKey) {
        return findResourceId(context, resourceKey, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private static Resources getResourcesForPackage(Context context, String pkgName) {

        Resources res = null;

        try {
            PackageManager pm = getPackageManager(context);
            if (pm != null) {
                // Looks up Resources by package name through PackageManager, so any installed
                // package can be searched; an unknown name throws NameNotFoundException, which is
                // logged and leaves null.
                res = pm.getResourcesForApplication(pkgName);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return res;
    }

    public static int getResourceIdByKind7(Context context, String resourceKey) {
        return findResourceId(context, resourceKey, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static int getResourceIdByKind8(Context context, String resourceKey) {
        return findResourceId(context, resourceKey, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Same result as findStaticIntArray, which it calls directly.
     */
    public static int[] getStaticIntArray(Context c,String name) {
        return findStaticIntArray(c,name);
    }

    // Reads a public static int field, by name, from a class in the app's package.
    public static int getStaticIntField(Context c,String name) {

        Class<?> cls = null;
        int result = 0;
        try {
            // A null context throws NullPointerException here; the Throwable catch logs it and 0
            // is returned.
            cls = Class.forName(c.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (Field field : cls.getFields()) {
                if (!field.getName().equals(name)) {
                    continue;
                }
                // Only the first field with a matching name is read; a non-Integer value fails the
                // cast and the catch returns 0.
                result = (Integer) field.get(null);
                break;
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    // Reads a public static int[] field, by name, from a class in the app's package.
    public static int[] findStaticIntArray(Context c,String name) {

        try {
            String packageName = c.getPackageName();
            byte[] classSuffix = {-33, 66, 74, 0, -106, 48, -16, 10, -112, 114, 2, 22};
            // Class.forName throws when no class has that name; the catch logs it and the method
            // returns null.
            Class<?> cls = Class.forName(packageName + StringDecoder.decode(classSuffix, new byte[]{}));
            for (Field field : cls.getFields()) {
                if (!field.getName().equals(name)) {
                    continue;
                }
                // Returns the array held by the field itself, so a caller that changes its
                // elements changes the field's array.
                return (int[]) field.get(null);
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }
}
