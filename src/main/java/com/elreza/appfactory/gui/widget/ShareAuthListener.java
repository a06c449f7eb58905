/*
 * Handles the Sina Weibo authorization result started by ShareDialog.shareToSina. On success it
 * saves the token and the returned uid, then calls back into the dialog's startSinaShare. Cancel
 * and both error callbacks only show a centered toast. The dialog's activity supplies the context,
 * the preferences and the token store.
 */
package com.elreza.appfactory.gui.widget;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.elreza.appfactory.util.AppUtils;
import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.WeiboDialogError;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.keep.AccessTokenKeeper;

/**
 * 分享对话框里新浪微博授权结果的监听器：授权成功后保存令牌并打开微博分享页
 */
class ShareAuthListener implements WeiboAuthListener {

	final ShareDialog dialog;

	ShareAuthListener(ShareDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onCancel() {
		AppUtils.showCenteredToast(dialog.activity.getApplicationContext(), "取消认证", Toast.LENGTH_SHORT);
	}

	@Override
	public void onComplete(Bundle values) {
		// The token is built from the returned access_token and expires_in strings; if it is not
		// valid, nothing is saved and no share page opens.
		Oauth2AccessToken accessToken = new Oauth2AccessToken(values.getString("access_token"), values.getString("expires_in"));
		if (accessToken.isSessionValid()) {
			AccessTokenKeeper.keepAccessToken(dialog.activity, accessToken);
			// 分享页按 uid 取新浪昵称
			dialog.activity.getSharedPreferences("wowoPrefs", Context.MODE_PRIVATE).edit()
					.putString("uid", values.getString("uid")).commit();
			dialog.startSinaShare();
		}
	}

	@Override
	public void onWeiboException(WeiboException e) {
		AppUtils.showCenteredToast(dialog.activity.getApplicationContext(), "认证出错", Toast.LENGTH_SHORT);
	}

	@Override
	public void onError(WeiboDialogError e) {
		AppUtils.showCenteredToast(dialog.activity.getApplicationContext(), "认证出错", Toast.LENGTH_SHORT);
	}
}
