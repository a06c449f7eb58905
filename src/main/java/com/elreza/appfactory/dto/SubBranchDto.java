/*
 * Branch information holder: branch text fields, three phone lists, images, goods, further
 * branches and cities, mostly read-only through getters. Only timestamp and loadFromWebSuccess can
 * be set from outside, so callers can stamp the object and record how it was obtained.
 */
package com.elreza.appfactory.dto;

import java.util.ArrayList;
import java.util.List;

// 分店列表
public class SubBranchDto {

	private String cmd;
	private String timestamp;
	private String name;
	private String address;
	private String businesshours;
	private String desc;
	private String traffic;
	private String website;
	private String location;
	private String isappointment;
	private String istakeout;
	private String mediaTitle;
	private String mediaUrl;
	/**
	 * The three phone lists are declared as ArrayList rather than List, and their getters return
	 * the fields themselves rather than copies.
	 */
	private ArrayList<PhoneDto> phones;
	private ArrayList<PhoneDto> takeoutphones;
	private ArrayList<PhoneDto> appointphones;
	private List<ImageDto> imgs;
	private List<SubbranchGoodsDto> gbs;
	/**
	 * branchs holds DetailedSubBranchDto entries and citys holds CityHaveDto entries. Both stay
	 * null if never filled, so callers should check before iterating.
	 */
	private List<DetailedSubBranchDto> branchs;
	private List<CityHaveDto> citys;
	/**
	 * Transient, so default Java serialization skips it. It starts false and becomes true only
	 * through its setter.
	 */
	private transient boolean loadFromWebSuccess;

	public String getCmd() {
		return cmd;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}

	public String getBusinesshours() {
		return businesshours;
	}

	public String getDesc() {
		return desc;
	}

	public String getTraffic() {
		return traffic;
	}

	public String getWebsite() {
		return website;
	}

	public String getLocation() {
		return location;
	}

	public String getIsappointment() {
		return isappointment;
	}

	public String getIstakeout() {
		return istakeout;
	}

	public String getMediaTitle() {
		return mediaTitle;
	}

	public String getMediaUrl() {
		return mediaUrl;
	}

	public ArrayList<PhoneDto> getPhones() {
		return phones;
	}

	public ArrayList<PhoneDto> getTakeoutphones() {
		return takeoutphones;
	}

	public ArrayList<PhoneDto> getAppointphones() {
		return appointphones;
	}

	public List<ImageDto> getImgs() {
		return imgs;
	}

	public List<SubbranchGoodsDto> getGbs() {
		return gbs;
	}

	public List<DetailedSubBranchDto> getBranchs() {
		return branchs;
	}

	public List<CityHaveDto> getCitys() {
		return citys;
	}

	public boolean isLoadFromWebSuccess() {
		return loadFromWebSuccess;
	}

	public void setLoadFromWebSuccess(boolean loadFromWebSuccess) {
		this.loadFromWebSuccess = loadFromWebSuccess;
	}
}
