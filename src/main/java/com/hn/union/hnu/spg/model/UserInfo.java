/*
 * Holds a user's id and name exactly as given, with no setters.
 */
package com.hn.union.hnu.spg.model;

import com.hn.cc.config.StringDecoderAlt;

public class UserInfo {

	public UserInfo(String userId, String userName) {
		this.userId = userId;
		this.userName = userName;
	}

	private String userId;

	private String userName;

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	@Override
	public String toString() {
		// Joins encoded labels with the two fields, each closed by a quote and the whole closed by
		// a brace. A null field prints as null.
		return StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + userId + '\'' +
				StringDecoderAlt.decode(new byte[]{}, new byte[]{}) + userName + '\'' +
				'}';
	}
}
