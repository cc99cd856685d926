/*
 * Minimal pairing of payCode with cpOrderId, set through the two-argument constructor or setters;
 * unlike the other model classes it does no JSON parsing.
 */
package com.hn.union.hnu.spg.model;

import com.hn.cc.config.StringDecoderAlt;

public class PayInfo {
	
	public PayInfo() {
	}

	public PayInfo(String payCode, String cpOrderId) {
		this.payCode = payCode;
		this.cpOrderId = cpOrderId;
	}

	private String payCode;
	
	private String cpOrderId;

	public String getCpOrderId() {
		return cpOrderId;
	}

	public String getPayCode() {
		return payCode;
	}

	public void setCpOrderId(String cpOrderId) {
		this.cpOrderId = cpOrderId;
	}

	public void setPayCode(String payCode) {
		this.payCode = payCode;
	}

	@Override
	public String toString() {
		// Each field prints between quotes; unset fields appear as null.
		return StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + payCode + '\''+
				StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + cpOrderId + '\'' +
				'}';
	}
	
}
