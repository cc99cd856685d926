// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): pings the proxy server over a socket, and answers pings.
package com.miui.zeus.mimo.sdk;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

public class HttpServer {
    private static final String PING = "ping";
    private static final String PONG = "ping ok";
    private final String host;
    private final int port;

    public HttpServer(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public boolean ping(int attempts, int timeoutMillis) {
        for (int i = 0; i < attempts; i++) {
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(host, port), timeoutMillis * (i + 1));
                socket.setSoTimeout(timeoutMillis * (i + 1));
                OutputStream out = socket.getOutputStream();
                out.write(("GET /" + PING + " HTTP/1.1\r\n\r\n").getBytes("UTF-8"));
                out.flush();
                InputStream in = socket.getInputStream();
                byte[] buffer = new byte[256];
                StringBuilder answer = new StringBuilder();
                int n;
                while ((n = in.read(buffer)) > 0) {
                    answer.append(new String(buffer, 0, n, "UTF-8"));
                }
                if (answer.toString().endsWith(PONG)) {
                    return true;
                }
            } catch (Exception e) {
                // try again with a longer wait
            }
        }
        return false;
    }

    public boolean isPingRequest(String url) {
        return PING.equals(url);
    }

    public void respondToPing(Socket socket) throws java.io.IOException {
        OutputStream out = socket.getOutputStream();
        out.write(("HTTP/1.1 200 OK\r\n\r\n" + PONG).getBytes("UTF-8"));
        out.flush();
    }
}
