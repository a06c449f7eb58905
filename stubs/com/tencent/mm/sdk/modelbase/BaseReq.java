// 替身：微信 SDK（旧 libammsdk，未在任何仓库发布）的 com.tencent.mm.sdk.modelbase.BaseReq（发给微信的请求的基类）。
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

	/** 请求的标识，微信在回应里原样带回 */
	public String transaction;
}
