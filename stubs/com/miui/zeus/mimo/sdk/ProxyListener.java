// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): told when a proxied file is complete, or failed.
package com.miui.zeus.mimo.sdk;

import java.io.File;

public interface ProxyListener {
    void onFileReady(File file, String url, int percents);

    void onError(Throwable error);
}
