/*
 * Records one subscription's pay code, validity flag, purchase time and expiration date, read from
 * JSON or set directly. Unlike the product and payment classes it keeps no copy of the source
 * JSON. The string constructor parses the text into a JSONObject and then applies the same field
 * mapping as the JSONObject constructor.
 */
package com.hn.union.hnu.spg.model;

import com.hn.cc.config.StringDecoderAlt;

import org.json.JSONException;
import org.json.JSONObject;

public class EPSubscriptionInfo {
	
	private String payCode;
	
	private boolean subsValid;
	
	private long purchaseTime;
	
	private long expirationDate;
	
	public EPSubscriptionInfo(){}
	
	/**
	 * Catches only JSONException; on malformed text the fields keep their defaults: a null pay
	 * code, false, and 0 for both times.
	 */
	private void setupData(String jsonString) {
		try {
			JSONObject jvalue = new JSONObject(jsonString);
			setupData(jvalue);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public EPSubscriptionInfo(String jsonString) {
		setupData(jsonString);
	}
	
	// JSON keys are kept encoded and decoded at runtime
	private void setupData(JSONObject jvalue) {
		// Missing keys fall back to "", false and 0L, so a time of 0 may just mean the key was
		// absent.
		this.payCode = jvalue.optString(StringDecoderAlt.decode(new byte[]{}, new byte[]{}), "");
		this.subsValid = jvalue.optBoolean(StringDecoderAlt.decode(new byte[]{}, new byte[]{}), false);
		this.purchaseTime = jvalue.optLong(StringDecoderAlt.decode(new byte[]{}, new byte[]{}), 0L);
		this.expirationDate = jvalue.optLong(StringDecoderAlt.decode(new byte[]{}, new byte[]{}), 0L);
	}
	
	/**
	 * JSON param
	 * @param jvalue
	 */
	public EPSubscriptionInfo(JSONObject jvalue) {
		setupData(jvalue);
	}
	
	/**
	 * return Subscription expiration date
	 */
	public long getExpirationDate() {
		return expirationDate;
	}

	public String getPayCode() {
		return payCode;
	}
	
	/**
	 * return Subscription purchase time
	 */
	public long getPurchaseTime() {
		return purchaseTime;
	}
	
	public boolean isSubsValid() {
		return subsValid;
	}

	public void setExpirationDate(long expirationDate) {
		this.expirationDate = expirationDate;
	}

	public void setPayCode(String payCode) {
		this.payCode = payCode;
	}
	
	public void setPurchaseTime(long purchaseTime) {
		this.purchaseTime = purchaseTime;
	}

	public void setSubsValid(boolean subsValid) {
		this.subsValid = subsValid;
	}

	@Override
	public String toString() {
		return StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + payCode + '\'' +
				StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + subsValid +
				StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + purchaseTime +
				StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + expirationDate +
				'}';
	}

}
