package com.hn.union.hnu.spg.intface;

import com.hn.union.hnu.spg.model.PaymentResultInfo;

/**
 * Callback for a missing-order check, delivering a PaymentResultInfo on success or a reason string
 * on failure.
 */
public interface IMissingRewardResultListener {
	
	void onFailure(String msgWhy);
	
	void onSuccess(PaymentResultInfo paymentResultInfo);
	
}
