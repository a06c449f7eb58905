/*
 * A single phone number that can be sent through a Parcel. It is used in the typed lists of branch
 * and goods objects.
 */
package com.elreza.appfactory.dto;

import android.os.Parcel;
import android.os.Parcelable;

// 电话
public class PhoneDto implements Parcelable {

	private String phone;

	/**
	 * Reads the one string written by writeToParcel. A null number comes back as null.
	 */
	public static final Parcelable.Creator<PhoneDto> CREATOR = new Parcelable.Creator<PhoneDto>() {
		@Override
		public PhoneDto createFromParcel(Parcel in) {
			PhoneDto dto = new PhoneDto();
			dto.phone = in.readString();
			return dto;
		}

		@Override
		public PhoneDto[] newArray(int size) {
			return new PhoneDto[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(phone);
	}

	public String getPhone() {
		return phone;
	}

	/**
	 * The setter allows a PhoneDto to be built in code as well as read from data.
	 */
	public void setPhone(String phone) {
		this.phone = phone;
	}
}
