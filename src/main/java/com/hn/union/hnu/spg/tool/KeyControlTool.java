/*
 * Asks the server through PayApi.postList for the values of the given keys and can send extra
 * header items with the request. It hands the JSON reply, or the failure message, to the caller's
 * listener.
 */
package com.hn.union.hnu.spg.tool;

import android.content.Context;

import com.hn.cc.config.JsonCallback;
import com.hn.cc.config.PayApi;
import com.hn.union.hnu.spg.intface.IHNKeyControlResultListener;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 远程开关：向服务端查询给定键的值（JSON）
 */
public class KeyControlTool {

    /**
     * Copies the list into an ArrayList, the type the other overload takes, and sends no header.
     */
    public static void keyControl(Context context, List<String> keys, IHNKeyControlResultListener listener) {
        keyControl(context, new ArrayList<>(keys), null, listener);
    }

    public static void keyControl(Context context, ArrayList<String> keys, Map<String, String> header,
                                  final IHNKeyControlResultListener listener) {
        // A null header goes on as null, not as an empty map. Otherwise its entries are copied
        // into a map with Object values.
        Map<String, Object> items = header == null ? null : new HashMap<String, Object>(header);
        PayApi.postList(context, keys, items, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject info) {
                // Both branches call the listener without a null check, so it must not be null.
                listener.onSuccess(info);
            }

            @Override
            public void onFailure(String msgWhy) {
                listener.onFailure(msgWhy);
            }
        });
    }
}
