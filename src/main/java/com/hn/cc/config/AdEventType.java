/*
 * Ad event kinds; getName gives the lowercase constant name, such as "ready".
 */
package com.hn.cc.config;

public enum AdEventType {
    READY, SHOW, CLICK, DISMISS, REWARD, FAILED;

    public String getName() {
        return name().toLowerCase();
    }
}
