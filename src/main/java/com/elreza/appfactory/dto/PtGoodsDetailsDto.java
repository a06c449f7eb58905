/*
 * Full goods detail that can be passed between components as a Parcelable. It holds 21 string
 * fields (ids, texts, prices, type, flag, payment, delivery, quantity, buy limits, time ranges,
 * media) followed by three typed lists: images, branches and delivery options. The parcel layout
 * is positional, so writeToParcel and the CREATOR must list the fields in the same order. Only the
 * delivery options list can be replaced after creation.
 */
package com.elreza.appfactory.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

// 商品详情
public class PtGoodsDetailsDto implements Parcelable {

	private String goodsid;
	private String goodsname;
	private String goodsdesc;
	private String richdesc;
	/**
	 * Prices are strings exactly as received. Nothing here converts them.
	 */
	private String price;
	private String showprice;
	private String goodtype;
	private String goodproperty;
	private String flag;
	private String paytype;
	private String delivertype;
	private String deliverscope;
	private String quantity;
	/**
	 * Both buy limit values are strings, and this class does not check them.
	 */
	private String buylimittype;
	private String buylimitnum;
	/**
	 * Each time range is a start and end pair of strings.
	 */
	private String starttime;
	private String endtime;
	private String xiaofeistarttime;
	private String xiaofeiendtime;
	private String mediaTitle;
	private String mediaUrl;
	/**
	 * These three lists are parcelled last, each with its element type's CREATOR.
	 */
	private List<ImageDto> imgs;
	private List<MiddleSubbranchDto> branchs;
	private List<KeyValueDto> deliveryType;

	/**
	 * Reads the 21 strings and then the three lists in the exact order of writeToParcel. Adding a
	 * field means adding it at the same place on both sides, or every later field is read wrongly.
	 */
	public static final Parcelable.Creator<PtGoodsDetailsDto> CREATOR = new Parcelable.Creator<PtGoodsDetailsDto>() {
		@Override
		public PtGoodsDetailsDto createFromParcel(Parcel in) {
			PtGoodsDetailsDto dto = new PtGoodsDetailsDto();
			dto.goodsid = in.readString();
			dto.goodsname = in.readString();
			dto.goodsdesc = in.readString();
			dto.richdesc = in.readString();
			dto.price = in.readString();
			dto.showprice = in.readString();
			dto.goodtype = in.readString();
			dto.goodproperty = in.readString();
			dto.flag = in.readString();
			dto.paytype = in.readString();
			dto.delivertype = in.readString();
			dto.deliverscope = in.readString();
			dto.quantity = in.readString();
			dto.buylimittype = in.readString();
			dto.buylimitnum = in.readString();
			dto.starttime = in.readString();
			dto.endtime = in.readString();
			dto.xiaofeistarttime = in.readString();
			dto.xiaofeiendtime = in.readString();
			dto.mediaTitle = in.readString();
			dto.mediaUrl = in.readString();
			// Each list is rebuilt with its element CREATOR. A list written as null comes back
			// null, and an empty one comes back empty.
			dto.imgs = in.createTypedArrayList(ImageDto.CREATOR);
			// Each branch rebuilds its own nested phone list while it is read.
			dto.branchs = in.createTypedArrayList(MiddleSubbranchDto.CREATOR);
			dto.deliveryType = in.createTypedArrayList(KeyValueDto.CREATOR);
			return dto;
		}

		@Override
		public PtGoodsDetailsDto[] newArray(int size) {
			return new PtGoodsDetailsDto[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes the fields in the order the CREATOR reads them: strings first, then images, branches
	 * and delivery options.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(goodsid);
		dest.writeString(goodsname);
		dest.writeString(goodsdesc);
		dest.writeString(richdesc);
		dest.writeString(price);
		dest.writeString(showprice);
		dest.writeString(goodtype);
		dest.writeString(goodproperty);
		dest.writeString(flag);
		dest.writeString(paytype);
		dest.writeString(delivertype);
		dest.writeString(deliverscope);
		dest.writeString(quantity);
		dest.writeString(buylimittype);
		dest.writeString(buylimitnum);
		dest.writeString(starttime);
		dest.writeString(endtime);
		dest.writeString(xiaofeistarttime);
		dest.writeString(xiaofeiendtime);
		dest.writeString(mediaTitle);
		dest.writeString(mediaUrl);
		// writeTypedList calls each element's writeToParcel, so the nested types must stay in step
		// with their own CREATORs.
		dest.writeTypedList(imgs);
		dest.writeTypedList(branchs);
		dest.writeTypedList(deliveryType);
	}

	public String getGoodsid() {
		return goodsid;
	}

	public String getGoodsname() {
		return goodsname;
	}

	public String getGoodsdesc() {
		return goodsdesc;
	}

	public String getRichdesc() {
		return richdesc;
	}

	public String getPrice() {
		return price;
	}

	public String getShowprice() {
		return showprice;
	}

	public String getGoodtype() {
		return goodtype;
	}

	public String getGoodproperty() {
		return goodproperty;
	}

	public String getFlag() {
		return flag;
	}

	public String getPaytype() {
		return paytype;
	}

	public String getDelivertype() {
		return delivertype;
	}

	public String getDeliverscope() {
		return deliverscope;
	}

	public String getQuantity() {
		return quantity;
	}

	public String getBuylimittype() {
		return buylimittype;
	}

	public String getBuylimitnum() {
		return buylimitnum;
	}

	public String getStarttime() {
		return starttime;
	}

	public String getEndtime() {
		return endtime;
	}

	public String getXiaofeistarttime() {
		return xiaofeistarttime;
	}

	public String getXiaofeiendtime() {
		return xiaofeiendtime;
	}

	public String getMediaTitle() {
		return mediaTitle;
	}

	public String getMediaUrl() {
		return mediaUrl;
	}

	public List<ImageDto> getImgs() {
		return imgs;
	}

	public List<MiddleSubbranchDto> getBranchs() {
		return branchs;
	}

	public List<KeyValueDto> getDeliveryType() {
		return deliveryType;
	}

	/**
	 * Stores the given list itself. Later changes to that list show up here and in any later
	 * parcel.
	 */
	public void setDeliveryType(List<KeyValueDto> deliveryType) {
		this.deliveryType = deliveryType;
	}
}
