package com.elreza.appfactory.push;

import static com.elreza.appfactory.host.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.elreza.appfactory.dto.RequestConfigDto;
import com.elreza.appfactory.gui.activity.MainActivity;
import com.elreza.appfactory.gui.activity.SplashActivity;
import com.elreza.appfactory.gui.activity.VoteDetailsActivity;
import com.elreza.appfactory.host.RealTabs;
import com.elreza.appfactory.host.TestServer;
import com.elreza.appfactory.service.impl.WebServiceImpl;
import com.elreza.appfactory.util.AppHelper;
import com.google.gson.JsonObject;

import server.MerchantServer;

// 推送：启动时绑定，绑定结果连同 session 报给服务器；主界面收到定位后按位置设置推送标签；
// 点击通知先打开配置风格的首页，再打开通知所指的界面
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabs.RealTabHost.class, RealTabs.RealTabSpec.class, RealTabs.RealTabActivity.class,
		RealTabs.RealActivityGroup.class, RealTabs.HostedTabActivities.class })
public class PushJobTest {

	MerchantServer server;
	Context context = RuntimeEnvironment.getApplication();

	@Before
	public void startServer() throws Exception {
		server = TestServer.start();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void bindingIsReportedAndLocationBecomesTheTag() throws Exception {
		Robolectric.buildActivity(SplashActivity.class).setup();
		// The report arrives asynchronously, so the looper is drained until the server has
		// recorded a binding.
		idleUntil("绑定结果报给服务器", () -> !server.pushBindings.isEmpty());
		assertTrue(AppHelper.getBooleanPref(context, "bindState", false));
		String userId = AppHelper.getString(context, "userId", "");
		// Bindings are keyed by the user id the app stored. An id left at the empty default finds
		// no binding.
		JsonObject binding = server.pushBindings.get(userId);
		assertTrue("报告带着登录得到的 session", server.sessions.containsKey(binding.get("sessionid").getAsString()));

		// A chosen city and a freshly fetched config are put in place before MainActivity is set
		// up.
		AppHelper.saveString(context, "choiceCity", "{\"id\":\"2\",\"name\":\"上海\"}");
		RequestConfigDto request = new RequestConfigDto();
		request.setMerchantid("1001");
		new WebServiceImpl().getConfig(context, request, false);
		Robolectric.buildActivity(MainActivity.class).setup();
		// The tag expected on the server is this location string, unchanged.
		context.sendBroadcast(new Intent("com.elreza.appfactory.broadcast.location").putExtra("location", "121.47,31.23"));
		idleUntil("推送标签", () -> server.pushTags.containsKey(userId));
		assertEquals("121.47,31.23", server.pushTags.get(userId));
	}

	@Test
	public void clickedNotificationOpensHomeThenItsModule() throws Exception {
		// The config is written straight into preferences, so this test does not fetch it from the
		// server.
		AppHelper.saveString(context, "configs", TestServer.merchantConfig().toString());
		context.sendBroadcast(new Intent("com.baidu.android.pushservice.action.notification.CLICK")
				.setPackage(context.getPackageName())
				.putExtra("custom_content", "{\"module\":\"votedetail\",\"id\":\"701\"}"));
		// A single drain of the main looper must record both launches; there is no wait on other
		// threads.
		shadowOf(Looper.getMainLooper()).idle();
		// The vote screen's intent comes off the queue before the home screen's. Its voteId extra
		// carries the id from custom_content.
		Intent vote = nextStarted();
		assertEquals(VoteDetailsActivity.class.getName(), vote.getComponent().getClassName());
		assertEquals("701", vote.getStringExtra("voteId"));
		assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}
}
