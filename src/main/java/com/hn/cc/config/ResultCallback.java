/*
 * Single-method callback for a parsed server reply; Requester passes null when the request or
 * parse fails.
 */
package com.hn.cc.config;

public interface ResultCallback<T> {
    void onResult(T result);
}
