/*
 * Sends configuration requests through HttpFetcher with a fixed set of headers and converts
 * response bodies before returning them. GET requests get three headers and a body decoded by
 * ResultProcessor.decryptBase64; POST requests get two more headers when there is data, send that
 * data encrypted with CipherUtil.encrypt, and decrypt the reply with CipherUtil.decrypt. The
 * two-argument and three-argument overloads fall back to 20 s connect and read timeouts.
 */
package com.hn.cc.config;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 工具类
 */
public class NetworkLoader {
    //网络读取超时 20s
    private static final int readTimeout = 20000;
    //默认的连接超时
    private static final int defaultConnectTimeout = 20000;
    /**
     * Header names and values shared by every request; keyFour, valueFour, keyThree and valueThree
     * are used only for a POST with a non-empty body.
     */
    private static final String keyOne = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * A header value string, unrelated to the int connect timeout passed to the load overloads.
     */
    private static final String connectTimeout = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String keyTwo = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String valueTwo = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String keyThree = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String valueThree = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String keyFour = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String valueFour = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String keyTertiary = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String valueTertiary = StringDecoder.decode(new byte[]{}, new byte[]{});


    /**
     * 加载配置 为Get
     *
     * @param context 上下文
     * @param url     地址
     */
    public static HttpResult load(Context context, String url) {
        return load(context, url, defaultConnectTimeout, readTimeout);
    }

    /**
     * 加载配置 为Get
     *
     * @param url     地址
     * @param context 上下文
     */
    public static HttpResult load(Context context, String url, int connectTimeout, int readTimeout) {
        List<HttpHeader> httpHeaderList = new ArrayList<>();
        // The class name is needed because the int parameter connectTimeout shadows the string
        // field of the same name.
        httpHeaderList.add(new HttpHeader(keyOne, NetworkLoader.connectTimeout));
        httpHeaderList.add(new HttpHeader(keyTwo, valueTwo));
        httpHeaderList.add(new HttpHeader(keyTertiary, valueTertiary));
        return loadFromEntries(context, url, httpHeaderList, connectTimeout, readTimeout);
    }

    /**
     * A null result or an empty body is returned unchanged; only a non-empty body is replaced by
     * its decoded form.
     */
    private static HttpResult loadFromEntries(Context context, String url, List<HttpHeader> httpHeaderList, int connectTimeout, int readTimeout) {
        HttpResult httpResult;
        httpResult = HttpFetcher.httpGet(context, url, httpHeaderList, connectTimeout, readTimeout);
        if (httpResult != null && !StringUtils.isEmpty(httpResult.body)) {
            httpResult.body = ResultProcessor.decryptBase64(httpResult.body);
        }
        return httpResult;
    }

    /**
     * 仅支持为 Post
     *
     * @param context  上下文
     * @param url      地址
     * @param postData 需要 发送的内容
     */
    public static HttpResult load(Context context, String url, String postData) {
        return load(context, url, postData, defaultConnectTimeout, readTimeout);
    }

    /**
     * 仅支持为 Post
     *
     * @param url            地址
     * @param postData       需要 发送的内容
     * @param context        上下文
     * @param connectTimeout 连接超时
     * @param readTimeout    读取超时
     */
    public static HttpResult load(Context context, String url,
                           String postData, int connectTimeout, int readTimeout) {
        List<HttpHeader> httpHeaderList = new ArrayList<>();
        httpHeaderList.add(new HttpHeader(keyOne, NetworkLoader.connectTimeout));
        httpHeaderList.add(new HttpHeader(keyTwo, valueTwo));
        httpHeaderList.add(new HttpHeader(keyTertiary, valueTertiary));
        // With null or empty postData the request carries the same three headers as a GET.
        if (!StringUtils.isEmpty(postData)) {
            httpHeaderList.add(new HttpHeader(keyFour, valueFour));
            httpHeaderList.add(new HttpHeader(keyThree, valueThree));
        }
        return loadFromEntriesWithFallback(context, url, postData, httpHeaderList, connectTimeout, readTimeout);
    }

    /**
     * Encryption runs after the headers are built, so the header choice depends on the plain data
     * being non-empty.
     */
    private static HttpResult loadFromEntriesWithFallback(Context context, String url, String postData, List<HttpHeader> httpHeaderList, int connectTimeout, int readTimeout) {
        HttpResult httpResult;
        if (!StringUtils.isEmpty(postData)) {
            // Null or empty postData is passed to httpPost as given, without encryption.
            postData = CipherUtil.encrypt(postData);
        }

        httpResult = HttpFetcher.httpPost(context, url, postData, httpHeaderList, connectTimeout, readTimeout);
        if (httpResult != null && !StringUtils.isEmpty(httpResult.body)) {

            // The body is decrypted in place on the returned result, so callers never see the
            // encrypted text.
            httpResult.body = CipherUtil.decrypt(httpResult.body);
        }
        return httpResult;
    }


}
