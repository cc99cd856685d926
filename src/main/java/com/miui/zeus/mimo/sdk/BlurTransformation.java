/*
 * Glide bitmap transformation that shrinks an image by a sampling divisor, blurs it and can lay a
 * colour wash over the result. Glide calls transform, which hands the bitmap to blurBitmap; that
 * scales it and makes a mutable ARGB_8888 copy, then calls blurWithFallback. blurWithFallback
 * tries the RenderScript blur intrinsic and otherwise uses SoftwareBlur, recording the outcome
 * through the static BlurEngineState so later calls from any instance can skip RenderScript.
 * equals, hashCode and updateDiskCacheKey are built from the settings so Glide can tell
 * configurations apart in its caches. A failure anywhere in transform hands back the input
 * resource unchanged.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Looper;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.util.Util;

import java.security.MessageDigest;

import mimo_1011.strings.codec.StringCodec;

public class BlurTransformation implements Transformation<Bitmap> {
    /**
     * Prefix that updateDiskCacheKey puts in front of the settings when it builds the cache key.
     */
    private static final String cacheKeyPrefix = StringCodec.decode(new byte[]{}, "");

    /**
     * ScriptIntrinsicBlur accepts radii above 0 and up to 25, so the default is the largest radius
     * it allows.
     */
    private static final int defaultRadius = 25;
    /**
     * Divisor applied to both sides when downsampling; an 800x600 source becomes 100x75 before
     * blurring.
     */
    private static final int defaultSampling = 8;

    private int radius;
    private int sampling;

    private boolean downsample = true;
    private boolean applyTint = false;

    public BlurTransformation() {
        this(defaultRadius, defaultSampling, true, false);
    }

    public BlurTransformation(boolean applyTint) {
        this(defaultRadius, defaultSampling, true, applyTint);
    }

    public BlurTransformation(int radius) {
        this(radius, defaultSampling, true, false);
    }

    public BlurTransformation(int radius, boolean downsample) {
        this(radius, defaultSampling, downsample, false);
    }

    public BlurTransformation(int radius, boolean downsample, boolean applyTint) {
        this(radius, defaultSampling, downsample, applyTint);
    }

    /**
     * Every other constructor delegates here. A sampling of 0 with downsample on makes blurBitmap
     * divide by zero, and transform's catch then returns the image unblurred.
     */
    public BlurTransformation(int radius, int sampling, boolean downsample, boolean applyTint) {
        this.radius = radius;
        this.sampling = sampling;
        this.downsample = downsample;
        this.applyTint = applyTint;
    }

    /**
     * Draws the source onto a new ARGB_8888 bitmap and then fills the whole area with the paint
     * colour. The colour's alpha decides how much of the image shows through; a fully opaque
     * colour would cover it completely. The input bitmap is left untouched.
     */
    private Bitmap tintBitmap(Bitmap bitmap, int color) {
        // Create a mutable bitmap of the same size as the original
        Bitmap mutableBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mutableBitmap);

        // Create a paint with the tint color
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);

        // Draw the original bitmap onto the mutable bitmap
        canvas.drawBitmap(bitmap, 0, 0, null);

        // Apply the tint color over the bitmap
        canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);

        return mutableBitmap;
    }

    // Uses RenderScript unless it is marked unavailable; otherwise falls back to a software blur
    private Bitmap blurWithFallback(Context context, Bitmap bitmap, int radius) {
        // State 0 means RenderScript already failed once, so every later blur goes straight to
        // software.
        if (BlurEngineState.getState() == 0) {
            return SoftwareBlur.blur(bitmap, radius);
        }

        Bitmap bm = blurWithRenderScript(context, bitmap, radius);
        if (bm != null) {
            BlurEngineState.setState(1);
            return bm;
        }
        BlurEngineState.setState(0);
        return SoftwareBlur.blur(bitmap, radius);
    }

    /**
     * Blurs the bitmap in place and returns that same object, or returns null on any failure so
     * the caller can fall back to software.
     */
    private Bitmap blurWithRenderScript(Context context, Bitmap bitmap, int radius) {
        RenderScript rs = null;
        try {
            // Creation can throw on devices without RenderScript support; a null context then
            // takes the null-return path.
            rs = RenderScript.create(context);
        } catch (Throwable e) {
            //ignore
        }
        if (rs == null) {
            return null;
        }

        Allocation input = null;
        Allocation output = null;
        ScriptIntrinsicBlur script = null;
        try {
            rs.setMessageHandler(new RenderScript.RSMessageHandler());
            // U8_4 below matches four bytes per pixel, which is why blurBitmap converts to
            // ARGB_8888 before calling here.
            input = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
            output = Allocation.createTyped(rs, input.getType());
            script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            script.setInput(input);
            script.setRadius(radius);
            script.forEach(output);
            // Writes the result back into the input bitmap, which must be mutable; blurBitmap
            // supplies a mutable copy for that reason.
            output.copyTo(bitmap);
            // From API 23 this releases the process's RenderScript contexts; older levels destroy
            // only this context.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                RenderScript.releaseAllContexts();
            } else {
                rs.destroy();
            }
            input.destroy();
            output.destroy();
            script.destroy();
            return bitmap;
        } catch (Throwable e) {
            // Releases whatever was created before the failure; each allocation or script may
            // still be null.
            if (input != null) {
                input.destroy();
            }
            if (output != null) {
                output.destroy();
            }
            if (script != null) {
                script.destroy();
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                RenderScript.releaseAllContexts();
            } else {
                rs.destroy();
            }
            return null;
        }
    }

    /**
     * Produces a new blurred, optionally tinted bitmap without changing the source. Integer
     * division can give a zero side: a width of 7 with sampling 8 scales to 0, createScaledBitmap
     * throws, and transform returns the original.
     */
    public Bitmap blurBitmap(Context context, BitmapPool bitmapPool, Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        int scaledWidth = downsample ? width / sampling : width;
        int scaledHeight = downsample ? height / sampling : height;

        // Filtering is off, so the shrink picks pixels without smoothing; the blur that follows
        // hides the blockiness.
        Bitmap bitmap = Bitmap.createScaledBitmap(source, scaledWidth, scaledHeight, false);
        // createScaledBitmap may return the source itself when the size is unchanged, so this copy
        // keeps Glide's bitmap from being overwritten by the in-place blur.
        bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);

        // Debug log recording whether the blur is running on the main thread.
        Log.d(StringCodec.decode(new byte[]{}, ""),
                StringCodec.decode(new byte[]{}, "") + (Thread.currentThread() == Looper.getMainLooper().getThread()));

        // If the fallback logic itself throws, the software blur is used directly.
        try {
            bitmap = blurWithFallback(context, bitmap, radius);
        } catch (Throwable e) {
            bitmap = SoftwareBlur.blur(bitmap, radius);
        }
        // If the colour cannot be parsed or drawn, the failure is only printed and the untinted
        // blur is kept.
        if (this.applyTint) {
            try {
                bitmap = tintBitmap(bitmap, Color.parseColor(StringCodec.decode(new byte[]{}, "")));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof BlurTransformation) {
            BlurTransformation other = (BlurTransformation) o;
            // Two instances are equal only when all four settings match.
            return other.radius == radius && other.sampling == sampling && other.downsample == downsample && other.applyTint == applyTint;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses only radius and sampling; instances that are equal share both, so they always hash
        // alike. With radius 25 and sampling 8 the value is 1066807208 + 25000 + 80.
        return 1066807208 + radius * 1000 + sampling * 10;
    }

    @Override
    public String toString() {
        return StringCodec.decode(new byte[]{}, "") + radius + StringCodec.decode(new byte[]{}, "") + sampling + StringCodec.decode(new byte[]{}, "");
    }

    @Override
    public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
        try {

            // Dimensions that Glide treats as invalid leave the resource untouched.
            if (Util.isValidDimensions(outWidth, outHeight)) {
                final BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
                final Bitmap toTransform = resource.get();
                // The application context keeps RenderScript from holding on to the caller's
                // Activity.
                final Bitmap transformed = blurBitmap(context.getApplicationContext(), bitmapPool, toTransform);

                // A new bitmap is wrapped in a resource backed by Glide's pool; if the same object
                // came back, the original resource is returned.
                if (!toTransform.equals(transformed)) {
                    return BitmapResource.obtain(transformed, bitmapPool);
                }
            }
            return resource;
        } catch (Throwable e) {
            return resource;
        }
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The key concatenates the prefix and all four settings as text; radius 25 and sampling 8
        // with defaults give prefix + "258truefalse".
        messageDigest.update((cacheKeyPrefix + radius + sampling + downsample + applyTint).getBytes(CHARSET));
    }

}
