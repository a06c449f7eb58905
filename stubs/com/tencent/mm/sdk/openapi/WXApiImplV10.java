// 替身：微信 SDK（旧 libammsdk，未在任何仓库发布）中 IWXAPI 的实现 com.tencent.mm.sdk.openapi.WXApiImplV10，
// 连同微信客户端一方的行为：像已安装的微信一样应答 registerApp/isWXAppInstalled；sendReq 把请求留在
// 静态字段 lastReq 里（测试可读），并像微信那样启动本应用的 <包名>.wxapi.WXEntryActivity，把回应
// （errCode = ErrCode.ERR_OK，transaction 为请求的 transaction）放进 Intent；handleIntent 从这样的 Intent
// 取出回应交给 onResp，别的 Intent（不是微信发来的）返回 false。
package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public class WXApiImplV10 implements IWXAPI {

	/** 回应的命令类型：发送消息到微信 */
	static final int COMMAND_SENDMESSAGE_TO_WX = 2;

	static final String EXTRA_COMMAND_TYPE = "_wxapi_command_type";

	/** 最近一次 sendReq 发出的请求 */
	public static BaseReq lastReq;

	private final Context context;

	private String appId;

	WXApiImplV10(Context context, String appId) {
		this.context = context;
		this.appId = appId;
	}

	@Override
	public boolean registerApp(String appId) {
		this.appId = appId;
		return true;
	}

	@Override
	public boolean isWXAppInstalled() {
		// Always true, whereas the real SDK checks that the WeChat app is installed.
		return true;
	}

	@Override
	public boolean sendReq(BaseReq req) {
		lastReq = req;
		// 微信处理完后回调 <包名>.wxapi.WXEntryActivity
		SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
		resp.errCode = BaseResp.ErrCode.ERR_OK;
		resp.transaction = req.transaction;
		Bundle bundle = new Bundle();
		resp.toBundle(bundle);
		bundle.putInt(EXTRA_COMMAND_TYPE, COMMAND_SENDMESSAGE_TO_WX);

		String packageName = context.getPackageName();
		Intent intent = new Intent();
		intent.setComponent(new ComponentName(packageName, packageName + ".wxapi.WXEntryActivity"));
		intent.putExtras(bundle);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Opens this app's entry activity at once with a success reply, whereas the real SDK
		// passes the request to the WeChat app.
		context.startActivity(intent);
		return true;
	}

	@Override
	public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
		if (intent == null || intent.getIntExtra(EXTRA_COMMAND_TYPE, 0) != COMMAND_SENDMESSAGE_TO_WX) {
			return false;
		}
		handler.onResp(new SendMessageToWX.Resp(intent.getExtras()));
		return true;
	}
}
