/*
 * Carries share content (shop name, title, picture path, price, link and the other fields) between
 * components as a Parcelable. All seven string fields are written and read in one fixed order.
 */
package com.elreza.appfactory.bean;

import android.os.Parcel;
import android.os.Parcelable;

// 分享的内容
public class ShareContentBean implements Parcelable {

	private String goodsOrActivity;// 商品或活动
	private String shopname;
	private String title;
	private String picPath;
	private String currentprice;
	private String url;
	private String weiboname;

	/**
	 * Reads the fields in exactly the order writeToParcel writes them. Changing the order on only
	 * one side shifts every later value into the wrong field.
	 */
	public static final Parcelable.Creator<ShareContentBean> CREATOR = new Parcelable.Creator<ShareContentBean>() {
		@Override
		public ShareContentBean createFromParcel(Parcel in) {
			ShareContentBean bean = new ShareContentBean();
			bean.goodsOrActivity = in.readString();
			bean.shopname = in.readString();
			bean.title = in.readString();
			bean.picPath = in.readString();
			bean.currentprice = in.readString();
			bean.url = in.readString();
			bean.weiboname = in.readString();
			return bean;
		}

		@Override
		public ShareContentBean[] newArray(int size) {
			return new ShareContentBean[size];
		}
	};

	@Override
	public int describeContents() {
		// Zero means the parcel holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Any of the strings may be null. Parcel writes a null string and reads it back as null.
		dest.writeString(goodsOrActivity);
		dest.writeString(shopname);
		dest.writeString(title);
		dest.writeString(picPath);
		dest.writeString(currentprice);
		dest.writeString(url);
		dest.writeString(weiboname);
	}

	/**
	 * goodsOrActivity and currentprice only have setters here, and weiboname only a getter. All
	 * three still travel through the parcel.
	 */
	public void setGoodsOrActivity(String goodsOrActivity) {
		this.goodsOrActivity = goodsOrActivity;
	}

	public String getShopname() {
		return shopname;
	}

	public void setShopname(String shopname) {
		this.shopname = shopname;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPicPath() {
		return picPath;
	}

	public void setPicPath(String picPath) {
		this.picPath = picPath;
	}

	public void setCurrentprice(String currentprice) {
		this.currentprice = currentprice;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getWeiboname() {
		return weiboname;
	}
}
