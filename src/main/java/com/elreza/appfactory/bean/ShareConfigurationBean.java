/*
 * Holds five string settings (key, redirect URI, secret key, flag and API key) as a plain mutable
 * bean. Each field has one getter and one setter, with no validation or defaults, so each field
 * stays null until it is set.
 */
package com.elreza.appfactory.bean;

public class ShareConfigurationBean {
	private String key;
	private String appredirecturi;
	private String secretkey;
	/**
	 * The flag is kept as free text, and nothing here limits its values.
	 */
	private String flag;
	private String apikey;

	public String getApikey() {
		return apikey;
	}

	public void setApikey(String apikey) {
		this.apikey = apikey;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getAppredirecturi() {
		return appredirecturi;
	}

	public void setAppredirecturi(String appredirecturi) {
		this.appredirecturi = appredirecturi;
	}

	public String getSecretkey() {
		return secretkey;
	}

	public void setSecretkey(String secretkey) {
		this.secretkey = secretkey;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

}
