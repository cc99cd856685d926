// Stand-in for part of the outside ad SDK: the system ad service's backing copy of the cache. No such service is
// on this device: every call answers -1 (not done).
package com.miui.zeus.mimo.sdk.server.cache;

import android.content.Context;

public class MsaDiskLruCacheProxyService {
    public MsaDiskLruCacheProxyService(Context context) {
    }

    public int restore(String key) {
        return -1;
    }

    public int save(String key) {
        return -1;
    }
}
