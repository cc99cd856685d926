// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): the cache file name of a url.
package com.miui.zeus.mimo.sdk;

public interface FileNameGenerator {
    String generate(String url);
}
