/*
 * Every setting is read from the app's own meta-data through one private helper. When an entry is
 * absent the helper falls back to NoticeConstants text or to a fixed default. Flags go through
 * Boolean.parseBoolean, so only the text true, in any case, turns a flag on. The usesTextSet
 * checks are plain equality tests on a style number from 1 to 9 and read nothing.
 */
package com.sdj.sdy.strings;

import android.app.Activity;
import android.content.Context;

import com.hn.cc.config.PackageUtils;

/**
 * The notice's settings: the notice style's text set, and the app's meta-data (keys kept encoded).
 */
public class NoticeHelper {

    public static Activity current;

    /**
     * Returns defaultValue when the entry is missing, so every getter below has a fallback.
     */
    private static String meta(Context context, String defaultValue) {
        return PackageUtils.getOwnMetaData(context, StringDecoder.decode(new byte[]{}, new byte[]{}), defaultValue);
    }

    private static boolean metaFlag(Context context, boolean defaultValue) {
        // The default is turned into text and parsed back. An absent entry therefore yields the
        // default, while a present entry other than true yields false even when the default is
        // true.
        return Boolean.parseBoolean(meta(context, String.valueOf(defaultValue)));
    }

    public static String titlePrefixOf(Context context) {
        return meta(context, "");
    }

    public static boolean needsContentPrefix(Context context) {
        return metaFlag(context, false);
    }

    /**
     * A style of 0, or of 10 or more, matches none of the nine checks.
     */
    public static boolean usesTextSet1(int style) {
        return style == 1;
    }

    public static boolean usesTextSet2(int style) {
        return style == 2;
    }

    public static boolean usesTextSet3(int style) {
        return style == 3;
    }

    public static boolean usesTextSet4(int style) {
        return style == 4;
    }

    public static boolean usesTextSet5(int style) {
        return style == 5;
    }

    public static boolean usesTextSet6(int style) {
        return style == 6;
    }

    public static boolean usesTextSet7(int style) {
        return style == 7;
    }

    public static boolean usesTextSet8(int style) {
        return style == 8;
    }

    public static boolean usesTextSet9(int style) {
        return style == 9;
    }

    // Style 1 shows the notice; any other style goes straight on to the target activity
    public static boolean isStyle1(Activity activity) {
        // An absent entry defaults to "1". The comparison is exact, so values such as " 1" or "01"
        // do not count as style 1.
        return "1".equals(meta(activity, "1"));
    }

    /**
     * Unlike meta, this reads the caller's own key and returns defaultValue when it is absent.
     */
    public static String resolveTarget(Activity activity, String key, String defaultValue) {
        return PackageUtils.getOwnMetaData(activity, key, defaultValue);
    }

    public static String titleOf(Activity activity) {
        return meta(activity, NoticeConstants.TITLE);
    }

    public static String messageOf(Activity activity) {
        return meta(activity, NoticeConstants.MESSAGE);
    }

    public static String buttonOf(Activity activity) {
        return meta(activity, NoticeConstants.CONTENT);
    }

    public static String clientKeyOf(Activity activity) {
        return meta(activity, NoticeConstants.DEFAULT_CLIENT_KEY);
    }

    public static String urlOf(Activity activity) {
        return meta(activity, NoticeConstants.DEFAULT_NOTICE_URL);
    }

    public static boolean isIgnoreNetwork(Activity activity) {
        return metaFlag(activity, false);
    }

    public static boolean isReportEnabled(Activity activity) {
        // Defaults to true, so reporting stays on unless the entry is present with a value other
        // than true.
        return metaFlag(activity, true);
    }

    public static boolean isShowNotice(Activity activity) {
        // Also defaults to true, so the notice shows unless the entry says otherwise.
        return metaFlag(activity, true);
    }

    public static boolean isNoticeAllowed(Activity activity) {
        // Defaults to false, so this is on only when the entry is present and reads true.
        return metaFlag(activity, false);
    }
}
