/*
 * Sends ad SDK events to a server as JSON over HTTP POST, on a background task. Callers get the
 * single shared reporter from getInstance and call report, which returns at once. The queued task
 * builds the message with buildReportJson, posts it only when the network is connected, and passes
 * the response body, or a failure, to an optional listener. The message joins app, device and
 * channel details with the caller's event fields and one counter entry.
 */
package com.hn.cc.config;

import android.content.Context;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.platform.IHNEventReportListener;

import org.json.JSONObject;

/**
 * 广告SDK事件上报.
 */
public class EventReporter {

    /**
     * Created lazily on the first getInstance call and then reused.
     */
    private static EventReporter instance;

    /**
     * Zero-length array used only as the monitor that guards creation of instance.
     */
    private static Byte[] lock = new Byte[0];

    private final int version = 2222;

    /**
     * Every call locks, so two threads calling at the same time still create only one instance.
     */
    public static EventReporter getInstance() {
        synchronized (lock){
            if (instance == null) {
                instance = new EventReporter();
            }
        }
        return instance;

    }

    private EventReporter(){}

    /**
     * 事件上报.
     * @param context 上下文
     * @param eventType 上报事件类型
     * @param eventData 上报事件详细内容
     * @param packageName 通道包名
     * @param channel 通道代号
     * @param countName 计数器事件名
     * @param countValue 计数器事件值
     * @param listener 事件上报回调,不关心可为null,非主线程回调
     */
    public void report(final Context context, final String eventType, final String eventData, final String packageName, final String channel,final String countName, final String countValue, final IHNEventReportListener listener) {
        // Work is queued on the shared executor, so the caller never blocks on the network and
        // listener callbacks come from the executor's thread.
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
            String jsonData = buildReportJson(context, eventType, eventData, packageName, channel, countName, countValue).toString();
                String result = null;
            String shareUrl = StringDecoderOther.decode(new byte[]{},new byte[]{});
            // With no connection the post is skipped, result stays null, and a non-null listener
            // receives onFail.
            if (Ut.isNetConnect(context)) {
                Ut.logD(StringDecoderOther.decode(new byte[]{},new byte[]{}) + shareUrl);
                Ut.logD(StringDecoderOther.decode(new byte[]{},new byte[]{}) + jsonData);
                HttpResult httpResult = Ut.httpPost(context, shareUrl, jsonData, true);
                Ut.logD(StringDecoderOther.decode(new byte[]{},new byte[]{}) + httpResult);
                // A null result or an empty body both count as failure, so onSuccess only ever
                // receives a non-empty string.
                if (httpResult != null  && !Ut.isStringEmpty(httpResult.body)) {
                    result = httpResult.body;
                }

            }
            if (listener != null) {
                if (result != null) {
                    listener.onSuccess(result);
                } else {
                    listener.onFail(StringDecoderOther.decode(new byte[]{},new byte[]{}));
                }
            }

        }});

    }

    /**
     * 构造上报消息体.
     *
     * @param context 上下文
     * @return 上报消息体JSON
     */
    public static JSONObject buildReportJson(Context context,final String eventType, final String eventData, final String packageName, final String channel,final String countName, final String countValue) {
        // Holds two nested objects: one with app, device and event fields, and one with the
        // counter entry.
        JSONObject jsonObject = new JSONObject();

        // Any exception from the providers or the puts is caught, so a partly filled object can
        // still be returned and sent.
        try {
            JSONObject body = new JSONObject();
            body.putOpt(StringDecoderOther.decode(new byte[]{},new byte[]{}), AdConfigProvider.getInstance().getCredentials());
            body.putOpt(StringDecoderOther.decode(new byte[]{},new byte[]{}),context.getPackageName());
            body.putOpt(StringDecoderOther.decode(new byte[]{},new byte[]{}), packageName);
            body.putOpt(StringDecoderOther.decode(new byte[]{},new byte[]{}), channel);
            body.putOpt(StringDecoderOther.decode(new byte[]{},new byte[]{}), AdConfigProvider.getInstance().getServerInfo().getAppId());
            body.putOpt(StringDecoderOther.decode(new byte[]{},new byte[]{}), Ut.getAndroidID(context));
            body.putOpt(StringDecoderOther.decode(new byte[]{},new byte[]{}), Ut.getAppVersionName(context));
            body.putOpt(StringDecoderOther.decode(new byte[]{},new byte[]{}), Ut.getAppVersionCode(context));
            body.putOpt(StringDecoderOther.decode(new byte[]{},new byte[]{}), eventType);
            body.putOpt(StringDecoderOther.decode(new byte[]{},new byte[]{}), eventData);
            body.putOpt(StringDecoderOther.decode(new byte[]{},new byte[]{}), Ut.getImei(context));
            body.putOpt(StringDecoderOther.decode(new byte[]{},new byte[]{}), Ut.getStringParam(context, StringDecoderOther.decode(new byte[]{},new byte[]{}), StringDecoderOther.decode(new byte[]{},new byte[]{}), "", 1));
            jsonObject.putOpt(StringDecoderOther.decode(new byte[]{},new byte[]{}), body);

            JSONObject data = new JSONObject();
            // Android's putOpt skips a null name or value, so a null countName leaves the counter
            // object empty, for example.
            data.putOpt(countName, countValue);
            jsonObject.putOpt(StringDecoderOther.decode(new byte[]{},new byte[]{}), data);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonObject;
    }
}
