/*
 * Wraps one shared Gson instance, built once in the static block, for converting objects to and
 * from JSON text. The two list readers learn the element type in different ways: from the runtime
 * class of a sample instance, or from an explicit Class applied to each element of a parsed JSON
 * array.
 */
package com.hn.cc.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class JsonUtils {
    private static Gson gson = null;

    static {
        if (gson == null) {
            GsonBuilder gsonBuilder = new GsonBuilder();
            // Gson escapes characters such as < > & = by default; this keeps them as written in
            // the output.
            gsonBuilder.disableHtmlEscaping();
            gson = gsonBuilder.create();
        }
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        // gson is assigned during class initialization, so in the shown code these null checks
        // always pass.
        return gson != null ? gson.fromJson(json, clazz) : null;
    }

    public static String toJson(Object object) {
        return gson != null ? gson.toJson(object) : null;
    }

    public static <T> List<T> fromJsonListType(String json, T t) {
        // The element type comes from t.getClass(), so t must be non-null. For example, passing ""
        // reads a JSON array as List<String>.
        return gson != null ? gson.<List<T>>fromJson(json, TypeToken.getParameterized(List.class, t.getClass())
                .getType()) : null;
    }

    public static <T> List<T> fromJsonList(String json, Class<T> cls) {
        List<T> list = null;
        if (gson != null) {
            list = new ArrayList<T>();
            // getAsJsonArray throws if the parsed json is not an array.
            JsonArray array = new JsonParser().parse(json).getAsJsonArray();

            for (final JsonElement elem : array) {
                list.add(gson.fromJson(elem, cls));

            }
        }
        return list;
    }
}
