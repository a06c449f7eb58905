/*
 * Saved delivery address that can travel between Android components as a Parcelable. writeToParcel
 * writes the six strings in a fixed order, and CREATOR reads them back in the same order into a
 * fresh object. Changing one side without the other shifts every value into the wrong field.
 */
package com.elreza.appfactory.dto;

import android.os.Parcel;
import android.os.Parcelable;

// 收货地址
public class UserAddressItemDto implements Parcelable {

	private String id;
	private String contact;
	private String name;
	private String streetaddress;
	private String zip;
	private String isdefault;

	/**
	 * Static factory required by the Parcelable contract. newArray only allocates an empty array
	 * of the given size.
	 */
	public static final Parcelable.Creator<UserAddressItemDto> CREATOR = new Parcelable.Creator<UserAddressItemDto>() {
		@Override
		public UserAddressItemDto createFromParcel(Parcel in) {
			UserAddressItemDto dto = new UserAddressItemDto();
			dto.id = in.readString();
			dto.contact = in.readString();
			dto.name = in.readString();
			dto.streetaddress = in.readString();
			dto.zip = in.readString();
			dto.isdefault = in.readString();
			return dto;
		}

		@Override
		public UserAddressItemDto[] newArray(int size) {
			return new UserAddressItemDto[size];
		}
	};

	/**
	 * Zero declares that the contents hold no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(contact);
		dest.writeString(name);
		dest.writeString(streetaddress);
		dest.writeString(zip);
		dest.writeString(isdefault);
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getStreetaddress() {
		return streetaddress;
	}

	public void setStreetaddress(String streetaddress) {
		this.streetaddress = streetaddress;
	}

	public String getZip() {
		return zip;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}

	/**
	 * isdefault has no setter, so outside the parcel round trip it keeps whatever value it was
	 * built with.
	 */
	public String getIsdefault() {
		return isdefault;
	}
}
