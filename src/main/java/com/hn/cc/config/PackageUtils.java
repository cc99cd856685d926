/*
 * Static helpers that ask the PackageManager about installed apps: presence, paths, labels,
 * versions, signatures, requested permissions, meta-data and resource IDs. They can also launch an
 * app or ask the system to kill another app's background processes. Most lookups go through the
 * private getPackageInfo. It returns null for a null context, an empty package name or an unknown
 * package, and each caller turns that null into -1, null, false or a decoded fallback string.
 * Caught exceptions are logged with printStackTrace and become a fallback return value instead of
 * being rethrown.
 */
package com.hn.cc.config;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Base64;

import java.security.MessageDigest;
import java.util.List;
import java.util.zip.ZipFile;

/**
 * 包相关工具类
 */

public class PackageUtils {

    /**
     * 该应用是否安装
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        // GET_UNINSTALLED_PACKAGES also matches packages removed with their data kept, and any
        // null along the lookup chain reads as not installed.
        return (getApplicationInfo(context, packageName,
            PackageManager.GET_UNINSTALLED_PACKAGES) != null);
    }

    /**
     * 返回应用第一个签名的摘要值（Base64）
     */
    public static String getSignatureDigest(Context context, String packageName) {
        // The digest algorithm name comes from the decoded string, and an unknown name throws
        // NoSuchAlgorithmException, which is caught so null is returned. Base64.DEFAULT wraps
        // lines and appends a newline, which matters when comparing results.
        try {
            if (context != null && !StringUtils.isEmpty(packageName)){
                Signature[] signature = getSignatures(context, packageName);
                if (signature != null && signature.length > 0) {
                    Signature sig = signature[0];
                    MessageDigest md = MessageDigest.getInstance(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    md.update(sig.toByteArray());
                    byte[] digest = md.digest();
                    return Base64.encodeToString(digest, Base64.DEFAULT);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getSourceDir(Context context, String packageName) {
        ApplicationInfo info = getApplicationInfo(context,packageName,PackageManager.GET_UNINSTALLED_PACKAGES);
        // Returns the APK path of the package, or the decoded fallback when the package cannot be
        // resolved.
        return ( info ==null ) ? StringDecoder.decode(new byte[]{},
                new byte[]{}) : info.sourceDir ;
    }

    public static String getAppName(Context context) {
        if (context == null) {
            return null;
        }
        PackageManager packageManager = getPackageManager(context) ;
        PackageItemInfo info = getApplicationInfo(context,context.getPackageName(),PackageManager.GET_UNINSTALLED_PACKAGES);
        // A null context gives null, while an unresolved package or missing PackageManager gives
        // the decoded fallback instead.
        return packageManager !=null && info !=null ?
                info.loadLabel(packageManager).toString() :
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
    }

    public static String getVersionCodeText(Context context) {
        // A null context throws NullPointerException because getPackageName is called directly. An
        // unresolved package yields the text "-1".
        return String.valueOf( getVersionCode(context, context.getPackageName()) );
    }

    public static String getVersionName(Context context) {
        if (context == null) {
            return null;
        }

        PackageInfo packageInfo = getPackageInfo(context, context.getPackageName(), PackageManager.GET_UNINSTALLED_PACKAGES) ;
        return ( packageInfo ==null )? StringDecoder.decode(new byte[]{},
                new byte[]{}) : packageInfo.versionName ;
    }

    public static String getCurrentProcessName(Context context) {
        try {
            // Compares this process's pid with each running process the ActivityManager reports,
            // found by the decoded service name. No match, or any exception such as a null process
            // list, gives null.
            int pid = android.os.Process.myPid();
            ActivityManager activityManager = (ActivityManager) context.getSystemService
                    (StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            if ( activityManager !=null ){
                List<ActivityManager.RunningAppProcessInfo> infoList = activityManager.getRunningAppProcesses() ;
                for (ActivityManager.RunningAppProcessInfo processInfo : infoList) {
                    if (processInfo.pid == pid) {
                        return processInfo.processName;
                    }
                }
            }
        }
        catch(Exception e){
            e.printStackTrace();
        }

        return null;
    }

    private static PackageManager getPackageManager(Context context) {
        if (context == null) {
            return null;
        }
        return context.getPackageManager();
    }

    public static String getPackageName(Context context) {
        String packageName = null;
        if (context != null) {
            packageName = context.getPackageName();
        }
        // A null context or an empty package name gives the decoded fallback rather than null.
        return StringUtils.isEmpty(packageName) ? StringDecoder.decode(new byte[]{},
                new byte[]{}) : packageName;
    }

    public static String getApkCrc(Context context) {
        if(context == null){
            return null;
        }

        String apkPath = context.getPackageCodePath();
        String crc = null;
        // Reads the CRC-32 stored for one entry, named by the decoded string, inside this app's
        // own APK. Try-with-resources closes the ZipFile, and a missing entry throws
        // NullPointerException, which is caught so null is returned.
        try (ZipFile zipFile = new ZipFile(apkPath)) {
            crc = "" + zipFile.getEntry(StringDecoder.decode(new byte[]{},
                    new byte[]{})).getCrc();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return crc;
    }

    public static String getApkPath(Context context) {
        // Throws on a null context, because getPackageName is dereferenced before getSourceDir can
        // check it.
        return getSourceDir(context, context.getPackageName());
    }

    /**
     * Both branches return a decoded constant; the context only decides which one.
     */
    public static String getPlaceholderText(Context context){
        if(context == null){
            return StringDecoder.decode(new byte[]{},
                    new byte[]{});
        }

        return StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    public static Signature[] getSignatures(Context context, String packageName) {
        // Requests GET_SIGNATURES and returns null when the package cannot be resolved.
        PackageInfo info = getPackageInfo(context, packageName, PackageManager.GET_SIGNATURES);
        return ((info != null) ? info.signatures : null);
    }

    public static String getSignatureChars(Context context, String packageName) {
        Signature[] signatures = getSignatures(context, packageName);

        String charsString = null;
        if (signatures != null && signatures.length > 0) {
            // Joins the char form of every signature in array order before encoding, so a
            // different order or count gives a different result.
            StringBuffer signalBuffer = new StringBuffer();
            for (Signature signature : signatures) {
                signalBuffer.append(signature.toCharsString());
            }

            // TextCodec encodes the joined text with its DEFAULT digest type. An empty or null
            // result falls back to the decoded string.
            charsString = TextCodec.encode(signalBuffer.toString(), TextCodec.DigestType.DEFAULT);
        }

        return StringUtils.isEmpty(charsString) ? StringDecoder.decode(new byte[]{},
                new byte[]{}) : charsString;
    }

    public static int getVersionCode(Context context, String packageName) {
        PackageInfo packageInfo = getPackageInfo(context, packageName,
                PackageManager.GET_UNINSTALLED_PACKAGES);
        // -1 is returned when the package cannot be resolved.
        return ((packageInfo == null) ? -1 : packageInfo.versionCode);
    }

    public static boolean hasOwnPermission(Context context, String permission) {
        // Throws on a null context, because getPackageName is called before hasPermission.
        return hasPermission(context, context.getPackageName(), permission);
    }

    public static boolean launchApp(Context context, String packageName) {
        // Returns true once startActivity has been called. Returns false when the package is not
        // installed, the PackageManager is missing, or no launch intent exists.
        if (isPackageInstalled(context, packageName)) {
            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                Intent intent = pm.getLaunchIntentForPackage(packageName);
                if (intent != null) {
                    context.startActivity(intent);
                    return true;
                }
            }
        }

        return false;
    }

    public static boolean killBackgroundApp(Context context, String packageName) {
        // Refuses the calling app's own package, compared ignoring case, and packages that are not
        // installed. True means the kill request was issued, not that a process was found or
        // stopped.
        if (isPackageInstalled(context, packageName)
                && !context.getPackageName().equalsIgnoreCase(packageName)) {
            ActivityManager am = (ActivityManager) context.getSystemService
                    (StringDecoder.decode(new byte[]{},
                            new byte[]{}));
            if (am != null) {
                am.killBackgroundProcesses(packageName);
                return true;
            }
        }

        return false;
    }

    private static ApplicationInfo getApplicationInfo(Context context,
                                                      String packageName, int flag) {
        PackageInfo packageInfo = getPackageInfo(context, packageName, flag);
        return ((packageInfo == null) ? null : packageInfo.applicationInfo);
    }

    /**
     * Only NameNotFoundException is caught here; it is logged and leaves the result null, while
     * other runtime exceptions propagate to the caller.
     */
    private static PackageInfo getPackageInfo(Context context, String packageName, int flag) {
        PackageInfo packageInfo = null;
        if (context != null) {
            if (!StringUtils.isEmpty(packageName)) {
                try {
                    PackageManager pm = getPackageManager(context);
                    if (pm != null) {
                        packageInfo = pm.getPackageInfo(packageName, flag);
                    }
                } catch (PackageManager.NameNotFoundException exp) {
                    exp.printStackTrace();
                }
            }
        }

        return packageInfo;
    }

    public static boolean hasPermission(Context context, String packageName,
                                        String permission) {
        boolean result = false;
        PackageInfo packageInfo = getPackageInfo(context, packageName,
                PackageManager.GET_PERMISSIONS);
        // Matches the permissions the package requests in its manifest by exact string. This says
        // nothing about whether they were granted.
        if ((packageInfo != null) && (!StringUtils.isEmpty(permission))) {
            String[] requestedPermissions = packageInfo.requestedPermissions;
            if ((requestedPermissions != null) && (requestedPermissions.length > 0)) {
                for (String reqPermissions : requestedPermissions) {
                    if (permission.equals(reqPermissions)) {
                        result = true;
                        break;
                    }
                }
            }
        }

        return result;
    }

    public static String getOwnMetaData(Context context, String key, String defaultValue) {
        if (context == null) {
            // A null context gives the decoded fallback, not defaultValue.
            return StringDecoder.decode(new byte[]{},
                    new byte[]{});
        }

        return getMetaData(context, context.getPackageName(), key, defaultValue);
    }

    public static int getOwnResourceId(Context context, String resourceName, String type) {
        // A null context gives -1, the same value as a failed lookup.
        return ((context == null) ? -1 : getResourceId(context, resourceName, type,
                context.getPackageName()));
    }

    public static String getMetaData(Context context, String packageName, String key, String defaultValue) {
        ApplicationInfo appInfo = getApplicationInfo(context, packageName,
                PackageManager.GET_META_DATA);
        Bundle metaData = ((appInfo != null) ? appInfo.metaData : null);
        // The value is turned into text with String.valueOf, so an integer 5 comes back as "5". An
        // empty key, a missing key or no meta-data returns defaultValue.
        return ((metaData != null && !StringUtils.isEmpty(key) && metaData.containsKey(key))
                ? String.valueOf(metaData.get(key)) : defaultValue);
    }

    public static int getResourceId(Context context, String resourceName, String type,
                                    String packageName) {
        // -1 remains the result for any null or empty argument or any caught failure.
        // getIdentifier itself returns 0 when no resource has that name, so callers see either
        // value for "not found".
        int result = -1;
        if (context != null) {
            if (!StringUtils.isEmpty(resourceName)) {
                if (!StringUtils.isEmpty(type)) {
                    if (!StringUtils.isEmpty(packageName)) {
                        try {
                            PackageManager pm = getPackageManager(context);
                            if (pm != null) {
                                Resources resources = pm
                                        .getResourcesForApplication(packageName);
                                if (resources != null) {
                                    result = resources.getIdentifier(resourceName,
                                            type, packageName);
                                }
                            }
                        } catch (Exception exp) {
                            exp.printStackTrace();
                        }
                    }
                }
            }
        }

        return result;
    }

    public static Signature[] getOwnSignatures(Context context) {
        // A null context gives null before any lookup is tried.
        return (context == null) ? null : getSignatures(context, context.getPackageName());
    }

    public static String getOwnSignatureChars(Context context) {
        // A null context gives null, unlike getSignatureChars, which falls back to the decoded
        // string.
        return (context == null) ? null : getSignatureChars(context,
                context.getPackageName());
    }

    /**
     * 检查本应用的 FLAG_SYSTEM 标志
     */
    public static boolean isDebuggable(Context context) {
        // A null context throws here, before the try. Inside the try any exception, such as a null
        // applicationInfo, is logged and reported as false.
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo appInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            if ((appInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                return true;
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }
}
