/*
 * Callback for a payment with three outcomes: cancelled, failed with a reason string, or succeeded
 * with a PaymentResultInfo.
 */
package com.hn.union.hnu.spg.intface;

import com.hn.union.hnu.spg.model.PaymentResultInfo;

public interface IHNEPayResultListener {
	
	void onCancel();
	
	void onFailure(String msgWhy);
	
	void onSuccess(PaymentResultInfo paymentResultInfo);
	
}
