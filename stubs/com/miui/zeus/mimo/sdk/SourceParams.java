// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): the source url of a proxied file.
package com.miui.zeus.mimo.sdk;

public class SourceParams {
    final String url;
    final SourceInfoStorage storage;
    final HeaderInjector headerInjector;

    public SourceParams(String url, SourceInfoStorage storage, HeaderInjector headerInjector) {
        this.url = url;
        this.storage = storage;
        this.headerInjector = headerInjector;
    }
}
