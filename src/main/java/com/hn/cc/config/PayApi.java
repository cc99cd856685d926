/*
 * Builds JSON request bodies from app and device identifiers, sends them to a remote service
 * through one shared post helper, and turns each reply into a typed callback. Each public request
 * method starts from baseParams, adds its own fields, serializes the object and hands the text to
 * post. That helper may encrypt the body, attaches the headers from getHeaders, and may decrypt
 * the reply before passing it on. Every reply handler follows the same pattern: parse the JSON,
 * read status and message from a nested result object, compare the status with one expected value,
 * then pull out a payload and report success or failure. Endpoint addresses and header values are
 * static fields computed once at class load, and contentType decides both encryption and the first
 * header's value.
 */
package com.hn.cc.config;

import android.content.Context;
import android.text.TextUtils;

import com.hn.union.hnu.spg.intface.IHNUserDataEventResultListener;
import com.hn.union.hnu.spg.model.DetailedPayInfo;
import com.hn.union.hnu.spg.model.EPProductInfo;
import com.hn.union.hnu.spg.tool.EPTool;
import com.hn.union.hnu.spg.tool.LogTool;
import com.hn.union.hnu.spg.tool.NetTool;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PayApi {
    /**
     * payUrl is the prefix for the next five URL fields, which concatenate a suffix onto it.
     * Static initializers run in text order, so payUrl must stay above them; if it moved below,
     * each of them would start with the text "null".
     */
    private static String payUrl = StringDecoderAlt.decode(new byte[]{}, new byte[]{});
    private static String payParamsUrl = payUrl + StringDecoderAlt.decode(new byte[]{}, new byte[]{});
    private static String orderListUrl = payUrl + StringDecoderAlt.decode(new byte[]{}, new byte[]{});
    private static String productUrl = payUrl + StringDecoderAlt.decode(new byte[]{}, new byte[]{});
    private static String payInfoUrl = payUrl + StringDecoderAlt.decode(new byte[]{}, new byte[]{});
    private static String baseUrl = payUrl + StringDecoderAlt.decode(new byte[]{}, new byte[]{});
    /**
     * tokenValue and acceptValue are alternative values for the same first header, and getHeaders
     * picks one by testing contentType. resultUrl, channelKey, contentType and sdkKey are sent as
     * header values on every request.
     */
    private static String tokenValue = StringDecoderAlt.decode(new byte[]{}, new byte[]{});
    private static String acceptValue = StringDecoderAlt.decode(new byte[]{}, new byte[]{});
    private static String resultUrl = StringDecoderAlt.decode(new byte[]{}, new byte[]{});
    private static String channelKey = StringDecoderAlt.decode(new byte[]{}, new byte[]{});
    private static String contentType = StringDecoderAlt.decode(new byte[]{}, new byte[]{});
    private static String sdkKey = StringDecoderAlt.decode(new byte[]{}, new byte[]{});

    /**
     * Returns a fresh object on each call, so callers can add their own keys without affecting
     * other requests. putOpt skips a null value, so an identifier that comes back null leaves its
     * key out rather than failing the request.
     */
    public static JSONObject baseParams(Context context) {
        JSONObject obj = new JSONObject();
        try {
            obj.putOpt(StringDecoderAlt.decode(new byte[]{}, new byte[]{}), EPTool.getAppId(context));
            obj.putOpt(StringDecoderAlt.decode(new byte[]{}, new byte[]{}), EPTool.getSdkId(context));
            obj.putOpt(StringDecoderAlt.decode(new byte[]{}, new byte[]{}), context.getPackageName());
            obj.putOpt(StringDecoderAlt.decode(new byte[]{}, new byte[]{}), EPTool.getChannelId(context));
            obj.putOpt(StringDecoderAlt.decode(new byte[]{}, new byte[]{}), EPTool.getAndroidID(context));
            obj.putOpt(StringDecoderAlt.decode(new byte[]{}, new byte[]{}), EPTool.getVersionName(context));
            obj.putOpt(StringDecoderAlt.decode(new byte[]{}, new byte[]{}), EPTool.getVersionCode(context));
        } catch (Exception e) {
            // If a step throws, the fields added before it stay in place and the partly filled
            // object is still returned, so callers never get null from here.
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * Convenience overload with no extra body fields; it delegates with a null itemMap, which the
     * full version skips.
     */
    public static void postList(final Context context, final ArrayList<String> list, final JsonCallback callback) {
        postList(context, list, null, callback);
    }

    /**
     * Sends the list as a JSON array plus any extra entries, and reports success only when the
     * reply status matches and the payload is a non-empty JSON object. The request is
     * asynchronous, so the callback runs later from NetTool's callback and not before this method
     * returns.
     */
    public static void postList(final Context context, final ArrayList<String> list, final Map<String, Object> itemMap, final JsonCallback callback) {
        String payParamsInfo;

        try {
            JSONObject base64Obj = baseParams(context);
            base64Obj.putOpt(StringDecoderAlt.decode(new byte[]{}, new byte[]{}), new JSONArray(list));
            if (itemMap != null && itemMap.size() > 0) {
                for (Map.Entry<String, Object> entry : itemMap.entrySet()) {
                    // Uses put rather than putOpt, so an entry whose key matches a base field
                    // replaces that field. On Android, a null value removes the key instead of
                    // storing it.
                    base64Obj.put(entry.getKey(), entry.getValue());
                }
            }

            payParamsInfo = base64Obj.toString();

            // The outer try only covers building the body and starting the request. Errors inside
            // the reply are handled by the inner try of this anonymous callback.
            post(payInfoUrl, payParamsInfo, new NetTool.PostCallback() {
                @Override
                public void callback(String data) {
                    if (!TextUtils.isEmpty(data)) {
                        try {
                            JSONObject json = new JSONObject(data);
                            // If the reply has no such nested object, result is null and the next
                            // line throws. The catch below turns that into onFailure carrying the
                            // exception message.
                            JSONObject result = json.optJSONObject(StringDecoderAlt.decode(new byte[]{}, new byte[]{}));
                            String status = result.optString(StringDecoderAlt.decode(new byte[]{}, new byte[]{}), "");
                            String msg = result.optString(StringDecoderAlt.decode(new byte[]{}, new byte[]{}), "");
                            // status defaults to an empty string, so a reply without a status
                            // field takes the failure branch. The isEmpty test runs before equals.
                            if (!TextUtils.isEmpty(status) && status.equals(StringDecoderAlt.decode(new byte[]{}, new byte[]{}))) {
                                // The payload is read as an object despite the variable name. A
                                // missing or empty object goes to onFailure, which receives the
                                // status and message even though the status matched.
                                JSONObject list = json.optJSONObject(StringDecoderAlt.decode(new byte[]{}, new byte[]{}));
                                if (list != null && list.length() > 0) {
                                    if (callback != null) {
                                        callback.onSuccess(list);
                                    }
                                } else if (callback != null) {
                                    callback.onFailure(StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + status + StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + msg);
                                }
                            } else if (callback != null) {
                                callback.onFailure(StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + status + StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.onFailure(StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + e.getMessage());
                            }
                        }
                    } else if (callback != null) {
                        // A null or empty reply body, for example after a network error in
                        // NetTool, lands here with a fixed message and no status.
                        callback.onFailure(StringDecoderAlt.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFailure(StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + e.getMessage());
            }
        }
    }

    /**
     * Sends only the base fields and expects a JSON array payload. Each element becomes one
     * EPProductInfo, and the list keeps the array's order.
     */
    public static void postProducts(final Context context, final ProductListCallback callback) {
        // Logs channelKey before the request is built, so it appears even if building fails.
        LogTool.i(StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + channelKey);
        String payParamsInfo;

        try {
            JSONObject base64Obj = baseParams(context);
            payParamsInfo = base64Obj.toString();

            post(productUrl, payParamsInfo, new NetTool.PostCallback() {
                @Override
                public void callback(String data) {
                    if (!TextUtils.isEmpty(data)) {
                        try {
                            JSONObject json = new JSONObject(data);
                            JSONObject result = json.optJSONObject(StringDecoderAlt.decode(new byte[]{6, -22, 61, 104, 77, 2}, new byte[]{}));
                            String status = result.optString(StringDecoderAlt.decode(new byte[]{}, new byte[]{}), "");
                            String msg = result.optString(StringDecoderAlt.decode(new byte[]{}, new byte[]{}), "");
                            if (!TextUtils.isEmpty(status) && status.equals(StringDecoderAlt.decode(new byte[]{}, new byte[]{}))) {
                                JSONArray list = json.optJSONArray(StringDecoderAlt.decode(new byte[]{}, new byte[]{}));
                                if (list != null && list.length() > 0) {
                                    List<EPProductInfo> productInfoList = new ArrayList<>();
                                    for (int i = 0; i < list.length(); i++) {
                                        // The cast requires every element to be an object. A
                                        // single non-object element throws ClassCastException, the
                                        // catch reports failure, and no partial list is delivered.
                                        JSONObject jsProduct = (JSONObject) list.get(i);

                                        // The whole element object is handed to EPProductInfo, so
                                        // which fields are read is decided by that class, not
                                        // here.
                                        EPProductInfo product = new EPProductInfo(jsProduct);
                                        productInfoList.add(product);
                                    }

                                    if (callback != null) {
                                        // Reached only when the array had at least one element. An
                                        // empty array takes the failure branch with the status and
                                        // message.
                                        callback.onSuccess(productInfoList);
                                    }
                                } else if (callback != null) {
                                    callback.onFailure(StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + status + StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + msg);
                                }
                            } else if (callback != null) {
                                callback.onFailure(StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + status + StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.onFailure(StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + e.getMessage());
                            }
                        }
                    } else if (callback != null) {
                        callback.onFailure(StringDecoderAlt.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFailure(StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + e.getMessage());
            }
        }
    }

    /**
     * The shared transport used by every request method. It logs the URL and plaintext body, sends
     * the body with a header list rebuilt on each call, then logs and forwards the processed reply
     * to the caller's callback. Because callback is captured by the inner class, a null callback
     * is allowed and simply drops the reply.
     */
    public static void post(String url, String param, NetTool.PostCallback callback) {
        LogTool.d(StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + url);
        LogTool.d(StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + param);
        // The body is encrypted only when contentType equals the expected value and param is
        // non-empty. For example, with a matching contentType, a body of {} goes through
        // CipherUtil.encrypt, while an empty body is sent as is.
        NetTool.post(url, contentType.equals(StringDecoderAlt.decode(new byte[]{}, new byte[]{})) && !TextUtils.isEmpty(param) ? CipherUtil.encrypt(param) : param, getHeaders(), new NetTool.PostCallback() {

            @Override
            public void callback(String content) {
                // Decryption uses the same contentType test but not the emptiness test, so an
                // empty or null reply also reaches CipherUtil.decrypt before the caller sees it.
                if (contentType.equals(StringDecoderAlt.decode(new byte[]{}, new byte[]{}))) {
                    content = CipherUtil.decrypt(content);
                }

                // Logs the reply after decryption, so the log shows the same text the caller's
                // handler will parse.
                LogTool.d(StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + content);
                if (callback != null) {
                    callback.callback(content);
                }
            }
        });
    }

    /**
     * Sends packagename in addition to the base fields and expects a JSON array of strings. Empty
     * entries are dropped, and success requires at least one non-empty string.
     */
    public static void postStrings(final Context context, final String packagename, final StringListCallback callback) {
        String payParamsInfo;

        try {
            JSONObject base64Obj = baseParams(context);
            base64Obj.putOpt(StringDecoderAlt.decode(new byte[]{}, new byte[]{}), packagename);

            payParamsInfo = base64Obj.toString();

            post(orderListUrl, payParamsInfo, new NetTool.PostCallback() {
                @Override
                public void callback(String data) {
                    if (!TextUtils.isEmpty(data)) {
                        try {
                            JSONObject json = new JSONObject(data);
                            JSONObject result = json.optJSONObject(StringDecoderAlt.decode(new byte[]{}, new byte[]{}));
                            String status = result.optString(StringDecoderAlt.decode(new byte[]{}, new byte[]{}), "");
                            String msg = result.optString(StringDecoderAlt.decode(new byte[]{}, new byte[]{}), "");
                            if (!TextUtils.isEmpty(status) && status.equals(StringDecoderAlt.decode(new byte[]{}, new byte[]{}))) {
                                JSONArray list = json.optJSONArray(StringDecoderAlt.decode(new byte[]{}, new byte[]{}));
                                ArrayList<String> paramsList = new ArrayList<>();
                                // A missing array leaves paramsList empty instead of throwing, and
                                // it then fails at the size check below like an empty array.
                                if (list != null) {
                                    for (int i = 0; i < list.length(); i++) {
                                        // optString gives an empty string for an index it cannot
                                        // read, and the isEmpty test skips it. For example,
                                        // ["p1","","p2"] yields [p1, p2], while [""] yields an
                                        // empty list and onFailure.
                                        String productid = list.optString(i);
                                        if (!TextUtils.isEmpty(productid)) {
                                            paramsList.add(productid);
                                        }
                                    }
                                }

                                if (paramsList.size() > 0) {
                                    if (callback != null) {
                                        callback.onSuccess(paramsList);
                                    }
                                } else if (callback != null) {
                                    callback.onFailure(StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + status + StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + msg);
                                }
                            } else if (callback != null) {
                                callback.onFailure(StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + status + StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.onFailure(StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + e.getMessage());
                            }
                        }
                    } else if (callback != null) {
                        callback.onFailure(StringDecoderAlt.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFailure(StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + e.getMessage());
            }
        }
    }

    /**
     * Sends packagename and productid with the base fields and expects a single JSON object
     * payload, which is wrapped in a DetailedPayInfo. context is used only while the body is
     * built, so it does not need to be final for the callback.
     */
    public static void postPayInfo(Context context, final String packagename, final String productid, final PayInfoCallback callback) {
        // Logs channelKey before the request, like postProducts.
        LogTool.i(StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + channelKey);
        String payParamsInfo;

        try {
            JSONObject base64Obj = baseParams(context);
            base64Obj.putOpt(StringDecoderAlt.decode(new byte[]{}, new byte[]{}), packagename);
            // putOpt skips a null productid, so the body then carries only packagename and the
            // base fields.
            base64Obj.putOpt(StringDecoderAlt.decode(new byte[]{}, new byte[]{}), productid);

            payParamsInfo = base64Obj.toString();

            post(payParamsUrl, payParamsInfo, new NetTool.PostCallback() {
                @Override
                public void callback(String data) {
                    if (!TextUtils.isEmpty(data)) {
                        try {
                            JSONObject json = new JSONObject(data);
                            JSONObject result = json.optJSONObject(StringDecoderAlt.decode(new byte[]{}, new byte[]{}));
                            String status = result.optString(StringDecoderAlt.decode(new byte[]{}, new byte[]{}), "");
                            String msg = result.optString(StringDecoderAlt.decode(new byte[]{}, new byte[]{}), "");
                            if (!TextUtils.isEmpty(status) && status.equals(StringDecoderAlt.decode(new byte[]{}, new byte[]{}))) {
                                JSONObject productInfo = json.optJSONObject(StringDecoderAlt.decode(new byte[]{}, new byte[]{}));
                                // Unlike postList, an empty payload object still counts as success
                                // here. Only a missing or non-object payload fails.
                                if (productInfo != null) {
                                    DetailedPayInfo payInfo = new DetailedPayInfo(productInfo);
                                    if (callback != null) {
                                        callback.onSuccess(payInfo);
                                    }
                                } else if (callback != null) {
                                    callback.onFailure(StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + status + StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + msg);
                                }
                            } else if (callback != null) {
                                callback.onFailure(StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + status + StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.onFailure(StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + e.getMessage());
                            }
                        }
                    } else if (callback != null) {
                        callback.onFailure(StringDecoderAlt.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFailure(StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + e.getMessage());
            }
        }
    }

    /**
     * Validates params, then builds a two-level body. The base fields plus the product id sit
     * under one key of a new outer object, and the outer object also gets one type/value pair and
     * three fields copied from params. Success depends only on the reply status; no payload is
     * read.
     */
    public static void postResult(final Context context, JSONObject params, final IHNUserDataEventResultListener callback) {
        String payParamsInfo;

        try {
            // Null or empty params fail at once through the listener, without building a body or
            // touching the network.
            if (params == null || params.length() == 0) {
                if (callback != null) {
                    callback.onFailure(StringDecoderAlt.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            // Unlike the other requests, the base fields are not sent at the top level. They are
            // nested inside newParams under a single key.
            JSONObject newParams = new JSONObject();
            JSONObject base64Obj = baseParams(context);
            // optString returns an empty string for a missing key, so the isEmpty checks below
            // treat absent and empty values the same.
            final String productid = params.optString(StringDecoderAlt.decode(new byte[]{}, new byte[]{}));
            String usemsg = params.optString(StringDecoderAlt.decode(new byte[]{}, new byte[]{}));
            final String result = params.optString(StringDecoderAlt.decode(new byte[]{}, new byte[]{}));
            base64Obj.putOpt(StringDecoderAlt.decode(new byte[]{}, new byte[]{}), productid);
            newParams.putOpt(StringDecoderAlt.decode(new byte[]{}, new byte[]{}), base64Obj);
            // The three branches set the same two keys in priority order: usemsg, then productid,
            // then result. For example, usemsg "x" with productid "p" sends x. An empty usemsg
            // with "p" sends p. Both empty sends result, even when result is empty too.
            if (!TextUtils.isEmpty(usemsg)) {
                newParams.putOpt(StringDecoderAlt.decode(new byte[]{}, new byte[]{}), StringDecoderAlt.decode(new byte[]{}, new byte[]{}));
                newParams.putOpt(StringDecoderAlt.decode(new byte[]{}, new byte[]{}), usemsg);
            } else if (!TextUtils.isEmpty(productid)) {
                newParams.putOpt(StringDecoderAlt.decode(new byte[]{}, new byte[]{}), StringDecoderAlt.decode(new byte[]{}, new byte[]{}));
                newParams.putOpt(StringDecoderAlt.decode(new byte[]{}, new byte[]{}), productid);
            } else {
                newParams.putOpt(StringDecoderAlt.decode(new byte[]{}, new byte[]{}), StringDecoderAlt.decode(new byte[]{}, new byte[]{}));
                newParams.putOpt(StringDecoderAlt.decode(new byte[]{}, new byte[]{}), result);
            }

            // params.opt returns null for a missing key and putOpt then leaves the key out, so
            // fields absent from params are simply not sent.
            newParams.putOpt(StringDecoderAlt.decode(new byte[]{}, new byte[]{}), params.opt(StringDecoderAlt.decode(new byte[]{}, new byte[]{})));
            newParams.putOpt(StringDecoderAlt.decode(new byte[]{}, new byte[]{}), params.opt(StringDecoderAlt.decode(new byte[]{}, new byte[]{})));
            newParams.putOpt(StringDecoderAlt.decode(new byte[]{}, new byte[]{}), params.opt(StringDecoderAlt.decode(new byte[]{}, new byte[]{})));
            payParamsInfo = newParams.toString();
            post(baseUrl, payParamsInfo, new NetTool.PostCallback() {
                @Override
                public void callback(String data) {
                    if (!TextUtils.isEmpty(data)) {
                        try {
                            JSONObject json = new JSONObject(data);
                            // This local result holds the reply's nested object and hides the
                            // outer result string inside this block. A missing object makes the
                            // next line throw into the catch below.
                            JSONObject result = json.optJSONObject(StringDecoderAlt.decode(new byte[]{}, new byte[]{}));
                            String status = result.optString(StringDecoderAlt.decode(new byte[]{}, new byte[]{}), "");
                            String msg = result.optString(StringDecoderAlt.decode(new byte[]{}, new byte[]{}), "");
                            if (!TextUtils.isEmpty(status) && status.equals(StringDecoderAlt.decode(new byte[]{}, new byte[]{}))) {
                                if (callback != null) {
                                    // The listener's success method takes no arguments, so any
                                    // reply data beyond status and message is ignored.
                                    callback.onSuccess();
                                }
                            } else if (callback != null) {
                                callback.onFailure(StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + status + StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.onFailure(StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + e.getMessage());
                            }
                        }
                    } else if (callback != null) {
                        callback.onFailure(StringDecoderAlt.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFailure(StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + e.getMessage());
            }
        }
    }

    /**
     * Builds a new list of five headers in a fixed order for each request. All values come from
     * the static fields, so every request sends the same set.
     */
    public static ArrayList<NetTool.Header> getHeaders() {
        ArrayList<NetTool.Header> headers = new ArrayList<>();
        // The first header uses acceptValue when contentType matches the same value that turns on
        // encryption in post, and tokenValue otherwise.
        headers.add(new NetTool.Header(StringDecoderAlt.decode(new byte[]{}, new byte[]{}), contentType.equals(StringDecoderAlt.decode(new byte[]{}, new byte[]{})) ? acceptValue : tokenValue));
        headers.add(new NetTool.Header(StringDecoderAlt.decode(new byte[]{}, new byte[]{}), resultUrl));
        headers.add(new NetTool.Header(StringDecoderAlt.decode(new byte[]{}, new byte[]{}), channelKey));
        // The same contentType that post tests for encryption is also sent as a header value, so
        // both the body format and this header follow that one field.
        headers.add(new NetTool.Header(StringDecoderAlt.decode(new byte[]{}, new byte[]{}), contentType));
        headers.add(new NetTool.Header(StringDecoderAlt.decode(new byte[]{}, new byte[]{}), sdkKey));

        return headers;
    }
}
