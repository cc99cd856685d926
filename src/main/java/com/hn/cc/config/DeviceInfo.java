/*
 * Gathers device facts from Build fields, the default Locale and TimeZone, system services, system
 * properties and a file, and returns most of them as strings. Each string getter ends in
 * orDefault, so an empty or null reading is swapped for one shared fallback string rather than
 * returned. The ID getters first look up a stored value through Ut.getStringParam and return it
 * when non-empty; otherwise they derive a value and hand it to Ut.setStringParam. The emulator
 * checks reuse the property getters and report false on a null context or on any exception.
 */
package com.hn.cc.config;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.hn.union.ad.sdk.Ut;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

/**
 * 设备信息
 */
public final class DeviceInfo {

    /**
     * Key passed to PropertyUtils.getProperty by getModelProperty; the other three keys below are
     * used the same way by their getters and by isSimulator.
     */
    private static final String modelPropertyKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String cpuPropertyKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String boardPropertyKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String emulatorPropertyKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Returned by getOrientation for portrait, and the next label for landscape.
     */
    private static final String portraitLabel = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String landscapeLabel = StringDecoder.decode(new byte[]{}, new byte[]{});


    /**
     * Rounds half up by adding 0.5 before truncating: 10 dp at density 2.75 gives 27.5 + 0.5 =
     * 28.0, so 28 px.
     */
    public static int dpToPx(final Context context, final int dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public static String getOsVersion() {
        return orDefault(Build.VERSION.RELEASE);
    }

    public static String getBoard() {
        return orDefault(Build.BOARD);
    }

    public static String getBrand() {
        return orDefault(Build.BRAND);
    }

    public static String getCodename() {
        return orDefault(Build.VERSION.CODENAME);
    }

    public static String getCountry() {
        String country = null;
        try {
            country = Locale.getDefault().getCountry();
        } catch (final Exception ex) {
            ex.printStackTrace();
        }
        return orDefault(country);
    }

    public static String getCpuAbi() {
        return orDefault(Build.CPU_ABI);
    }

    public static String getCpuAbi2() {
        return orDefault(Build.CPU_ABI2);
    }

    public static String getSerialNumber() {
        return SystemPropertyReader.getSerial();
    }

    public static String getDevice() {
        return orDefault(Build.DEVICE);
    }

    public static String getBoardProperty() {
        return orDefault(PropertyUtils.getProperty(boardPropertyKey));
    }

    public static String getCpuProperty() {
        return orDefault(PropertyUtils.getProperty(cpuPropertyKey));
    }

    public static String getLanguage() {
        String language = null;
        try {
            language = Locale.getDefault().getLanguage();
        } catch (final Exception ex) {
            ex.printStackTrace();
        }
        return orDefault(language);
    }

    public static String getManufacturer() {
        return orDefault(Build.MANUFACTURER);
    }

    public static String getModel() {
        return orDefault(Build.MODEL);
    }

    public static String getModelProperty() {
        return orDefault(PropertyUtils.getProperty(modelPropertyKey));
    }

    public static String getProduct() {
        return orDefault(Build.PRODUCT);
    }

    public static String getDisplay() {
        return orDefault(Build.DISPLAY);
    }

    /**
     * Returns null, not the fallback, when context is null; every other path ends in orDefault.
     */
    public static String   getDeviceUniqueId(Context context) {
        if(context == null) {
            return null;
        }

        // A non-empty stored value wins, so the lookups below run only on the first call or after
        // the stored value is lost.
        String result = Ut.getStringParam(context, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), "", 1);
        if(!TextUtils.isEmpty(result)) {
            return result;
        }
        try {
            // Below API 23 permissions are granted at install, so the runtime check is skipped
            // there.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                    (context.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{})))
                            == PackageManager.PERMISSION_GRANTED) {
                result = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // When the secure setting is unreadable or empty, a prefixed UUID is used instead, so
            // a non-empty value is always stored on this path.
            if (TextUtils.isEmpty(result)) {
                result = StringDecoder.decode(new byte[]{}, new byte[]{}) + Ut.getUUID();
            }
            Ut.setStringParam(context, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), result, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return orDefault(result);
    }

    /**
     * 获取手机可用内存
     * @param context 上下文
     * @return 手机可用内存
     */
    public static String getAvailMemory(Context context) {
        String value = null;
        ActivityManager am = (ActivityManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        if (am != null) {
            am.getMemoryInfo(memoryInfo);
            // 返回当前系统的可用内存
            value = memoryInfo.availMem / 1024 / 1024 + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return  orDefault(value);
    }

    /**
     * 获取手机dpi信息
     *
     * @param context 上下文
     * @return dpi信息
     */
    public static String getDpi(final Context context) {
        String value = null;
        if (context != null) {
            final WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            final Display display = windowManager.getDefaultDisplay();
            if (display != null) {
                final DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                // densityDpi is the bucketed density such as 420, not the exact physical dpi.
                value = String.valueOf(outMetrics.densityDpi);
            }
        }
        return  orDefault(value);
    }

    /**
     * 获取手机IMEI
     *
     * @param context 上下文
     * @return IMEI
     */
    public static synchronized  String getImei(final Context context) {
        String value = null;
        if (context != null) {
            value = Ut.getStringParam(context, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), "", 1);
            if(!TextUtils.isEmpty(value)) {
                return value;
            }
            // From API 29 the device ID is not read; a prefixed random UUID is used instead and,
            // once stored, returned on later calls.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                if (context != null) {
                    final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (telephonyManager != null) {
                        try {
                            // Below API 23 no runtime permission check is needed; a failing
                            // getDeviceId call is caught and leaves value null.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                                    (context.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{})))
                                            == PackageManager.PERMISSION_GRANTED) {
                                value = telephonyManager.getDeviceId();
                            }
                        } catch (final Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            } else {
                value = StringDecoder.decode(new byte[]{}, new byte[]{}) + UUID.randomUUID().toString();
            }
            // Only a non-empty value is stored, so a failed read is retried on the next call.
            if(!TextUtils.isEmpty(value)) {
                Ut.setStringParam(context, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), value, 1);
            }
            value = orDefault(value);
        }
        return  value;
    }

    /**
     * Ignores context and returns the fallback string, as do getLocationStub and getEmptyDeviceId1
     * to getEmptyDeviceId4.
     */
    public static String getDeviceIdOrNull(final Context context) {
        return  orDefault(null);
    }

    /**
     * 获取手机最后一次位置
     *
     * @return 手机最后一次位置
     */
    private static Location getLastLocation(final Context context) {
        Location location = null;
        try {
            final LocationManager locationManager = (LocationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (locationManager != null) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    location = locationManager.getLastKnownLocation(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (location == null) {
                        location = locationManager.getLastKnownLocation(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                } else if (context.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
                    location = locationManager.getLastKnownLocation(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (location == null && context.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            == PackageManager.PERMISSION_GRANTED) {
                        location = locationManager.getLastKnownLocation(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }
        } catch (final Exception ex) {
            location = null;
        }
        return location;
    }

    public static String getLocationStub(final Context context) {
        return  orDefault(null);
    }

    /**
     * 获取手机方向信息
     *
     * @param context 上下文
     * @return　手机方向
     */
    public static String getOrientation(final Context context) {
        String value = null;
        if (context != null) {
            final int orientation = context.getResources().getConfiguration().orientation;
            // Orientations other than landscape and portrait leave value null, so the fallback is
            // returned.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                value = landscapeLabel;
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                value = portraitLabel;
            }
        }
        return  orDefault(value);
    }

    /**
     * 获取手机分辨率
     *
     * @param context 上下文
     * @return 分辨率
     */
    public static String getScreenSize(final Context context) {
        String value = null;
        if (context != null) {
            final WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            final Display display = windowManager.getDefaultDisplay();
            if (display != null) {
                final DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                // Width comes first, then a separator, then height, for example 1080, separator,
                // 2340, in the current orientation's pixels.
                value = outMetrics.widthPixels + StringDecoder.decode(new byte[]{}, new byte[]{}) + outMetrics.heightPixels;
            }
        }
        return  orDefault(value);
    }

    /**
     * 获取手机总内存
     *
     * @param context 上下文
     * @return 手机总内存
     */
    public static String getTotalMemory(final Context context) {
        int value = 0;
        String filePath = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            final FileReader fileReader = new FileReader(filePath);
            final BufferedReader bufferedReader = new BufferedReader(fileReader, 8192);
            final String firstLine = bufferedReader.readLine();// 读取第一行
            final String[] parts = firstLine.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            value = Integer.valueOf(parts[1]).intValue() / 1024;
            bufferedReader.close();
        } catch (final IOException e) {
        }
        return value+StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    private static WifiInfo getWifiInfo(final Context context) {
        WifiInfo wifiInfo = null;
        try {
            // The application context is used for the Wi-Fi service rather than the caller's
            // context.
            final WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (wifiManager != null) {
                wifiInfo =  wifiManager.getConnectionInfo();
            }
        } catch (final Exception ex) {
            ex.printStackTrace();
        }
        return wifiInfo;
    }

    public static String getEmptyDeviceId1(Context context) {
        return orDefault(null);
    }

    public static String getEmptyDeviceId2(Context context) {
        return orDefault(null);
    }

    public static String getEmptyDeviceId3(Context context) {
        return orDefault(null);
    }

    public static String getEmptyDeviceId4(Context context) {
        return orDefault(null);
    }

    /**
     * 判断设备是否为模拟器
     *
     * @param c 上下文
     * @return boolean 如若为模拟器为true，否则为false
     */
    public static boolean isSimulator(Context c) {
        if (c != null) {
            try {
                final String result = PropertyUtils.readProperty(c, emulatorPropertyKey);
                if (result != null) {
                    return  result.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) || result.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } catch (final Exception ex) {
            }
        }
        return false;
    }

    /**
     * 通过cpu信息检测虚拟设备
     *
     * @return true 证明是虚拟设备
     */
    public static boolean isVirtualDevice(Context c) {
        if (c == null) {
            return false;
        }
        try {
            // The CPU property is lowercased and searched for one marker substring; any match
            // reports a virtual device.
            final String cpuInfo = getCpuProperty();
            if (!StringUtils.isEmpty(cpuInfo)) { // 判断cpu信息
                if (-1 != cpuInfo.toLowerCase().indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}))) { //判断cpu名字
                    return true;
                }
            }
        } catch (final Exception ex) {
        }
        return false;
    }

    /**
     * 虚拟设备检测：主板和cpu信息
     *
     * @return true 证明是虚拟设备
     */
    public static boolean isVirtualBuild(Context c) {
        if (c == null) {
            return false;
        }
        try {
            String board = getBoardProperty();
            String mfgr = getCpuProperty();
            board = board.toLowerCase();
            mfgr = mfgr.toLowerCase();
            // Needs both conditions: the board must contain the first marker and the CPU property
            // at least one of two others, otherwise false.
            if (-1 != board.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                if (-1 == mfgr.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})) && -1 == mfgr.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return false;
                }
                return true;
            }
        } catch (final Exception ex) {
        }
        return false;
    }

    public static String getSdkVersion() {
        // Build.VERSION.SDK is the API level as a string, such as 30.
        return orDefault(Build.VERSION.SDK);
    }

    public static int pxToDp(final Context context,
                              final int pixels) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // A non-positive density would make the division meaningless, so pixels are returned
        // unchanged; otherwise 100 px at density 3 gives 33.33 + 0.5, truncated to 33.
        if (scale > 0.0f) {
            return (int) (pixels / scale + 0.5f);
        }
        return pixels;
    }

    private static String orDefault(final String str) {
        // StringUtils.isEmpty decides both the null and empty cases, so callers never see either
        // from this helper.
        return StringUtils.isEmpty(str) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : str;
    }

    public static String getBuildId() {
        return orDefault(Build.ID);
    }

    public static String getTimeZoneName() {
        String localizedTimeZoneToUtc = null;
        try {
            // getDisplayName uses the default locale and the long style, giving a full zone name
            // rather than an ID.
            localizedTimeZoneToUtc = TimeZone.getDefault().getDisplayName();
        } catch (final Exception ex) {
            ex.printStackTrace();
        }
        return orDefault(localizedTimeZoneToUtc);
    }
}
