/*
 * Result callback for a pay-info request: detailed info on success, a message otherwise.
 */
package com.hn.cc.config;

import com.hn.union.hnu.spg.model.DetailedPayInfo;

public interface PayInfoCallback {
    void onSuccess(DetailedPayInfo payInfo);

    void onFailure(String message);
}
