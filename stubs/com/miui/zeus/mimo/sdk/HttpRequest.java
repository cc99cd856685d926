// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): a request read from a proxy socket.
package com.miui.zeus.mimo.sdk;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class HttpRequest {
    public final String uri;

    private HttpRequest(String uri) {
        this.uri = uri;
    }

    // "GET /<uri> HTTP/1.1": the uri is the path without its leading slash
    public static HttpRequest read(InputStream in) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        String line = reader.readLine();
        if (line == null) {
            throw new IOException("empty request");
        }
        String[] parts = line.split(" ");
        String path = parts.length > 1 ? parts[1] : "";
        return new HttpRequest(path.startsWith("/") ? path.substring(1) : path);
    }
}
