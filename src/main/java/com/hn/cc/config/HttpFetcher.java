/*
 * Both helpers funnel into request. It opens an HttpURLConnection, applies the timeouts and
 * headers, writes a UTF-8 body only for POST, and reads the whole reply as UTF-8 text into an
 * HttpResult along with the status code. Error statuses still return a result carrying the error
 * body; only an empty URL or an exception returns null.
 */
package com.hn.cc.config;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * HTTP GET/POST; null when the request cannot be made
 */
public class HttpFetcher {

    public static HttpResult httpGet(Context context, String url, List<HttpHeader> headers, int connectTimeout,
                                     int readTimeout) {
        return request(url, null, headers, connectTimeout, readTimeout);
    }

    public static HttpResult httpPost(Context context, String url, String data, List<HttpHeader> headers,
                                      int connectTimeout, int readTimeout) {
        // A null body becomes an empty string, so the request is still sent as POST; a null body
        // is what marks a GET inside request.
        return request(url, data == null ? "" : data, headers, connectTimeout, readTimeout);
    }

    private static HttpResult request(String url, String data, List<HttpHeader> headers, int connectTimeout,
                                      int readTimeout) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Timeouts are in milliseconds, and 0 waits without limit.
            conn.setConnectTimeout(connectTimeout);
            conn.setReadTimeout(readTimeout);
            if (headers != null) {
                for (HttpHeader header : headers) {
                    // Headers with an empty name are skipped; a null header list sends none.
                    if (!TextUtils.isEmpty(header.name)) {
                        conn.setRequestProperty(header.name, header.value);
                    }
                }
            }
            if (data != null) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                OutputStream out = conn.getOutputStream();
                out.write(data.getBytes(StandardCharsets.UTF_8));
                out.close();
            }
            HttpResult result = new HttpResult();
            result.code = conn.getResponseCode();
            // Codes of 400 and above read the error stream, which may be null and then gives an
            // empty body.
            InputStream in = result.code < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            if (in != null) {
                // The input is closed after copying, and the connection is disconnected in finally
                // either way.
                AssetUtils.copyStream(in, buffer);
                IoUtils.closeQuietly(in);
            }
            result.body = buffer.toString("UTF-8");
            return result;
        } catch (Exception e) {
            // Timeouts, malformed URLs and I/O errors all yield null rather than a result.
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
