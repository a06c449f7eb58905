/*
 * A single image url that can be passed between components as a Parcelable.
 */
package com.elreza.appfactory.dto;

import android.os.Parcel;
import android.os.Parcelable;

// 图片
public class ImageDto implements Parcelable {

	private String img;

	/**
	 * Rebuilds the object from the one string that writeToParcel writes. Both sides must stay in
	 * step.
	 */
	public static final Parcelable.Creator<ImageDto> CREATOR = new Parcelable.Creator<ImageDto>() {
		@Override
		public ImageDto createFromParcel(Parcel in) {
			ImageDto dto = new ImageDto();
			dto.img = in.readString();
			return dto;
		}

		@Override
		public ImageDto[] newArray(int size) {
			return new ImageDto[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes only img. A null value is written and read back as null.
		dest.writeString(img);
	}

	public String getImg() {
		return img;
	}
}
