/*
 * Holds a payment's pay code, game order id and product name, with no setters. It can be built
 * from the three values directly or from JSON. The JSON constructor chains through a private
 * constructor that copies the three getters of a parsed DetailedPayInfo.
 */
package com.hn.union.hnu.spg.model;

import com.hn.cc.config.StringDecoderAlt;

public class PaymentResultInfo {

	// Reads the order fields with DetailedPayInfo's own JSON keys.
	public PaymentResultInfo(String jsonString) {
		this(new DetailedPayInfo(jsonString));
	}

	private PaymentResultInfo(DetailedPayInfo info) {
		this(info.getPayCode(), info.getCpOrderId(), info.getProductName());
	}

	public PaymentResultInfo(String payCode, String cpOrderId, String productName) {
		this.payCode = payCode;
		this.cpOrderId = cpOrderId;
		this.productName = productName;
	}

	private String payCode;

	private String cpOrderId;

	private String productName;

	public String getPayCode() {
		return payCode;
	}

	public String getCpOrderId() {
		return cpOrderId;
	}

	public String getProductName() {
		return productName;
	}

	@Override
	public String toString() {
		// Each field follows an encoded label and is closed by a quote, and a brace closes the
		// whole. A null field prints as the text null.
		return StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + payCode + '\'' +
				StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + cpOrderId + '\'' +
				StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + productName + '\'' +
				'}';
	}
}
