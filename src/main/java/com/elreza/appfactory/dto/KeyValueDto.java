/*
 * A string key and value pair that can be sent through a Parcel. Both fields can also be set after
 * creation.
 */
package com.elreza.appfactory.dto;

import android.os.Parcel;
import android.os.Parcelable;

// 键值对
public class KeyValueDto implements Parcelable {

	private String key;
	private String value;

	/**
	 * Reads the key first and then the value, matching the write order. Swapping either side would
	 * swap the two fields.
	 */
	public static final Parcelable.Creator<KeyValueDto> CREATOR = new Parcelable.Creator<KeyValueDto>() {
		@Override
		public KeyValueDto createFromParcel(Parcel in) {
			KeyValueDto dto = new KeyValueDto();
			dto.key = in.readString();
			dto.value = in.readString();
			return dto;
		}

		@Override
		public KeyValueDto[] newArray(int size) {
			return new KeyValueDto[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Order here must match createFromParcel: key, then value.
		dest.writeString(key);
		dest.writeString(value);
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
