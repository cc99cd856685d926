// Stand-in for the outside hot-patch library: the patch hook type (no patch is ever installed).
package com.xiaomi.gamecenter.sdk.robust;

public interface ChangeQuickRedirect {
}
