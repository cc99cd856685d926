/*
 * Copies the pixels into an array, blurs the rows into a second array, then blurs the columns back
 * into the first. The result is written into the bitmap itself if it is mutable, or else into an
 * ARGB_8888 copy. Each output channel is the integer mean of the pixels within the radius along
 * the line.
 */
package com.miui.zeus.mimo.sdk;

import android.graphics.Bitmap;

// Blur without RenderScript: a box blur of the given radius, across and then down, on the bitmap's own pixels.
public class SoftwareBlur {

    public static Bitmap blur(Bitmap bitmap, int radius) {
        // A radius below 1 returns the same bitmap untouched. bitmap must not be null.
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Two w*h int arrays are allocated; a 1000x1000 bitmap needs two arrays of 4 MB each.
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] pass = new int[w * h];
        boxBlur(pixels, pass, w, h, radius, true);
        boxBlur(pass, pixels, w, h, radius, false);
        // A mutable input is overwritten and returned, so its unblurred pixels are lost. An
        // immutable input is left as it is.
        Bitmap out = bitmap.isMutable() ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, true);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    private static void boxBlur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        // The horizontal pass treats each row as a line (h lines of w pixels) and the vertical
        // pass each column (w lines of h pixels), so one loop serves both.
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, red = 0, green = 0, blue = 0, n = 0;
                // The window is cut at the edges instead of being padded. With r = 2, i = 0
                // averages k = 0..2 (n = 3), while a middle i averages five pixels.
                for (int k = Math.max(0, i - r); k <= Math.min(length - 1, i + r); k++) {
                    int p = horizontal ? in[line * w + k] : in[k * w + line];
                    // >>> keeps alpha unsigned, and the other channels are masked to 0..255 after
                    // >>.
                    a += p >>> 24;
                    red += (p >> 16) & 0xff;
                    green += (p >> 8) & 0xff;
                    blue += p & 0xff;
                    n++;
                }
                int index = horizontal ? line * w + i : i * w + line;
                // Integer division floors each mean: reds of 10, 11 and 11 give 32 / 3 = 10. The
                // means stay within 0..255, so the shifted channels never overlap.
                out[index] = (a / n) << 24 | (red / n) << 16 | (green / n) << 8 | (blue / n);
            }
        }
    }
}
