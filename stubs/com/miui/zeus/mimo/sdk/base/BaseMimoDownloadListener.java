// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): told how an ad’s app download goes.
package com.miui.zeus.mimo.sdk.base;

public interface BaseMimoDownloadListener {
}
