/*
 * Immutable name-value pair; HttpFetcher skips pairs whose name is empty.
 */
package com.hn.cc.config;

public class HttpHeader {
    public final String name;

    public final String value;

    public HttpHeader(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
