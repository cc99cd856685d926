/*
 * Holds one payment order's product details, pay code, order IDs and notify URL, filled either
 * field by field through setters or in one pass from JSON. Both JSON-taking constructors go
 * through setupData, which also keeps the whole object as text. getPaymentResultInfoFormJsonObj
 * rebuilds a PaymentResultInfo from that text, while getPaymentResultInfo builds one from only
 * payCode, cpOrderId and productName.
 */
package com.hn.union.hnu.spg.model;

import com.hn.cc.config.StringDecoderAlt;

import org.json.JSONObject;

public class DetailedPayInfo {
	
	/**
	 * Serialized form of the source JSON; null when built by the no-arg constructor or when
	 * parsing failed.
	 */
	private String jsonString;
	
	private String payCode;
	
	private String cpOrderId;
	
	private String productId;
	
	private String productName;
	
	private String productDesc;
	
	private String productPrice;
	
	private int productType;
	
	private String platOrderId;
	
	private String payResultNotifyUrl;
	
	public DetailedPayInfo(){}
	
	/**
	 * Any exception while parsing is caught and printed, leaving every field at its default (null
	 * strings, productType 0) instead of reaching the caller.
	 */
	public DetailedPayInfo(String jsonString) {
		try {
			JSONObject jvalue = new JSONObject(jsonString);
			setupData(jvalue);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public DetailedPayInfo(JSONObject jvalue) {
		setupData(jvalue);
	}

	// JSON keys are kept encoded and decoded at runtime
	private void setupData(JSONObject jvalue) {
		// Stored before the fields are read, so it keeps the whole input, including keys this
		// class does not map.
		this.jsonString = jvalue.toString();
		// optString returns "" for an absent key, so after a successful parse a missing string
		// field is empty rather than null.
		this.productId = jvalue.optString(StringDecoderAlt.decode(new byte[]{}, new byte[]{}), "");
		this.productName = jvalue.optString(StringDecoderAlt.decode(new byte[]{}, new byte[]{}), "");
		this.productDesc = jvalue.optString(StringDecoderAlt.decode(new byte[]{}, new byte[]{}), "");
		this.productPrice = jvalue.optString(StringDecoderAlt.decode(new byte[]{}, new byte[]{}), "");
		this.payCode = jvalue.optString(StringDecoderAlt.decode(new byte[]{}, new byte[]{}), "");
		this.cpOrderId = jvalue.optString(StringDecoderAlt.decode(new byte[]{}, new byte[]{}), "");
		this.platOrderId = jvalue.optString(StringDecoderAlt.decode(new byte[]{}, new byte[]{}), "");
		this.payResultNotifyUrl = jvalue.optString(StringDecoderAlt.decode(new byte[]{}, new byte[]{}), "");
		// productType falls back to 0 when the key is absent or its value cannot be read as a
		// number.
		this.productType = jvalue.optInt(StringDecoderAlt.decode(new byte[]{}, new byte[]{}), 0);
	}
	
	public String getCpOrderId() {
		return cpOrderId;
	}
	public String getJsonString() {
		return jsonString;
	}
	public String getPayCode() {
		return payCode;
	}
	public String getPayResultNotifyUrl() {
		return payResultNotifyUrl;
	}
	/**
	 * Built from only three fields; price, description, type, platOrderId and the notify URL are
	 * not passed on.
	 */
	public PaymentResultInfo getPaymentResultInfo(){
		return new PaymentResultInfo(payCode, cpOrderId, productName);
	}
	
	/**
	 * Passes the stored JSON text, which is null if this object was not built from JSON or was
	 * changed only through setters.
	 */
	public PaymentResultInfo getPaymentResultInfoFormJsonObj(){
		return new PaymentResultInfo(jsonString);
	}
	
	public String getPlatOrderId() {
		return platOrderId;
	}
	public String getProductDesc() {
		return productDesc;
	}
	public String getProductId() {
		return productId;
	}
	public String getProductName() {
		return productName;
	}
	public String getProductPrice() {
		return productPrice;
	}
	
	public int getProductType() {
		return productType;
	}

	public void setCpOrderId(String cpOrderId) {
		this.cpOrderId = cpOrderId;
	}
	public void setJsonString(String jsonString) {
		this.jsonString = jsonString;
	}
	public void setPayCode(String payCode) {
		this.payCode = payCode;
	}
	
	public void setPayResultNotifyUrl(String payResultNotifyUrl) {
		this.payResultNotifyUrl = payResultNotifyUrl;
	}
	
	public void setPlatOrderId(String platOrderId) {
		this.platOrderId = platOrderId;
	}
	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}
	public void setProductId(String productId) {
		this.productId = productId;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public void setProductPrice(String productPrice) {
		this.productPrice = productPrice;
	}
	
	public void setProductType(int productType) {
		this.productType = productType;
	}
	
	@Override
	public String toString() {
		// Unlike the string fields, productType is appended without a closing quote.
		return StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + payCode + '\''+
				StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + cpOrderId + '\'' +
				StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + productId + '\'' +
				StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + productName + '\'' +
				StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + productDesc + '\'' +
				StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + productPrice + '\'' +
				StringDecoderAlt.decode(new byte[]{}, new byte[]{})+ productType +
				StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + platOrderId + '\'' +
				StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + payResultNotifyUrl + '\'' +
				'}';
	}
	
}
