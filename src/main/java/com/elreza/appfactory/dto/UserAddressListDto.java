/*
 * Wrapper for a list of saved addresses. The getter returns the list itself, which is null if
 * never filled.
 */
package com.elreza.appfactory.dto;

import java.util.ArrayList;

// 收货地址列表
public class UserAddressListDto {

	private ArrayList<UserAddressItemDto> useraddresslist;

	public ArrayList<UserAddressItemDto> getUseraddresslist() {
		return useraddresslist;
	}
}
