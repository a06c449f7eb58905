/*
 * Short branch data (name, distance and phone list) that can be sent through a Parcel. It is
 * nested inside goods details and appointment data.
 */
package com.elreza.appfactory.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

// 分店简要信息
public class MiddleSubbranchDto implements Parcelable {

	private String name;
	private String distance;
	private List<PhoneDto> phone;

	/**
	 * Reads name, distance, then the phone list, the same order writeToParcel uses.
	 */
	public static final Parcelable.Creator<MiddleSubbranchDto> CREATOR = new Parcelable.Creator<MiddleSubbranchDto>() {
		@Override
		public MiddleSubbranchDto createFromParcel(Parcel in) {
			MiddleSubbranchDto dto = new MiddleSubbranchDto();
			dto.name = in.readString();
			dto.distance = in.readString();
			// Pairs with writeTypedList. A null list is written as -1 and read back as null, and
			// an empty list comes back empty.
			dto.phone = in.createTypedArrayList(PhoneDto.CREATOR);
			return dto;
		}

		@Override
		public MiddleSubbranchDto[] newArray(int size) {
			return new MiddleSubbranchDto[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(distance);
		// Each phone is written through its own writeToParcel. The list must be read back with
		// PhoneDto.CREATOR.
		dest.writeTypedList(phone);
	}

	public String getName() {
		return name;
	}

	public String getDistance() {
		return distance;
	}

	public List<PhoneDto> getPhone() {
		return phone;
	}
}
