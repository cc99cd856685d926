// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): makes the readers of a source url.
package com.miui.zeus.mimo.sdk;

public interface SourceFactory {
}
