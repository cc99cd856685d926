// Stand-in for the outside hot-patch library: the answer of a patch hook.
package com.xiaomi.gamecenter.sdk.robust;

public class PatchProxyResult {
    public boolean isSupported;
    public Object result;
}
