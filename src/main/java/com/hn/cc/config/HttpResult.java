/*
 * Status code and UTF-8 body of one reply; toString joins them, as in "404 text".
 */
package com.hn.cc.config;

public class HttpResult {
    public int code;

    public String body;

    @Override
    public String toString() {
        return code + " " + body;
    }
}
