// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): the errors an ad reports.
package com.miui.zeus.mimo.sdk.utils.error;

public enum MimoAdError {
    ERROR_3001
}
