/*
 * Exercises the share dialog and the screens it starts. open() applies the current config to the
 * host's resources, then builds and shows a ShareDialog for fixed content, so a test can edit the
 * config first. WeChat requests are read from WXApiImplV10.lastReq and Weibo posts from
 * StatusesAPI.posts. Replies and SMS go through the intents the dialog starts. Only the invite
 * test starts a server, which it stops in a finally block.
 */
package com.elreza.appfactory.gui.widget;

import static com.elreza.appfactory.host.MainLooper.idleUntil;
import static com.elreza.appfactory.host.Screens.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.elreza.appfactory.bean.ShareContentBean;
import com.elreza.appfactory.dto.ConfigDto;
import com.elreza.appfactory.dto.RequestCityListDto;
import com.elreza.appfactory.gui.activity.FirstCityChoiceActivity;
import com.elreza.appfactory.gui.activity.PersonalCenterActivity;
import com.elreza.appfactory.host.TestServer;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.malayouhuo.wxapi.WXEntryActivity;
import com.elreza.appfactory.service.impl.WebServiceImpl;
import com.elreza.appfactory.share.ShareActivity;
import com.elreza.appfactory.util.AppHelper;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXApiImplV10;

import server.MerchantServer;

// 分享：对话框只显示配置打开的渠道；微信好友与朋友圈发网页消息、微信的回应经 WXEntryActivity 报告，短信打开短信应用，
// 新浪微博授权后在分享页发出并报告成功；个人中心邀请朋友的文字带城市列表给出的下载地址
@RunWith(RobolectricTestRunner.class)
public class ShareJobTest {

	/**
	 * Reloaded for each test and edited before open() is called.
	 */
	JsonObject config;
	/**
	 * A plain activity that hosts the dialog and lends it its resources.
	 */
	Activity host;
	/**
	 * The shop name and title set in openHost must later appear in the message texts.
	 */
	ShareContentBean content = new ShareContentBean();

	@Before
	public void openHost() throws Exception {
		config = TestServer.merchantConfig();
		host = Robolectric.buildActivity(Activity.class).setup().get();
		content.setShopname("马拉优惠");
		content.setTitle("招牌麻辣香锅");
		content.setUrl("http://localhost/malayouhuo.apk");
	}

	ShareDialog open() {
		AppHelper.applyConfiguration(host.getResources(), new Gson().fromJson(config, ConfigDto.class));
		ShareDialog dialog = new ShareDialog(host, content, false);
		dialog.show();
		return dialog;
	}

	@Test
	public void onlyEnabledChannelsAreShown() {
		// Setting flag "0" on shares entry 1 hides the sharedialog_wechat button, while
		// sharedialog_wechatfriend stays visible.
		config.getAsJsonArray("shares").get(1).getAsJsonObject().addProperty("flag", "0");
		ShareDialog dialog = open();
		assertEquals(View.GONE, dialog.findViewById(R.id.sharedialog_wechat).getVisibility());
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.sharedialog_wechatfriend).getVisibility());
	}

	@Test
	public void wechatAndSmsShareThePage() {
		open().findViewById(R.id.sharedialog_wechatfriend).performClick();
		// lastReq holds the most recent request sent to WeChat.
		SendMessageToWX.Req req = (SendMessageToWX.Req) WXApiImplV10.lastReq;
		// The sharedialog_wechatfriend button sends to the WXSceneTimeline scene, with the content
		// URL as the webpage.
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
		assertEquals(content.getUrl(), ((WXWebpageObject) req.message.mediaObject).webpageUrl);

		// The intent started for the reply goes to WXEntryActivity, which must toast the success
		// string and finish.
		WXEntryActivity answer = Robolectric.buildActivity(WXEntryActivity.class, nextStarted()).setup().get();
		assertEquals(host.getString(R.string.errcode_success), ShadowToast.getTextOfLatestToast());
		assertTrue(answer.isFinishing());

		// A new dialog is opened for SMS, whose sms_body must contain the title in 【】.
		open().findViewById(R.id.sharedialog_message).performClick();
		Intent sms = nextStarted();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertTrue(sms.getStringExtra("sms_body").contains("【招牌麻辣香锅】"));
	}

	@Test
	public void sinaPostIsSentFromTheSharePage() throws Exception {
		open().findViewById(R.id.sharedialog_sina).performClick();
		Intent share = nextStarted();
		assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
		ShareActivity page = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
		// The static list may already hold posts from earlier tests, so its size is taken first
		// and the new post is read at that index.
		int before = com.weibo.sdk.android.api.StatusesAPI.posts.size();
		page.findViewById(R.id.share_send).performClick();
		idleUntil("微博发出", () -> com.weibo.sdk.android.api.StatusesAPI.posts.size() == before + 1);
		assertTrue(com.weibo.sdk.android.api.StatusesAPI.posts.get(before).status.contains("【招牌麻辣香锅】"));
		// The page finishes only after it reports success, so the toast check waits for it.
		idleUntil("分享页报告成功", page::isFinishing);
		assertEquals(host.getString(R.string.errcode_success), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void inviteFromThePersonalCenterCarriesTheDownloadAddress() throws Exception {
		// Stopped in finally, so it stops even when an assertion fails.
		MerchantServer server = TestServer.start();
		try {
			FirstCityChoiceActivity cities = Robolectric.buildActivity(FirstCityChoiceActivity.class).setup().get();
			// Waits until the city list has stored a non-empty downloadAppURL.
			idleUntil("城市列表", () -> !AppHelper.getString(cities, "downloadAppURL", "").isEmpty());
			RequestCityListDto request = new RequestCityListDto();
			request.setMerchantid("1001");
			// Fetches the city list again through the web service to get the expected appurl.
			String appurl = new WebServiceImpl().getCityList(request, cities, false).getAppurl();
			PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
			center.findViewById(R.id.invitefriend).performClick();
			// The latest dialog is the share dialog opened by the invite button; its SMS button
			// starts the message.
			ShadowDialog.getLatestDialog().findViewById(R.id.sharedialog_message).performClick();
			String text = nextStarted().getStringExtra("sms_body");
			// The SMS text must start with the shop-name prefix and end with the appurl from the
			// city list.
			assertTrue(text, text.startsWith("【马拉优惠】手机客户端") && text.endsWith(appurl));
		} finally {
			server.stop();
		}
	}
}
