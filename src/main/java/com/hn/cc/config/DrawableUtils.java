/*
 * Static helpers that build rounded-rectangle backgrounds (plain, stroked, or a pressed/normal
 * selector with one rounded bottom corner), read a system dimension as the status bar height and
 * double it on builds that isCustomRom matches, and report landscape orientation. Each
 * corner-radius array follows GradientDrawable.setCornerRadii: eight floats, an x/y pair per
 * corner, in the order top-left, top-right, bottom-right, bottom-left.
 */
package com.hn.cc.config;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.text.TextUtils;

public class DrawableUtils {

    /**
     *
     * @param radius 圆角半径
     * @param color 常态颜色
     * @param pressedColor 按下颜色
     * @param cornerMode 0 左下圆角，1 右下圆角，其他值不设置背景
     */
    public static StateListDrawable makeSelector(float radius, int color, int pressedColor, int cornerMode) {
        // Only cornerMode 0 or 1 assigns the two drawables; any other value leaves both null, so
        // both states below are added with a null drawable.
        StateListDrawable bg = new StateListDrawable();
        Drawable normal = null;
        Drawable pressed = null;
        if (cornerMode == 0) {//左下圆角
            // Bottom-left is the last pair, indices 6 and 7; with radius 8 the array is
            // {0,0,0,0,0,0,8,8}.
            normal = makeRoundDrawable(color, new float[]{0, 0, 0, 0, 0, 0, radius, radius});
            pressed = makeRoundDrawable(pressedColor, new float[]{0, 0, 0, 0, 0, 0, radius, radius});
        } else if (cornerMode == 1) {//右下圆角
            // Bottom-right is the third pair, indices 4 and 5; with radius 8 the array is
            // {0,0,0,0,8,8,0,0}.
            normal = makeRoundDrawable(color, new float[]{0, 0, 0, 0, radius, radius, 0, 0});
            pressed = makeRoundDrawable(pressedColor, new float[]{0, 0, 0, 0, radius, radius, 0, 0});

        }

        // A negated attribute matches when the view is not pressed, so the two entries cover both
        // cases.
        bg.addState(new int[]{-android.R.attr.state_pressed}, normal);
        bg.addState(new int[]{android.R.attr.state_pressed}, pressed);
        return bg;
    }


    /**
     * One radius is applied to all four corners.
     */
    public static Drawable makeRoundDrawable(int baseColor, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(baseColor);
        return drawable;

    }

    /**
     * 将radius的值按顺序设置
     *
     * @param baseColor   背景色
     * @param radiusArray 圆角半径数组，依次为左上、右上、右下、左下，每个角两个值
     */
    public static Drawable makeRoundDrawable(int baseColor, float[] radiusArray) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(radiusArray);
        drawable.setColor(baseColor);
        return drawable;

    }

    /**
     * @param baseColor   背景色
     * @param radiusArray 圆角半径数组，依次为左上、右上、右下、左下，每个角两个值
     * @param borderWidth 边框宽
     * @param borderColor 边框颜色
     */
    public static Drawable makeStrokedRoundDrawable(int baseColor, float[] radiusArray, int borderWidth, int borderColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(radiusArray);
        drawable.setShape(GradientDrawable.RECTANGLE);
        // The stroke width is in pixels and is drawn along the rounded outline.
        drawable.setStroke(borderWidth, borderColor);
        drawable.setColor(baseColor);
        return drawable;

    }


    /**
     * 按资源标识获取尺寸的像素值，匹配定制系统时取两倍
     */
    public static int getStatusBarHeight(Context ctx) {
        int statusBarHeight = 0;
        Resources res = ctx.getResources();
        // getIdentifier returns 0 when no matching resource exists, so the height stays 0.
        int resourceId = res.getIdentifier(
                StringDecoderAlt.decode(new byte[]{}, new byte[]{}),
                StringDecoderAlt.decode(new byte[]{}, new byte[]{}),
                StringDecoderAlt.decode(new byte[]{}, new byte[]{}));
        if (resourceId > 0) {
            // 根据资源ID获取响应的尺寸值
            statusBarHeight = res.getDimensionPixelSize(resourceId);
        }
        // On a build that isCustomRom matches, a 24 px value is returned as 48.
        return isCustomRom() ? statusBarHeight * 2 : statusBarHeight;
    }

    public static boolean isCustomRom() {
        String sdkVersion = Build.VERSION.RELEASE;
        // Any release string other than the expected one returns false before the incremental or
        // display strings are read.
        if (!StringDecoderAlt.decode(new byte[]{}, new byte[]{}).equals(sdkVersion)) {
            return false;
        }
        String version = Build.VERSION.INCREMENTAL;
        String display = Build.DISPLAY;
        // The incremental version string takes priority; Build.DISPLAY is checked only when it is
        // null or empty.
        if (!TextUtils.isEmpty(version)) {
            return version.contains(StringDecoderAlt.decode(new byte[]{}, new byte[]{}));
        }

        return display.contains(StringDecoderAlt.decode(new byte[]{}, new byte[]{}));
    }


    public static void makeDebugBackground(int backgroundColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);

        drawable.setStroke(1, 0xff0000ff);
        drawable.setColor(0x22ffff00);

    }
    public static boolean isLandscape(Context c) {
        // Square or undefined orientations return false.
        return c.getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
    }
}
