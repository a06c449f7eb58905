// 替身：新浪微博 Android SDK 2.x（不在任何 Maven 仓库）的 Oauth2AccessToken：访问令牌与过期时间。
package com.weibo.sdk.android;

import android.text.TextUtils;

public class Oauth2AccessToken {

	private String token = "";

	// 过期的时刻（毫秒），0 表示不过期
	private long expiresTime = 0;

	public Oauth2AccessToken() {
	}

	/**
	 * @param token 访问令牌
	 * @param expiresIn 有效期（秒）
	 */
	public Oauth2AccessToken(String token, String expiresIn) {
		if (token != null) {
			this.token = token;
		}
		if (expiresIn != null && !expiresIn.equals("0")) {
			expiresTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
		}
	}

	// 有令牌且没有过期
	public boolean isSessionValid() {
		return !TextUtils.isEmpty(token) && (expiresTime == 0 || System.currentTimeMillis() < expiresTime);
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public long getExpiresTime() {
		return expiresTime;
	}

	public void setExpiresTime(long expiresTime) {
		this.expiresTime = expiresTime;
	}
}
