// 替身：微信 SDK（旧 libammsdk，未在任何仓库发布）的 com.tencent.mm.sdk.modelmsg.WXMediaMessage
// （分享的消息：标题、描述、缩略图数据和媒体对象，如网页 WXWebpageObject）。
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {

	/** 消息里的媒体对象（网页、图片……） */
	public interface IMediaObject {
	}

	public String title;

	public String description;

	public byte[] thumbData;

	public IMediaObject mediaObject;

	public WXMediaMessage() {
	}

	public WXMediaMessage(IMediaObject mediaObject) {
		this.mediaObject = mediaObject;
	}
}
