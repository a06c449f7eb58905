package com.elreza.appfactory.gui.activity;

import static com.elreza.appfactory.host.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.elreza.appfactory.dto.RequestConfigDto;
import com.elreza.appfactory.host.TestServer;
import com.elreza.appfactory.service.impl.WebServiceImpl;

import server.MerchantServer;

// 关于页检查版本：服务器没有更新的版本时提示，有时弹出更新对话框并显示说明
@RunWith(RobolectricTestRunner.class)
public class UpdateJobTest {

	MerchantServer server;

	@Before
	public void startServer() throws Exception {
		server = TestServer.start();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void checkVersionOffersOnlyANewerVersion() throws Exception {
		RequestConfigDto request = new RequestConfigDto();
		request.setMerchantid("1001");
		new WebServiceImpl().getConfig(RuntimeEnvironment.getApplication(), request, false);
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		about.checkVersionLayout.performClick();
		idleUntil("没有更新时的提示", () -> "没有发现最新版本".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		server.catalogue.getAsJsonObject("client").addProperty("vid", "1.1");
		about.checkVersionLayout.performClick();
		idleUntil("更新对话框", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("修复若干问题", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
