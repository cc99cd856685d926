/*
 * Describes the device's network: the first non-loopback IPv4 address, raw or Base64 encoded, and
 * a NetState class for the active connection. getNetworkSubtype reduces the ConnectivityManager
 * state to one int, and netStateOfSubtype maps that int to a NetState. getNetState chains the two
 * for isWifiNetwork, is4GNetwork and getNetStateName. Nothing is cached, so each call queries the
 * system again.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Base64;

import com.miui.zeus.mimo.sdk.utils.network.NetState;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public final class NetworkUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    private NetworkUtil() {}

    /**
     * These match the codes from getNetworkSubtype: 0 when there is no connection or no mobile
     * subtype, and -1 for an unmetered connection.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_WIFI = -1;

    /**
     * Returns null when no address is found and an empty string if encoding throws; NO_WRAP keeps
     * the output on one line, so an 8-character address gives 12 Base64 characters.
     */
    public static String getEncodedIp() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2904, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String ipAddress = getIpAddress();
        if (TextUtils.isEmpty(ipAddress)) {
            return null;
        }
        try {
            return Base64.encodeToString(ipAddress.getBytes(), Base64.NO_WRAP);
        } catch (Exception unused) {
            return "";
        }
    }

    /**
     * Walks interfaces and their addresses in enumeration order and returns the first IPv4 address
     * that is not loopback. IPv6 addresses are skipped, and no match or any exception gives null.
     */
    public static String getIpAddress() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2905, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress next : Collections.list(networkInterface.getInetAddresses())) {
                    if (!next.isLoopbackAddress() && (next instanceof Inet4Address)) {
                        return next.getHostAddress();
                    }
                }
            }
            return null;
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * True for subtype 13 or 20 on a metered connection; an unmetered connection classifies as
     * WIFI and so is never 4G here.
     */
    public static boolean is4GNetwork(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 2907, new Class[]{Context.class}, Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : NetState.MN4G.equals(getNetState(context));
    }

    // Returns -1 for an unmetered network, the subtype for a metered mobile network, otherwise 0.
    public static int getNetworkSubtype(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 2911, new Class[]{Context.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(mimo_1011.s.s.s.d(new byte[]{}, ""));
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // The unmetered test comes before the type is read, so only a metered state yields a
            // subtype; among metered networks, only type 0 keeps its subtype.
            if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
                if (!connectivityManager.isActiveNetworkMetered()) {
                    return -1;
                }
                return activeNetworkInfo.getType() == 0 ? activeNetworkInfo.getSubtype() : 0;
            }
        } catch (Exception unused) {
        }
        return 0;
    }

    /**
     * No active network gives false, but an exception while querying, such as a null context,
     * gives true, so an unknown state counts as connected.
     */
    public static boolean isNetworkConnected(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 2908, new Class[]{Context.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        try {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(mimo_1011.s.s.s.d(new byte[]{}, ""))).getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
        } catch (Exception unused) {
            return true;
        }
    }

    /**
     * Also true for any unmetered connection, mobile or not, since all of those map to -1.
     */
    public static boolean isWifiNetwork(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 2906, new Class[]{Context.class}, Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : NetState.WIFI.equals(getNetState(context));
    }

    public static String getNetStateName(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 2909, new Class[]{Context.class}, String.class);
        return proxy.isSupported ? (String) proxy.result : getNetState(context).name();
    }

    /**
     * No connection or a failed query yields 0, and so NetState.NONE.
     */
    private static NetState getNetState(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 2910, new Class[]{Context.class}, NetState.class);
        return proxy.isSupported ? (NetState) proxy.result : netStateOfSubtype(getNetworkSubtype(context));
    }

    /**
     * Example: -1 gives WIFI; 13 breaks out of the switch and, like 20, reaches the MN4G return; 0
     * and any unlisted subtype hit default and give NONE.
     */
    private static NetState netStateOfSubtype(int subtype) {
        if (subtype != -1) {
            if (subtype != 20) {
                switch (subtype) {
                    case 1:
                    case 2:
                    case 4:
                    case 7:
                    case 11:
                        return NetState.MN2G;
                    case 3:
                    case 5:
                    case 6:
                    case 8:
                    case 9:
                    case 10:
                    case 12:
                    case 14:
                    case 15:
                        return NetState.MN3G;
                    case 13:
                        break;
                    default:
                        return NetState.NONE;
                }
            }
            return NetState.MN4G;
        }
        return NetState.WIFI;
    }
}
