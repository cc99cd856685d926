/*
 * Static helpers for files: writing bytes or a line, reading a file into a string, hashing a file
 * to hex, checking existence, deleting trees, renaming, and copying into a directory. Every method
 * except the private constructor first hands its arguments and a numeric id to PatchProxy.proxy
 * through the shared changeQuickRedirect field. When the returned result reports isSupported, that
 * result is returned instead of running the body. The reading, writing, hashing, renaming and
 * copying methods catch their own errors and turn them into false, an empty or partial string, or
 * a Logger entry, so callers check return values rather than catching exceptions.
 */
package com.miui.zeus.mimo.sdk;

import android.text.TextUtils;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public final class FileUtils {
    /**
     * Shared by every PatchProxy.proxy call in this class; it is the only mutable state the class
     * holds.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = mimo_1011.s.s.s.d(new byte[]{}, "");
    private static final int BUFFER_SIZE = 1024;

    /**
     * Private so the class cannot be instantiated; every member is used statically.
     */
    private FileUtils() {
    }

    public static boolean writeLine(String line, File output) {
        // If the proxy reports the call as supported, its result is returned and none of the code
        // below runs; every method here opens with this same check.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{line, output}, null, changeQuickRedirect, true, 2881,
                new Class[]{String.class, File.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (line == null) {
            return false;
        }
        // A newline is appended and the text is encoded with the platform default charset.
        // writeBytes opens the file fresh, so the old contents are replaced: calling this twice
        // leaves only the second line.
        return writeBytes((line + '\n').getBytes(), output);
    }

    public static boolean pathExists(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 2879,
                new Class[]{String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A null or empty path gives false without touching the file system.
        if (!TextUtils.isEmpty(path)) {
            return new File(path).exists();
        }
        return false;
    }

    public static boolean fileExists(File file) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 2880,
                new Class[]{File.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A null file is treated the same as a missing one.
        return (file == null || !file.exists()) ? false : true;
    }

    public static String getDigestHex(File file) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 2891,
                new Class[]{File.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Stays empty if opening, mapping or the digest lookup fails, because the catch below
        // swallows the exception and this value is returned.
        String digestHex = "";
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            // Maps the whole file read-only, from offset 0 to its length, so the digest consumes
            // it in a single update with no read loop.
            MappedByteBuffer byteBuffer =
                    fis.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            // The algorithm name comes from the encoded string; an unavailable name throws, and
            // the method then returns the empty result.
            MessageDigest messageDigest = MessageDigest.getInstance(
                    mimo_1011.s.s.s.d(new byte[]{}, ""));
            messageDigest.update(byteBuffer);
            byte[] tmp = messageDigest.digest();
            for (byte b : tmp) {
                // Masking with 255 maps the signed byte into 0..255: byte -1 becomes 255 and then
                // "ff", and byte 10 becomes "a".
                int shift = ((int) b) & 255;
                String hex = Integer.toHexString(shift);
                // A single hex digit gets a fixed prefix before it is appended, so bytes below 16
                // are not written as one bare digit.
                if (hex.length() == 1) {
                    hex = mimo_1011.s.s.s.d(new byte[]{}, "") + hex;
                }
                digestHex += hex;
            }
        } catch (Exception ex) {
        } finally {
            // The stream is closed whether or not hashing succeeded; a failure to close is only
            // printed and does not change the returned string.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return digestHex;
    }

    public static String readFile(File file) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 2889,
                new Class[]{File.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Collects everything read. On an error it still holds the bytes gathered so far, and
        // those are returned.
        ByteArrayOutputStream fileData = new ByteArrayOutputStream();
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            byte[] buf = new byte[1024];
            int numRead = fis.read(buf);
            // Reads in 1024-byte chunks until read returns 0 or -1.
            while (numRead > 0) {
                fileData.write(buf, 0, numRead);
                numRead = fis.read(buf);
            }
        } catch (Exception ex) {
            // After logging, control falls through, so the caller gets partial content, or an
            // empty string if the file could not be opened.
            Logger.error(TAG, mimo_1011.s.s.s.d(new byte[]{}, ""));
        } finally {
            IoUtils.closeQuietly((Closeable) fis);
        }
        // Bytes are decoded with the platform default charset.
        return fileData.toString();
    }

    public static void makeReadable(File file) {
        if (PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 2878, new Class[]{File.class},
                void.class).isSupported) {
            return;
        }
        // Passing false for ownerOnly makes the file readable by all users; the boolean result is
        // ignored.
        file.setReadable(true, false);
    }

    public static void makeReadableExecutable(File file) {
        if (PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 2877, new Class[]{File.class},
                void.class).isSupported) {
            return;
        }
        file.setReadable(true, false);
        // As with readability, execute permission is granted to all users and failure is not
        // reported.
        file.setExecutable(true, false);
    }

    public static boolean writeBytes(byte[] bytes, File output) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bytes, output}, null, changeQuickRedirect, true, 2882,
                new Class[]{byte[].class, File.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Null bytes are rejected before the file is opened, so an existing file is left
        // untouched.
        if (bytes == null) {
            return false;
        }
        FileOutputStream stream = null;
        try {
            // Opening without append truncates any existing file at this path.
            stream = new FileOutputStream(output);
            stream.write(bytes);
            stream.flush();
            return true;
        } catch (Exception exception) {
            Logger.error(TAG, mimo_1011.s.s.s.d(new byte[]{}, ""), exception);
            // On a write failure the partly written file is removed, so later readers don't see
            // truncated data.
            if (output.exists()) {
                output.delete();
            }
        } finally {
            // Runs on every path, including after the return true above, so the stream is closed
            // before the caller continues.
            IoUtils.closeQuietly(stream);
        }
        return false;
    }

    public static String getFileName(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 2888,
                new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (!TextUtils.isEmpty(path)) {
            // Returns the text after the last separator: "/a/b.txt" gives "b.txt". A name with no
            // separator, such as "b.txt", gives null.
            int index = path.lastIndexOf(File.separator);
            if (index >= 0) {
                return path.substring(index + 1);
            }
        }
        return null;
    }

    public static void deleteRecursive(File file) {
        if (PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 2884, new Class[]{File.class},
                void.class).isSupported) {
            return;
        }
        if (file == null) {
            return;
        }
        // Children go first because File.delete removes only empty directories.
        if (file.isDirectory()) {
            File[] arr = file.listFiles();
            // listFiles gives null on an I/O error. The method then skips the children but still
            // attempts to delete this entry.
            if (arr != null) {
                for (File value : arr) {
                    deleteRecursive(value);
                }
            }
        }
        // The result is ignored, so a failed delete goes unnoticed by callers.
        file.delete();
    }

    public static void deletePath(String path) {
        if (PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 2883, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        // Null or empty paths are ignored rather than resolved against the working directory.
        if (!TextUtils.isEmpty(path)) {
            deleteRecursive(new File(path));
        }
    }

    /**
     * Removes everything under path but leaves path itself in place.
     */
    public static void deleteContents(File path) {
        if (PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 2885, new Class[]{File.class},
                void.class).isSupported) {
            return;
        }
        if (path == null) {
            return;
        }
        File[] files = path.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    // Emptying the subdirectory first lets the delete below succeed on it.
                    deleteContents(file);
                }
                file.delete();
            }
        }
    }

    public static boolean renameFile(String srcPath, String destPath) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{srcPath, destPath}, null, changeQuickRedirect, true,
                2886, new Class[]{String.class, String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Either path being empty gives false without checking whether the source exists.
        if (TextUtils.isEmpty(srcPath) || TextUtils.isEmpty(destPath)) {
            return false;
        }
        File srcFile = new File(srcPath);
        File dstFile = new File(destPath);
        return rename(srcFile, dstFile);
    }

    private static boolean rename(File srcFile, File dstFile) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{srcFile, dstFile}, null, changeQuickRedirect, true,
                2887, new Class[]{File.class, File.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        try {
            // renameTo reports most failures through its boolean rather than by throwing. The
            // catch covers exceptions such as SecurityException.
            boolean renameSucessful = srcFile.renameTo(dstFile);
            return renameSucessful;
        } catch (Exception ex) {
            Logger.error(TAG, mimo_1011.s.s.s.d(new byte[]{}, ""), ex);
            return false;
        }
    }

    public static boolean copyFileToDir(String srcFilePath, String destDirPath, String fileName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{srcFilePath, destDirPath, fileName}, null,
                changeQuickRedirect, true, 2890, new Class[]{String.class, String.class, String.class},
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A null or empty source path gives false.
        if (TextUtils.isEmpty(srcFilePath)) {
            return false;
        }
        File srcFile = new File(srcFilePath);
        // The source must be an existing regular file; directories are rejected.
        if (!srcFile.exists() || !srcFile.isFile()) {
            return false;
        }
        File destDir = new File(destDirPath);
        if (!destDir.exists()) {
            // Creates any missing parent directories. The check below catches a failed mkdirs or a
            // path that exists as a plain file.
            destDir.mkdirs();
        }
        if (!destDir.exists() || !destDir.isDirectory()) {
            return false;
        }
        InputStream srcStream = null;
        try {
            // An open failure leaves srcStream null, and that is turned into false just below.
            srcStream = new FileInputStream(srcFilePath);
        } catch (Exception ignored) {
        }
        if (srcStream == null) {
            return false;
        }
        // fileName is resolved inside destDir. An existing file with that name is overwritten.
        File destFile = new File(destDir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(destFile);
            byte[] buffer = new byte[2048];
            int nread;
            // Copies in 2048-byte chunks until read returns -1 at end of stream.
            while ((nread = srcStream.read(buffer)) != -1) {
                fos.write(buffer, 0, nread);
            }
            fos.flush();
        } catch (Exception e) {
            // A failed copy deletes the partial destination, so the check below reports false.
            destFile.delete();
        } finally {
            IoUtils.closeQuietly(fos);
            IoUtils.closeQuietly((Closeable) srcStream);
        }
        // Success is judged only by the destination existing as a regular file after the copy.
        return destFile.exists() && destFile.isFile();
    }
}
