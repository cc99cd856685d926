/*
 * Gathers app and device identifiers from several places. The app id comes from AdConfigProvider,
 * the SDK id and the exit-box flag from the app's own meta-data, the channel id from HNAdEntry,
 * and the Android id and version values from utility classes. Several getters accept a Context
 * they never use. A reflection helper reports whether a public method exists.
 */
package com.hn.union.hnu.spg.tool;

import android.app.Activity;
import android.content.Context;

import com.hn.cc.config.AdConfigProvider;
import com.hn.cc.config.PackageUtils;
import com.hn.cc.config.StringDecoderAlt;
import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.api.HNAdEntry;

public class EPTool {

    /**
     * Meta-data key names are kept encoded and decoded once, when the class loads.
     */
    private static final String SDK_ID_KEY = StringDecoderAlt.decode(new byte[]{}, new byte[]{});
    private static final String EXIT_BOX_KEY = StringDecoderAlt.decode(new byte[]{}, new byte[]{});

    public static String getAppId(Context context) {
        return AdConfigProvider.getInstance().getAppId();
    }

    public static String getSdkId(Context context) {
        // Gives an empty string when the meta-data entry is absent.
        return PackageUtils.getOwnMetaData(context, SDK_ID_KEY, "");
    }

    public static String getChannelId(Context context) {
        return HNAdEntry.getChannelId();
    }

    public static String getAndroidID(Context context) {
        return Ut.getAndroidID(context);
    }

    public static String getVersionName(Context context) {
        return PackageUtils.getVersionName(context);
    }

    public static String getVersionCode(Context context) {
        return PackageUtils.getVersionCodeText(context);
    }

    public static boolean isMethodExist(Class<?> cls, String name, Class<?>... parameterTypes) {
        try {
            // getMethod finds only public methods, inherited ones included. A missing method
            // throws NoSuchMethodException and a null class throws NullPointerException, and both
            // are caught and give false.
            return cls.getMethod(name, parameterTypes) != null;
        } catch (Exception e) {
            return false;
        }
    }

    // 是否在渠道退出后再显示 SDK 的退出框（meta-data 开关）
    public static boolean isUseExitBox(Activity activity) {
        // parseBoolean is true only for the text true, in any letter case. An absent entry, which
        // defaults to "false", or any other text means no exit box.
        return Boolean.parseBoolean(PackageUtils.getOwnMetaData(activity, EXIT_BOX_KEY, "false"));
    }
}
