// 替身：微信 SDK（旧 libammsdk，未在任何仓库发布）的 com.tencent.mm.sdk.modelmsg.WXWebpageObject（分享的网页链接）。
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {

	public String webpageUrl;

	public WXWebpageObject() {
	}

	public WXWebpageObject(String webpageUrl) {
		this.webpageUrl = webpageUrl;
	}
}
