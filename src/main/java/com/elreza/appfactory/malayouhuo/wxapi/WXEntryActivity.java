/*
 * Receives results from the WeChat SDK. onCreate builds and registers the API client with the app
 * id from resources, then passes the launching intent to it, which calls back onReq or onResp.
 * onResp shows the result as a toast and closes the screen.
 */
package com.elreza.appfactory.malayouhuo.wxapi;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.elreza.appfactory.malayouhuo.R;

public class WXEntryActivity extends FragmentActivity implements IWXAPIEventHandler {
	protected IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, this.getResources().getString(R.string.weixin_appid));
		api.registerApp(this.getResources().getString(R.string.weixin_appid));
		// Passing this as the handler routes the parsed intent to onReq or onResp.
		api.handleIntent(getIntent(), this);
	}

	@Override
	public void onReq(BaseReq arg0) {
		
	}

	@Override
	public void onResp(BaseResp resp) {
		int result = 0;
		// Only success, user cancel and auth denied get their own message; any other code shows
		// the unknown text.
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			result = R.string.errcode_success;
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			result = R.string.errcode_cancel;
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			result = R.string.errcode_deny;
			break;
		default:
			result = R.string.errcode_unknown;
			break;
		}
		Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
		// Closes this screen once the result has been shown.
		this.finish();
	}

}
