/*
 * Merchant configuration as received: colour theme, module lists for style, toolbar, more, special
 * and sort sections, share settings, support contact, brand name and payment fields. Every field
 * has a getter only. Each list is returned as it is stored, so any of them may be null when absent
 * from the data.
 */
package com.elreza.appfactory.dto;

import com.elreza.appfactory.bean.ShareConfigurationBean;

import java.util.ArrayList;

// 商户配置
public class ConfigDto {

	private Color color;
	/**
	 * Style, toolbar, more, special and sort all use the same module shape: key, name, icon, flag
	 * and function list.
	 */
	private ArrayList<ModelConfigurationDto> style;
	private ArrayList<ModelConfigurationDto> toolbar;
	private ArrayList<ModelConfigurationDto> more;
	private ArrayList<ModelConfigurationDto> special;
	private ArrayList<ModelConfigurationDto> sort;
	private ArrayList<ShareConfigurationBean> shares;
	private Support support;
	private String brandname;
	/**
	 * The payment url and public key are held as plain strings and passed on unchanged.
	 */
	private String alipayurl;
	private String alipaypublickey;

	public Color getColor() {
		return color;
	}

	public ArrayList<ModelConfigurationDto> getStyle() {
		return style;
	}

	public ArrayList<ModelConfigurationDto> getToolbar() {
		return toolbar;
	}

	public ArrayList<ModelConfigurationDto> getMore() {
		return more;
	}

	public ArrayList<ModelConfigurationDto> getSpecial() {
		return special;
	}

	public ArrayList<ModelConfigurationDto> getSort() {
		return sort;
	}

	public ArrayList<ShareConfigurationBean> getShares() {
		return shares;
	}

	public Support getSupport() {
		return support;
	}

	public String getBrandname() {
		return brandname;
	}

	public String getAlipayurl() {
		return alipayurl;
	}

	public String getAlipaypublickey() {
		return alipaypublickey;
	}

	// 颜色主题
	public static class Color {

		/**
		 * The Android colour value, kept as the raw string from the configuration.
		 */
		private String android;

		public String getAndroid() {
			return android;
		}
	}

	// 技术支持
	public static class Support {

		/**
		 * Support contact name and email.
		 */
		private String name;
		private String email;

		public String getName() {
			return name;
		}

		public String getEmail() {
			return email;
		}
	}
}
