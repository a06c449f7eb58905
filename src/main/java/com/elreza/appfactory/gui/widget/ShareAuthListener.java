package com.elreza.appfactory.gui.widget;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.elreza.appfactory.util.AppUtils;
import com.weibo.sdk.android.a_2;

/**
 * 分享对话框里新浪微博授权结果的监听器：授权成功后保存令牌并打开微博分享页
 */
class ShareAuthListener implements com.weibo.sdk.android.e {

	final ShareDialog dialog;

	ShareAuthListener(ShareDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void a() {
		AppUtils.showCenteredToast(dialog.activity.getApplicationContext(), "取消认证", Toast.LENGTH_SHORT);
	}

	@Override
	public void a(Bundle values) {
		a_2 accessToken = new a_2(values.getString("access_token"), values.getString("expires_in"));
		if (accessToken.a()) {
			com.weibo.sdk.android.b.a.a(dialog.activity, accessToken);
			// 分享页按 uid 取新浪昵称
			dialog.activity.getSharedPreferences("wowoPrefs", Context.MODE_PRIVATE).edit()
					.putString("uid", values.getString("uid")).commit();
			dialog.startSinaShare();
		}
	}

	@Override
	public void a(com.weibo.sdk.android.i e) {
		AppUtils.showCenteredToast(dialog.activity.getApplicationContext(), "认证出错", Toast.LENGTH_SHORT);
	}

	@Override
	public void a(com.weibo.sdk.android.h e) {
		AppUtils.showCenteredToast(dialog.activity.getApplicationContext(), "认证出错", Toast.LENGTH_SHORT);
	}
}
