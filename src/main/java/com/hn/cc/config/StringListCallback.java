/*
 * Delivers either a list of strings on success or an error message on failure.
 */
package com.hn.cc.config;

import java.util.ArrayList;

public interface StringListCallback {
    void onSuccess(ArrayList<String> list);

    void onFailure(String message);
}
