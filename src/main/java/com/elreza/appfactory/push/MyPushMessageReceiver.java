/*
 * Handles Baidu Frontia push callbacks. When a notification is tapped, its custom JSON gives a
 * module name and an id. The module is mapped through PushModule.fromModule to a target page. For
 * most modules, the home screen chosen by the configured style is started first, and then the
 * target page is started. A successful bind stores the returned ids and starts PushInfoTask to
 * register them with the server. A failed bind sends an error report through SendErrorMessageTask.
 * The tag, message and unbind callbacks do nothing.
 */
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

	/**
	 * Maps the style number to a home screen: 1 gives MainActivity, 2 or 3 gives
	 * HomeViewPagerActivity, and 4 to 6 gives HomeGridViewActivity. Any other value starts
	 * nothing, so only the target page opens.
	 */
	private void openPageByType(Context context,int type) {
		switch (type) {
		case 1:
			Intent mainIntent = new Intent(context.getApplicationContext(),
					MainActivity.class);
			// NEW_TASK is required because activities are started from the application context
			// rather than from an Activity.
			mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.getApplicationContext().startActivity(mainIntent);
			break;
		case 2:
		case 3:
			Intent viewPagerIntent = new Intent(context.getApplicationContext(),
					HomeViewPagerActivity.class);
			viewPagerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.getApplicationContext().startActivity(viewPagerIntent);
			break;
		case 4:
		case 5:
		case 6:
			Intent gridIntent = new Intent(context.getApplicationContext(),
					HomeGridViewActivity.class);
			gridIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.getApplicationContext().startActivity(gridIntent);
			break;
		default:
			break;
		}

	}

	/**
	 * Only customContent is used; title and description are ignored, and a null customContent does
	 * nothing. A JSONException from malformed content is printed and nothing opens.
	 */
	@Override
	public void onNotificationClicked(Context context, String title, String description, String customContent) {
		try {
			if (customContent != null) {
				JSONObject json = new JSONObject(customContent);
				// optString returns "" for a missing key, so absent module or id fields arrive as
				// empty strings.
				String module = json.optString("module");
				System.out.println("..............." + module);
				String id = json.optString("id");
				// The configured style name must parse as a whole number; for example "4" later
				// selects the grid home screen in openPageByType.
				int type = Integer.parseInt(APPFactoryApplication.getInstance()
						.getConfiguration().getStyle().getName());
				switch (PushModule.fromModule(module)) {
				case mainpage:
					String packageName = context.getPackageName();
					ActivityManager activityManager = (ActivityManager) context
							.getSystemService(Context.ACTIVITY_SERVICE);
					// Only the foreground task is requested. The splash screen is started only
					// when that task's top activity belongs to another package, so tapping while
					// the app is already in front does nothing.
					List<ActivityManager.RunningTaskInfo> list = activityManager.getRunningTasks(1);
					if (list != null && list.size() > 0) {
						// The component string contains the package name, so a substring test
						// identifies this app's activities.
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
					// The home screen is started before the detail page, so the detail page is
					// launched on top of it.
					openPageByType(context, type);
					try{
						Intent intent = new Intent(
								context.getApplicationContext(),
								GoodDetailActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("goodsOrActivityId", id);
						// GoodDetailActivity shares the goodsOrActivityId extra for both kinds;
						// type 1 marks an activity and goodpage below passes 2 for a good.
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
					Intent voteIntent = new Intent(
							context.getApplicationContext(),
							VoteDetailsActivity.class);
					voteIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					voteIntent.putExtra("voteId", id);
					context.getApplicationContext().startActivity(voteIntent);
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
					Intent subbranchIntent;
					// An empty id opens the full branch list; otherwise the id is passed as
					// subbranchID to the branch detail page.
					if (id.equals("")) {
						subbranchIntent = new Intent(context.getApplicationContext(),
								SubbranchActivity.class);
					} else {
						subbranchIntent = new Intent(context.getApplicationContext(),
								SubbranchDetailsActivity.class);
						subbranchIntent.putExtra("subbranchID", id);
					}
					subbranchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.getApplicationContext().startActivity(subbranchIntent);
					break;
				case memberpage:
					openPageByType(context, type);
					Intent memberIntent = new Intent(
							context.getApplicationContext(),
							MemberServiceActivity.class);
					memberIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.getApplicationContext().startActivity(memberIntent);
					break;
				case fooddeliverypage:
					openPageByType(context, type);
					Intent takeoutIntent = new Intent(
							context.getApplicationContext(),
							VisitingSericeActivity.class);
					takeoutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.getApplicationContext().startActivity(takeoutIntent);
					break;
				case reservepage:
					openPageByType(context, type);
					Intent appointmentIntent = new Intent(
							context.getApplicationContext(),
							AppointmentServiceAtvity.class);
					appointmentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.getApplicationContext().startActivity(appointmentIntent);
					break;
				case merchant:
					openPageByType(context, type);
					Intent merchantIntent = new Intent(
							context.getApplicationContext(),
							MerchantIntroduceActivity.class);
					merchantIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.getApplicationContext().startActivity(merchantIntent);
					break;
				case merchantjoin:
					openPageByType(context, type);
					Intent merchantJoinIntent = new Intent(
							context.getApplicationContext(),
							MerchantJoinActivity.class);
					merchantJoinIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.getApplicationContext().startActivity(merchantJoinIntent);
					break;
				case about:
					openPageByType(context, type);
					Intent aboutIntent = new Intent(
							context.getApplicationContext(),
							AboutActivity.class);
					aboutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.getApplicationContext().startActivity(aboutIntent);
					break;
				// Unmatched modules open nothing, not even the home screen.
				default:
					break;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Tag deletion, tag listing, pass-through messages, unbinding and tag setting results are all
	 * ignored.
	 */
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
		// An errorCode of 0 means the bind succeeded.
		if (errorCode == 0) {
			Log.i("PUSH", "bind success");
			// These keys are the ones PushInfoTask reads back, so they must be saved before the
			// task is executed.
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
			// The receiver itself is handed to the task, which sends the report off the main
			// thread.
			new SendErrorMessageTask(this).execute(errorDto);
		}
	}

	@Override
	public void onSetTags(Context context, int errorCode, List<String> tags,
			List<String> failedTags, String requestId) {

	}
}
