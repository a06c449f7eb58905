/*
 * Launches the home screen under several configured styles against a test server and checks how it
 * handles keys and item taps. Each launch takes the server's merchant config, renames its first
 * style entry, applies the config to the app resources and only then builds the given activity.
 * openSecondItem adds a tap on the second entry and returns the class name of the activity that
 * tap started. A chosen city is stored before every test, and the server is started and stopped
 * around each one.
 */
package com.elreza.appfactory.gui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.widget.AdapterView;

import com.elreza.appfactory.dto.ConfigDto;
import com.elreza.appfactory.host.RealTabs;
import com.elreza.appfactory.host.TestServer;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppHelper;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import server.MerchantServer;

// 风格 2 到 6 的首页：标签栏与“更多”中显示的各项排成列表或宫格，点一项打开它的界面
@RunWith(RobolectricTestRunner.class)
public class HomeStylesJobTest {

	MerchantServer server;
	/**
	 * The Robolectric application, shared by setup and start.
	 */
	Context context = RuntimeEnvironment.getApplication();

	@Before
	public void startServer() throws Exception {
		server = TestServer.start();
		// Stored before any activity is built, so every home screen already finds a chosen city
		// (id 2).
		AppHelper.saveString(context, "choiceCity", "{\"id\":\"2\",\"name\":\"上海\"}");
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** 以给定风格启动首页 */
	Activity start(String style, Class<? extends Activity> home) throws Exception {
		JsonObject config = TestServer.merchantConfig();
		// Only the first element of the "style" array is renamed; the rest of the config stays as
		// the server gives it.
		config.getAsJsonArray("style").get(0).getAsJsonObject().addProperty("name", style);
		// Must come before buildActivity, because setup() runs the creation lifecycle that reads
		// this configuration.
		AppHelper.applyConfiguration(context.getResources(), new Gson().fromJson(config, ConfigDto.class));
		return Robolectric.buildActivity(home).setup().get();
	}

	/** 以给定风格启动首页，点第 2 项（商品），返回所打开的界面 */
	String openSecondItem(String style, Class<? extends Activity> home, int listId) throws Exception {
		Activity activity = start(style, home);
		AdapterView<?> items = (AdapterView<?>) activity.findViewById(listId);
		// Every style must show 13 entries; the message names the style so a failure shows which
		// one broke.
		assertEquals("风格 " + style, 13, items.getAdapter().getCount());
		// Position 1 and id 1 select the second entry, which all three styles must map to
		// GoodsActivity.
		items.performItemClick(items.getChildAt(1), 1, 1);
		// getNextStartedActivity removes the intent it returns, so the next call only sees starts
		// that come later.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	@Config(shadows = { RealTabs.RealTabHost.class, RealTabs.RealTabSpec.class, RealTabs.RealTabActivity.class,
			RealTabs.RealActivityGroup.class, RealTabs.HostedTabActivities.class })
	public void homeScreensTakeTheBackKeyAndPassOnTheOthers() throws Exception {
		// styles[i] pairs with homes.get(i): style 1 with MainActivity, 2 with
		// HomeViewPagerActivity, 5 with HomeGridViewActivity.
		String[] styles = { "1", "2", "5" };
		List<Class<? extends Activity>> homes = Arrays.asList(MainActivity.class, HomeViewPagerActivity.class, HomeGridViewActivity.class);
		for (int i = 0; i < styles.length; i++) {
			Activity activity = start(styles[i], homes.get(i));
			// An ordinary key such as A must not be consumed (false). The back key must be
			// consumed and show the exit toast.
			assertFalse(homes.get(i).getSimpleName(), activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
			assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
			assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void listAndGridStylesOpenTheTappedFunction() throws Exception {
		assertEquals(GoodsActivity.class.getName(), openSecondItem("2", HomeViewPagerActivity.class, R.id.listview));
		assertEquals(GoodsActivity.class.getName(), openSecondItem("3", HomeViewPagerActivity.class, R.id.gridview));
		assertEquals(GoodsActivity.class.getName(), openSecondItem("5", HomeGridViewActivity.class, R.id.gridview));
	}
}
