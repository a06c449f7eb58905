package com.elreza.appfactory.push;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.baidu.frontia.api.FrontiaPushMessageReceiver;
import com.elreza.appfactory.dto.RequestSendErrorMessageDto;
import com.elreza.appfactory.gui.activity.APPFactoryApplication;
import com.elreza.appfactory.gui.activity.AboutActivity;
import com.elreza.appfactory.gui.activity.AppointmentServiceAtvity;
import com.elreza.appfactory.gui.activity.GoodDetailActivity;
import com.elreza.appfactory.gui.activity.HomeGridViewActivity;
import com.elreza.appfactory.gui.activity.HomeViewPagerActivity;
import com.elreza.appfactory.gui.activity.MainActivity;
import com.elreza.appfactory.gui.activity.MemberServiceActivity;
import com.elreza.appfactory.gui.activity.MerchantIntroduceActivity;
import com.elreza.appfactory.gui.activity.MerchantJoinActivity;
import com.elreza.appfactory.gui.activity.SplashActivity;
import com.elreza.appfactory.gui.activity.SubbranchActivity;
import com.elreza.appfactory.gui.activity.SubbranchDetailsActivity;
import com.elreza.appfactory.gui.activity.VisitingSericeActivity;
import com.elreza.appfactory.gui.activity.VoteDetailsActivity;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.text.SessionManager;
import com.elreza.appfactory.util.AppHelper;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Push消息处理receiver。
 */
public class MyPushMessageReceiver extends FrontiaPushMessageReceiver {

	private void openPageByType(Context context,int type) {
		switch (type) {
		case 1:
			Intent intent1 = new Intent(context.getApplicationContext(),
					MainActivity.class);
			intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.getApplicationContext().startActivity(intent1);
			break;
		case 2:
		case 3:
			Intent intent2 = new Intent(context.getApplicationContext(),
					HomeViewPagerActivity.class);
			intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.getApplicationContext().startActivity(intent2);
			break;
		case 4:
		case 5:
		case 6:
			Intent intent3 = new Intent(context.getApplicationContext(),
					HomeGridViewActivity.class);
			intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.getApplicationContext().startActivity(intent3);
			break;
		default:
			break;
		}

	}

	@Override
	public void onNotificationClicked(Context context, String title, String description, String customContent) {
		try {
			if (customContent != null) {
				JSONObject json = new JSONObject(customContent);
				String module = json.optString("module");
				System.out.println("..............." + module);
				String id = json.optString("id");
				int type = Integer.parseInt(APPFactoryApplication.getInstance()
						.getConfiguration().getStyle().getName());
				switch (PushModule.fromModule(module)) {
				case mainpage:
					String packageName = context.getPackageName();
					ActivityManager activityManager = (ActivityManager) context
							.getSystemService(Context.ACTIVITY_SERVICE);
					List<ActivityManager.RunningTaskInfo> list = activityManager.getRunningTasks(1);
					if (list != null && list.size() > 0) {
						if (!list.get(0).topActivity.toString().contains(
								packageName)) {
							Intent intent = new Intent(
									context.getApplicationContext(),
									SplashActivity.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.getApplicationContext().startActivity(intent);
						}
					}
					break;
				case activitypage:
					openPageByType(context, type);
					try{
						Intent intent = new Intent(
								context.getApplicationContext(),
								GoodDetailActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("goodsOrActivityId", id);
						intent.putExtra("type", 1);
						context.getApplicationContext().startActivity(intent);
					}catch (Resources.NotFoundException ex) {
						Toast.makeText(context, R.string.wxerror,Toast.LENGTH_SHORT)
								.show();
						ex.printStackTrace();
					}

					break;
				case votedetail:
					openPageByType(context, type);
					Intent intent4 = new Intent(
							context.getApplicationContext(),
							VoteDetailsActivity.class);
					intent4.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent4.putExtra("voteId", id);
					context.getApplicationContext().startActivity(intent4);
					break;
				case goodpage:
					openPageByType(context, type);
					try{
						Intent intent = new Intent(
								context.getApplicationContext(),
								GoodDetailActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("goodsOrActivityId", id);
						intent.putExtra("type", 2);
						context.getApplicationContext().startActivity(intent);
					}catch (Resources.NotFoundException ex) {
						Toast.makeText(context, R.string.wxerror,Toast.LENGTH_SHORT)
								.show();
						ex.printStackTrace();
					}
					break;
				case subbranchpage:
					openPageByType(context, type);
					Intent intent5;
					if (id.equals("")) {
						intent5 = new Intent(context.getApplicationContext(),
								SubbranchActivity.class);
					} else {
						intent5 = new Intent(context.getApplicationContext(),
								SubbranchDetailsActivity.class);
						intent5.putExtra("subbranchID", id);
					}
					intent5.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.getApplicationContext().startActivity(intent5);
					break;
				case memberpage:
					openPageByType(context, type);
					Intent intent6 = new Intent(
							context.getApplicationContext(),
							MemberServiceActivity.class);
					intent6.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.getApplicationContext().startActivity(intent6);
					break;
				case fooddeliverypage:
					openPageByType(context, type);
					Intent intent7 = new Intent(
							context.getApplicationContext(),
							VisitingSericeActivity.class);
					intent7.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.getApplicationContext().startActivity(intent7);
					break;
				case reservepage:
					openPageByType(context, type);
					Intent intent8 = new Intent(
							context.getApplicationContext(),
							AppointmentServiceAtvity.class);
					intent8.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.getApplicationContext().startActivity(intent8);
					break;
				case merchant:
					openPageByType(context, type);
					Intent intent9 = new Intent(
							context.getApplicationContext(),
							MerchantIntroduceActivity.class);
					intent9.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.getApplicationContext().startActivity(intent9);
					break;
				case merchantjoin:
					openPageByType(context, type);
					Intent intent10 = new Intent(
							context.getApplicationContext(),
							MerchantJoinActivity.class);
					intent10.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.getApplicationContext().startActivity(intent10);
					break;
				case about:
					openPageByType(context, type);
					Intent intent3 = new Intent(
							context.getApplicationContext(),
							AboutActivity.class);
					intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.getApplicationContext().startActivity(intent3);
					break;
				default:
					break;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onDelTags(Context context, int errorCode, List<String> tags, List<String> failedTags,
			String requestId) {

	}

	@Override
	public void onListTags(Context context, int errorCode, List<String> tags, String requestId) {

	}

	@Override
	public void onMessage(Context context, String message, String customContent) {

	}

	@Override
	public void onUnbind(Context context, int errorCode, String requestId) {

	}

	@Override
	public void onBind(Context context, int errorCode, String appid,
			String userId, String channelId, String requestId) {
		if (errorCode == 0) {
			Log.i("PUSH", "bind success");
			AppHelper.saveBoolean(context, "bindState", true);
			AppHelper.saveString(context, "appId", appid);
			AppHelper.saveString(context, "userId", userId);
			AppHelper.saveString(context, "channelId", channelId);
			new PushInfoTask().execute(context);
		} else {
			// 启动失败的上报
			RequestSendErrorMessageDto errorDto = new RequestSendErrorMessageDto();
			errorDto.setImei(AppHelper.getDefaultStoredId(context));
			errorDto.setMerchantid(context.getApplicationContext()
					.getResources().getString(R.string.merchantid));
			errorDto.setOsversion(Build.VERSION.RELEASE);
			errorDto.setPhonetype(Build.MODEL);
			errorDto.setSessionid(SessionManager.getSessionId());
			errorDto.setErrormessage("push服务开启失败！errorCode：" + errorCode);
			new SendErrorMessageTask(this).execute(errorDto);
		}
	}

	@Override
	public void onSetTags(Context context, int errorCode, List<String> tags,
			List<String> failedTags, String requestId) {

	}
}
