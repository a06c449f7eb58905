// 替身：百度推送 SDK 的 PushManager。不连百度推送服务器：
// startWork 当作绑定成功，用 apiKey 与包名生成固定的 appid/userId/channelId，
// 向本应用发出绑定结果广播（com.baidu.android.pushservice.action.RECEIVE，method_bind，错误码 0），
// 由清单中登记的推送接收器（FrontiaPushMessageReceiver 的子类）的 onBind 接收。
// enableLbs 只记下“按位置推送”的开关。
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;

import com.baidu.frontia.api.FrontiaPushMessageReceiver;

import java.util.UUID;

public class PushManager {

	private static boolean lbsEnabled;

	// 以 apiKey 登录并绑定推送服务，结果经广播交给推送接收器的 onBind
	public static void startWork(Context context, int loginType, String apiKey) {
		// loginType is never read in this stub, while the Baidu SDK uses it to choose how the key
		// argument is interpreted.
		String pkg = context.getPackageName();
		Intent intent = new Intent(FrontiaPushMessageReceiver.ACTION_RECEIVE);
		intent.setPackage(pkg);
		intent.putExtra(FrontiaPushMessageReceiver.EXTRA_METHOD, FrontiaPushMessageReceiver.METHOD_BIND);
		intent.putExtra(FrontiaPushMessageReceiver.EXTRA_ERROR_CODE, 0);
		intent.putExtra(FrontiaPushMessageReceiver.EXTRA_APPID, digits(apiKey, 7));
		intent.putExtra(FrontiaPushMessageReceiver.EXTRA_USER_ID, digits(pkg + "/user/" + apiKey, 18));
		intent.putExtra(FrontiaPushMessageReceiver.EXTRA_CHANNEL_ID, digits(pkg + "/channel/" + apiKey, 19));
		intent.putExtra(FrontiaPushMessageReceiver.EXTRA_REQUEST_ID, String.valueOf(System.currentTimeMillis()));
		context.sendBroadcast(intent);
	}

	// 打开按位置推送
	public static void enableLbs(Context context) {
		lbsEnabled = true;
	}

	// 由种子生成固定长度的数字串（同一应用每次得到同样的编号）
	private static String digits(String seed, int length) {
		UUID uuid = UUID.nameUUIDFromBytes(String.valueOf(seed).getBytes());
		String s = Long.toString(uuid.getMostSignificantBits() & Long.MAX_VALUE)
				+ Long.toString(uuid.getLeastSignificantBits() & Long.MAX_VALUE);
		return "1" + s.substring(0, length - 1);
	}
}
