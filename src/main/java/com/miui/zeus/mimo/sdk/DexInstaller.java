/*
 * Adds a dex file to a class loader by reflection, putting it ahead of the entries the loader
 * already holds. installDex checks the file and the API level, then calls one of three nested
 * installers, falling back to an older one when the newer one throws. Each installer's install
 * just forwards to its injectDex. Every method first asks PatchProxy and returns at once when it
 * reports the call as supported. installDex is static synchronized, so calls on the class run one
 * at a time.
 */
package com.miui.zeus.mimo.sdk;

import android.os.Build;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import mimo_1011.text.codec.StringDecoder;

public class DexInstaller {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = StringDecoder.decode(new byte[0], "");

    // Chooses the reflection strategy by API level, falling back to the older one on failure.
    public static synchronized void installDex(ClassLoader loader, File dexFile) throws Throwable {
        // When PatchProxy reports the call as supported, nothing below runs; each method here
        // repeats this guard with its own integer id.
        if (PatchProxy.proxy(new Object[]{loader, dexFile}, null, changeQuickRedirect, true, 2699, new Class[]{ClassLoader.class, File.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or missing file is only logged, and the loader is left unchanged.
        if (dexFile == null || !dexFile.exists()) {
            Logger.info(TAG, StringDecoder.decode(new byte[0], "") + dexFile + StringDecoder.decode(new byte[0], ""));
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1 && getPreviewSdkInt() != 0 || Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            try {
                Api25Installer.install(loader, dexFile);
            } catch (Throwable e) {
                Logger.warn(TAG, StringDecoder.decode(new byte[0], "") + Build.VERSION.SDK_INT + StringDecoder.decode(new byte[0], "") + e.getMessage() + StringDecoder.decode(new byte[0], ""));
                // If the fallback throws too, the Throwable leaves installDex, because there is no
                // further catch.
                Api23Installer.install(loader, dexFile);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                Api23Installer.install(loader, dexFile);
            } catch (Throwable e2) {
                Logger.error(TAG, StringDecoder.decode(new byte[0], "") + Build.VERSION.SDK_INT + StringDecoder.decode(new byte[0], "") + e2.getMessage() + StringDecoder.decode(new byte[0], ""));
                Api14Installer.install(loader, dexFile);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            Api14Installer.install(loader, dexFile);
        }
    }

    /**
     * If reading PREVIEW_SDK_INT throws, 1 is returned, and on API 25 that counts as nonzero and
     * selects Api25Installer.
     */
    private static int getPreviewSdkInt() {
        try {
            return Build.VERSION.PREVIEW_SDK_INT;
        } catch (Throwable e) {
            return 1;
        }
    }

    public static final class Api14Installer {
        public static ChangeQuickRedirect changeQuickRedirect;

        private Api14Installer() {
        }

        public static void install(ClassLoader loader, File dexFile) throws Throwable {
            if (PatchProxy.proxy(new Object[]{loader, dexFile}, null, changeQuickRedirect, true, 2701, new Class[]{ClassLoader.class, File.class}, Void.TYPE).isSupported) {
                return;
            }
            injectDex(loader, dexFile);
        }

        private static void injectDex(ClassLoader loader, File dexFile) throws Throwable {
            if (PatchProxy.proxy(new Object[]{loader, dexFile}, null, changeQuickRedirect, true, 2700, new Class[]{ClassLoader.class, File.class}, Void.TYPE).isSupported) {
                return;
            }
            // Reads a field of the loader reflectively, then has ReflectionUtils.expandFieldArray
            // extend an array field of that object with the one-element File array.
            Object dexPathList = ReflectionUtils.findField(loader, StringDecoder.decode(new byte[0], "")).get(loader);
            File[] files = {dexFile};
            ReflectionUtils.expandFieldArray(dexPathList, StringDecoder.decode(new byte[0], ""), files);
        }
    }

    public static final class Api23Installer {
        public static ChangeQuickRedirect changeQuickRedirect;

        private Api23Installer() {
        }

        public static void install(ClassLoader loader, File dexFile) throws Throwable {
            if (PatchProxy.proxy(new Object[]{loader, dexFile}, null, changeQuickRedirect, true, 2703, new Class[]{ClassLoader.class, File.class}, Void.TYPE).isSupported) {
                return;
            }
            injectDex(loader, dexFile);
        }

        private static void injectDex(ClassLoader loader, File dexFile) throws Throwable {
            if (PatchProxy.proxy(new Object[]{loader, dexFile}, null, changeQuickRedirect, true, 2702, new Class[]{ClassLoader.class, File.class}, Void.TYPE).isSupported) {
                return;
            }
            Object dexPathList = ReflectionUtils.findField(loader, StringDecoder.decode(new byte[0], "")).get(loader);
            // The list is copied, so inserting at index 0 does not change the list still stored in
            // the field; the new file comes before the existing entries.
            List addDexFile = new ArrayList((List) ReflectionUtils.findField(dexPathList, StringDecoder.decode(new byte[0], "")).get(dexPathList));
            addDexFile.add(0, dexFile);
            List suppressedExceptions = (List) ReflectionUtils.findField(dexPathList, StringDecoder.decode(new byte[0], "")).get(dexPathList);
            ArrayList<File> optimizedDirectories = new ArrayList<>();
            Class[] clsArr = {List.class, File.class, List.class};
            Method dexElements = ReflectionUtils.findMethod(dexPathList, StringDecoder.decode(new byte[0], ""), (Class<?>[]) clsArr);
            // The entries of the second list are appended after the existing ones, so the combined
            // order is new file, existing list, then this list.
            addDexFile.addAll(suppressedExceptions);
            // Calls the method found with (List, File, List), passing the combined list, null for
            // the File and an empty list. The returned array replaces the field's value below.
            Object[] object = (Object[]) dexElements.invoke(dexPathList, addDexFile, null, optimizedDirectories);
            Field dexField = ReflectionUtils.findField(dexPathList, StringDecoder.decode(new byte[0], ""));
            // setAccessible(true) lets set succeed even when the field is not public.
            dexField.setAccessible(true);
            dexField.set(dexPathList, object);
        }
    }

    public static final class Api25Installer {
        public static ChangeQuickRedirect changeQuickRedirect;

        private Api25Installer() {
        }

        public static void install(ClassLoader loader, File dexFile) throws Throwable {
            if (PatchProxy.proxy(new Object[]{loader, dexFile}, null, changeQuickRedirect, true, 2705, new Class[]{ClassLoader.class, File.class}, Void.TYPE).isSupported) {
                return;
            }
            injectDex(loader, dexFile);
        }

        private static void injectDex(ClassLoader loader, File dexFile) throws Throwable {
            if (PatchProxy.proxy(new Object[]{loader, dexFile}, null, changeQuickRedirect, true, 2704, new Class[]{ClassLoader.class, File.class}, Void.TYPE).isSupported) {
                return;
            }
            Object dexPathList = ReflectionUtils.findField(loader, StringDecoder.decode(new byte[0], "")).get(loader);
            List addDexFile = new ArrayList((List) ReflectionUtils.findField(dexPathList, StringDecoder.decode(new byte[0], "")).get(dexPathList));
            addDexFile.add(0, dexFile);
            List suppressedExceptions = (List) ReflectionUtils.findField(dexPathList, StringDecoder.decode(new byte[0], "")).get(dexPathList);
            // Same steps as Api23Installer, except that the method looked up takes only the List,
            // so the call passes just the combined list.
            Class[] clsArr = {List.class};
            Method dexElements = ReflectionUtils.findMethod(dexPathList, StringDecoder.decode(new byte[0], ""), (Class<?>[]) clsArr);
            addDexFile.addAll(suppressedExceptions);
            Object[] object = (Object[]) dexElements.invoke(dexPathList, addDexFile);
            Field dexField = ReflectionUtils.findField(dexPathList, StringDecoder.decode(new byte[0], ""));
            dexField.setAccessible(true);
            dexField.set(dexPathList, object);
        }
    }
}
