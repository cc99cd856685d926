/*
 * Exercises the SDK's helpers one group per test: file utilities, the video file cache's
 * constructors, load errors and error text, network state, the logger's level and line splitting,
 * the versioned binder parcels, and the blur transformation. Each test works in the app's cache
 * dir or through Robolectric's shadows, and none relies on another's files. Several asserts pin
 * values that follow from hidden strings, as the comments beside them say.
 */
package com.miui.zeus.mimo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Parcel;

import com.miui.zeus.mimo.sdk.diagnosis.DiagnosisStep;
import com.xiaomi.ad.videocache.ProxyCacheException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.io.File;
import java.security.MessageDigest;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MimoHelpersTest {

    /**
     * Shared root for the file tests, which write under its subfolders a, b and v.
     */
    private final File dir = RuntimeEnvironment.getApplication().getCacheDir();

    @Test
    public void filesAreWrittenReadRenamedAndDeleted() {
        File a = new File(dir, "a/one.txt");
        a.getParentFile().mkdirs();
        assertTrue(FileUtils.writeLine("hello", a));
        assertEquals("hello", FileUtils.readFile(a).trim());
        assertTrue(FileUtils.fileExists(a));
        assertEquals("one.txt", FileUtils.getFileName(a.getPath()));
        // text longer than one read, of characters several bytes long, reads back whole
        String text = new String(new char[400]).replace('\0', '\u4e2d');
        // In UTF-8 each of these characters takes three bytes, 1200 bytes for the 400.
        assertTrue(FileUtils.writeBytes(text.getBytes(), a));
        assertEquals(text, FileUtils.readFile(a));
        // Renaming moves the file, so the old path must be gone afterwards.
        assertTrue(FileUtils.renameFile(a.getPath(), new File(dir, "a/two.txt").getPath()));
        assertFalse(FileUtils.pathExists(a.getPath()));
        assertTrue(FileUtils.copyFileToDir(new File(dir, "a/two.txt").getPath(), new File(dir, "b").getPath(), "three.txt"));
        assertTrue(new File(dir, "b/three.txt").exists());
        // Removes the folder together with the two.txt left inside it.
        FileUtils.deleteRecursive(new File(dir, "a"));
        assertFalse(new File(dir, "a").exists());
        // the digest's algorithm name is hidden
        assertEquals("", FileUtils.getDigestHex(new File(dir, "b/three.txt")));
    }

    @Test
    public void theFileCacheNeedsItsHiddenFileMode() throws Exception {
        try {
            // Neither constructor accepts a plain path: the File form throws
            // IllegalArgumentException and the String form throws ProxyCacheException.
            new FileCache(new File(dir, "v/ad.mp4"), new NoLimitCacheUsage());
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            new FileCache(new File(dir, "v/ad.mp4").getPath());
            fail();
        } catch (ProxyCacheException expected) {
        }
    }

    @Test
    public void errorsAndNetworkAreDescribed() {
        LoadError plain = new LoadError(DiagnosisStep.KEY_FAIL_WHEN_DOWNLOAD_COMMIT_FILE_CACHE, "msg");
        // getType tells the constructors apart: 0 for message only, 1 with a Throwable, 2 with a
        // ResultDetail.
        assertEquals(0, plain.getType());
        LoadError thrown = new LoadError(DiagnosisStep.KEY_FAIL_WHEN_DOWNLOAD_COMMIT_FILE_CACHE, "msg", new Throwable("io"));
        assertEquals(1, thrown.getType());
        // With a Throwable, getErrorMessage gives the Throwable's message, not the one passed in.
        assertEquals("io", thrown.getErrorMessage());
        LoadError coded = new LoadError(DiagnosisStep.KEY_FAIL_WHEN_DOWNLOAD_COMMIT_FILE_CACHE, "msg",
                new LoadError.ResultDetail(42, "lbl", "x"));
        assertEquals(2, coded.getType());
        assertEquals(42, coded.getCode());
        assertEquals("lbl", coded.getDetail());
        // The full message joins message, code and detail, "msg" + "42" + "lbl"; the detail's
        // third argument "x" does not appear.
        assertEquals("msg42lbl", coded.getFullMessage());
        // the texts are hidden: only the code and the caller's message show
        assertEquals("12345x", ErrorMessages.buildErrorMessage(12345, "x", 0));
        // Robolectric's default connectivity shadow reports a connected network.
        assertTrue(NetworkUtil.isNetworkConnected(RuntimeEnvironment.getApplication()));
        assertNotEquals(null, NetworkUtil.getNetStateName(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void theLoggerKeepsToItsLevelAndSplitsLongMessages() {
        Logger.debug("t", "hidden below warn");
        // With debug off by default, a debug line is dropped.
        assertEquals(0, ShadowLog.getLogs().stream().filter(l -> l.msg.equals("hidden below warn")).count());
        Logger.setDebugEnabled(true);
        StringBuilder longText = new StringBuilder();
        // 7000 characters make a message too long for one log line, and it comes out as three
        // entries.
        for (int i = 0; i < 7000; i++) {
            longText.append('x');
        }
        Logger.debug("t", longText.toString());
        assertEquals(3, ShadowLog.getLogs().stream().filter(l -> l.msg.startsWith("xxx")).count());
        // The logger's setting is static, so it is switched back off for the other tests.
        Logger.setDebugEnabled(false);
        // Error lines are logged whatever the debug setting.
        Logger.error("t", "always");
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.equals("always")));
    }

    @Test
    public void eachParcelTypeReadsBack() {
        for (int version = 1; version <= 3; version++) {
            BinderParcel.ConfigInfo info = new BinderParcel.ConfigInfo("app", "name", "1.0", "dev", "imei", "model", "14", "channel");
            // Versions 1 to 3 map to the three parcel subclasses, and CREATOR must rebuild the
            // same subclass from the data alone.
            BinderParcel written = version == 1 ? new TypeOneBinderParcel(info, null, true)
                    : version == 2 ? new TypeTwoBinderParcel(info, null, true) : new TypeThreeBinderParcel(info, null, true);
            Parcel parcel = Parcel.obtain();
            written.writeToParcel(parcel, 0);
            // Rewinds the parcel; without it reading would start after the written data.
            parcel.setDataPosition(0);
            BinderParcel read = BinderParcel.CREATOR.createFromParcel(parcel);
            assertEquals(written.getClass(), read.getClass());
            assertEquals(version, read.version);
            assertTrue(read.isFlag());
            // the JSON keys are hidden: every field reads back as the last one written
            assertEquals("channel", read.getInfo().getAppId());
            parcel.recycle();
        }
        Parcel none = Parcel.obtain();
        // A parcel holding only the int 0 matches none of the versions written above, and CREATOR
        // returns null rather than throwing.
        none.writeInt(0);
        none.setDataPosition(0);
        assertNull(BinderParcel.CREATOR.createFromParcel(none));
    }

    @Test
    public void aBitmapComesBackBlurred() throws Exception {
        // A 64 by 64 image, black on the left half and white from x 32 on.
        Bitmap source = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.BLACK);
        for (int y = 0; y < 64; y++) {
            for (int x = 32; x < 64; x++) {
                source.setPixel(x, y, Color.WHITE);
            }
        }
        // RenderScript does nothing under Robolectric: the device is marked as one where only the software blur works
        BlurEngineState.setState(0);
        // The output is 16 wide, a quarter of 64, so the second argument shrinks the image by 4
        // before blurring; the black-white edge then falls at x 8.
        Bitmap blurred = new BlurTransformation(2, 4, true, false).blurBitmap(RuntimeEnvironment.getApplication(), null, source);
        assertEquals(16, blurred.getWidth());
        // across the black-white edge the pixels are now grey
        int edge = Color.red(blurred.getPixel(8, 8));
        assertTrue("edge " + edge, edge > 0 && edge < 255);
        // With radius 2 the blur does not reach the far columns: x 0 stays black and x 15 stays
        // white.
        assertEquals("left " + Color.red(blurred.getPixel(0, 8)) + " right " + Color.red(blurred.getPixel(15, 8)), 0, Color.red(blurred.getPixel(0, 8)));
        assertEquals(255, Color.red(blurred.getPixel(15, 8)));

        // without downsampling the blur keeps the size
        Bitmap full = new BlurTransformation(2, false).transform(RuntimeEnvironment.getApplication(),
                BitmapResource.obtain(source, new com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter()), 64, 64).get();
        // This form does not shrink the image, so the edge stays at x 32 of 64.
        assertEquals(64, full.getWidth());
        int fullEdge = Color.red(full.getPixel(32, 8));
        assertTrue("edge " + fullEdge, fullEdge > 0 && fullEdge < 255);
        // a tinted and a plain transformation are cached apart
        assertFalse(Arrays.equals(cacheKey(new BlurTransformation(true)), cacheKey(new BlurTransformation(false))));
    }

    /**
     * Feeds what the transformation writes into its disk cache key to a SHA-256 digest, so two
     * keys compare as byte arrays.
     */
    private static byte[] cacheKey(BlurTransformation transformation) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        transformation.updateDiskCacheKey(digest);
        return digest.digest();
    }
}
