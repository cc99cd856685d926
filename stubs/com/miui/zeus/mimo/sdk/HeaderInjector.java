// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): extra request headers for a source.
package com.miui.zeus.mimo.sdk;

import java.util.Map;

public interface HeaderInjector {
    Map<String, String> addHeaders(String url);
}
