/*
 * Handles the profile response requested in initSina. It parses the JSON, saves the name field as
 * sina_name, then messages the activity's handler so the title shows it.
 */
package com.elreza.appfactory.share;

import android.util.Log;

import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.RequestListener;

import org.json.JSONObject;

// 获取用户信息的监听器
class SinaProfileListener implements RequestListener {
	final ShareActivity activity;

    SinaProfileListener(ShareActivity shareActivity){
    	activity = shareActivity;
    }
	@Override
	public void onComplete(String response) {
		String name = null;
		try {
			JSONObject jsonObject = new JSONObject(response);
			name = jsonObject.getString("name");
			// An empty name leaves the stored name and the title unchanged. A missing key throws
			// and is only logged.
			if (name == null || "".equals(name)) {
				return;
			}
			activity.prefsEditor.putString("sina_name", name);
			activity.prefsEditor.commit(); // 提交修改
			Log.e("response", name);
			activity.handler.sendEmptyMessage(0);
		} catch (Exception e) {
			Log.e("response", e.toString());
			e.printStackTrace();
		}
	}
	@Override
	public void onError(WeiboException arg0) {
	}
}
