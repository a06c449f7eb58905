package com.elreza.appfactory.gui.widget;

import android.content.Intent;

/**
 * 分享对话框接收宿主 Activity 的 onActivityResult（新浪微博 SSO 授权的返回结果）
 */
public interface ShareResultListener {

	void onActivityResult(int requestCode, int resultCode, Intent data);
}
