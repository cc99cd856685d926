// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): folder helpers.
package com.miui.zeus.mimo.sdk;

import java.io.File;
import java.io.IOException;

public class FileUtils2 {
    public static void ensureDirectory(File directory) throws IOException {
        if (directory.exists() ? !directory.isDirectory() : !directory.mkdirs()) {
            throw new IOException("not a folder: " + directory);
        }
    }
}
