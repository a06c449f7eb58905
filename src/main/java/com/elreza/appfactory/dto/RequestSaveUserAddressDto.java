/*
 * Save-address request with contact, name, street address and zip under a session.
 */
package com.elreza.appfactory.dto;

/** 保存收货地址请求 */
public class RequestSaveUserAddressDto {

	private String pid;
	private String merchantid;
	private String sessionid;
	/**
	 * The id is settable separately from the address fields. This class does not distinguish a new
	 * address from an edit, so whatever id is set, or null, is what the object holds.
	 */
	private String id;
	private String contact;
	private String name;
	private String streetaddress;
	private String zip;

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setMerchantid(String merchantid) {
		this.merchantid = merchantid;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setStreetaddress(String streetaddress) {
		this.streetaddress = streetaddress;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}
}
