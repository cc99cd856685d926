// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): makes the source-info store.
package com.miui.zeus.mimo.sdk;

import android.content.Context;

public class SourceInfoStorageFactory {
    public static SourceInfoStorage newStorage(Context context) {
        return new SourceInfoStorage();
    }
}
