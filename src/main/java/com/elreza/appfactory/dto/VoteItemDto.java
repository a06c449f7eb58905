/*
 * Holds one vote option: key and value have only getters, while the count, percentage text and
 * integer width have setters so callers can fill them in after the option is read.
 */
package com.elreza.appfactory.dto;

// 投票选项
public class VoteItemDto {

	private String key;
	private String value;
	private String number;
	private String percent;
	private int width;

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}

	public String getNumber() {
		return number;
	}

	public String getPercent() {
		return percent;
	}

	public int getWidth() {
		return width;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setPercent(String percent) {
		this.percent = percent;
	}

	public void setWidth(int width) {
		this.width = width;
	}
}
