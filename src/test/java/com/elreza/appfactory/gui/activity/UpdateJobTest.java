/*
 * Exercises the version check against a test server started before each test. Setting the server's
 * client "vid" to 1.1 offers a newer version. The about screen's check then shows a dialog with
 * the release notes instead of the no-update toast, and confirming the dialog downloads the
 * package and starts the installer. A second test reaches the same dialog from a connectivity
 * broadcast.
 */
package com.elreza.appfactory.gui.activity;

import static com.elreza.appfactory.host.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;

import com.elreza.appfactory.host.RealTabs;
import com.elreza.appfactory.host.TestServer;
import com.elreza.appfactory.util.AppHelper;

import server.MerchantServer;

// 关于页检查版本：服务器没有更新的版本时提示，有时弹出更新对话框并显示说明，立即更新则下载安装包并安装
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
	@Config(shadows = { RealTabs.RealTabHost.class, RealTabs.RealTabSpec.class, RealTabs.RealTabActivity.class,
			RealTabs.RealActivityGroup.class, RealTabs.HostedTabActivities.class })
	public void connectingWithoutAMobileRadioChecksForAnUpdate() throws Exception {
		TestServer.loadConfig();
		AppHelper.saveString(RuntimeEnvironment.getApplication(), "choiceCity", "{\"id\":\"2\",\"name\":\"上海\"}");
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		// MainActivity is built with no active network and no mobile info, so the wifi set later
		// is the only change the broadcast reports.
		shadowOf(manager).setActiveNetworkInfo(null);
		shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		Robolectric.buildActivity(MainActivity.class).setup();
		// The newer version is offered only after setup has run without a network.
		server.catalogue.getAsJsonObject("client").addProperty("vid", "1.1");

		// Wifi is set both as the active network and as the TYPE_WIFI entry before the broadcast,
		// so any reader of the manager sees it connected.
		shadowOf(manager).setActiveNetworkInfo(wifi);
		shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		idleUntil("连上网后的更新对话框", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("修复若干问题", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void checkVersionOffersOnlyANewerVersion() throws Exception {
		TestServer.loadConfig();
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		about.checkVersionLayout.performClick();
		// With the config as loaded the server's version is not newer, so only the toast appears.
		idleUntil("没有更新时的提示", () -> "没有发现最新版本".equals(ShadowToast.getTextOfLatestToast()));
		// A null latest dialog confirms that no update dialog was shown.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// The same AboutActivity is reused; its second click sees the raised version.
		server.catalogue.getAsJsonObject("client").addProperty("vid", "1.1");
		about.checkVersionLayout.performClick();
		idleUntil("更新对话框", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("修复若干问题", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		// 立即更新：从服务器下载安装包，下载完把安装交给系统
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The peek leaves the intent in place, so getNextStartedActivity below can still return
		// it.
		idleUntil("安装包的安装", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// The MIME type of an Android package file.
		assertEquals("application/vnd.android.package-archive", install.getType());
		// Compares lengths only: the file at the intent's data path must be as long as
		// target/resources.ap_.
		assertEquals(new File("target/resources.ap_").length(), new File(install.getData().getPath()).length());
	}
}
