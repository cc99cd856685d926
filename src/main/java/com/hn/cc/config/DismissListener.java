/*
 * One-method callback that PopupDialog runs after a button has closed its dialog.
 */
package com.hn.cc.config;

public interface DismissListener {
    void onDismiss();
}
