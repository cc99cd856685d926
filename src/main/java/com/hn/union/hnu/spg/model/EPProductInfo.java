/*
 * Describes a purchasable product by pay code, id, name, description, price and type, built from
 * setters or from JSON. Both JSON constructors go through setupData, which keeps the full JSON
 * text alongside the parsed fields. These objects are what product-list callbacks deliver and what
 * the subscription queries in ITargetDelegate take as input.
 */
package com.hn.union.hnu.spg.model;

import com.hn.cc.config.StringDecoderAlt;

import org.json.JSONObject;

public class EPProductInfo {
	
	private String jsonString;
	
	private String payCode;
	
	private String productId;

	private String productName;
	
	private String productDesc;
	
	/**
	 * Kept as a string; a numeric JSON value is stored in its text form, with no numeric parsing
	 * done here.
	 */
	private String productPrice;
	
	private int productType;
	
	public EPProductInfo(){}
	
	/**
	 * Any exception from bad JSON is caught and printed, so the object comes back with null
	 * strings, type 0 and no stored JSON text.
	 */
	public EPProductInfo(String jsonString) {
		try {
			JSONObject jvalue = new JSONObject(jsonString);
			setupData(jvalue);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public EPProductInfo(JSONObject jvalue) {
		setupData(jvalue);
	}

	// JSON keys are kept encoded and decoded at runtime
	private void setupData(JSONObject jvalue) {
		// Captured first so the raw text includes any keys this class does not map.
		this.jsonString = jvalue.toString();
		// Absent keys give "" for the string fields and 0 for productType, so callers get empty
		// values rather than null after a successful parse.
		this.payCode = jvalue.optString(StringDecoderAlt.decode(new byte[]{}, new byte[]{}), "");
		this.productId = jvalue.optString(StringDecoderAlt.decode(new byte[]{}, new byte[]{}), "");
		this.productName = jvalue.optString(StringDecoderAlt.decode(new byte[]{}, new byte[]{}), "");
		this.productDesc = jvalue.optString(StringDecoderAlt.decode(new byte[]{}, new byte[]{}), "");
		this.productPrice = jvalue.optString(StringDecoderAlt.decode(new byte[]{}, new byte[]{}), "");
		this.productType = jvalue.optInt(StringDecoderAlt.decode(new byte[]{}, new byte[]{}), 0);
	}

	public String getJsonString() {
		return jsonString;
	}

	public String getPayCode() {
		return payCode;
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

	public void setJsonString(String jsonString) {
		this.jsonString = jsonString;
	}

	public void setPayCode(String payCode) {
		this.payCode = payCode;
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
		// productType is the only value printed without quotes around it.
		return StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + payCode + '\''+
				StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + productId + '\'' +
				StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + productName + '\'' +
				StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + productDesc + '\'' +
				StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + productPrice + '\'' +
				StringDecoderAlt.decode(new byte[]{}, new byte[]{})+ productType +
				'}';
	}
	
}
