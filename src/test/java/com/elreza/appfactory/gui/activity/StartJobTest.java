/*
 * Walks the first-run path, from splash to tabbed main screen, against one test server shared by
 * the whole class. Each step waits through idleUntil for its condition, then hands the started
 * intent to the next screen through the Screens helpers. The final checks read the tab labels, the
 * stored city and the home lists loaded for that city.
 */
package com.elreza.appfactory.gui.activity;

import static com.elreza.appfactory.host.MainLooper.idleUntil;
import static com.elreza.appfactory.host.Screens.nextStarted;
import static com.elreza.appfactory.host.Screens.opened;
import static com.elreza.appfactory.host.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.TabWidget;
import android.widget.TextView;

import com.elreza.appfactory.host.RealTabs;
import com.elreza.appfactory.host.TestServer;
import com.elreza.appfactory.util.AppHelper;
import com.elreza.appfactory.malayouhuo.R;

import server.MerchantServer;

// 启动流程：启动页 → 引导页 → 首次选城市 → 配置风格的首页（标签与首页内容来自替身服务器）
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabs.RealTabHost.class, RealTabs.RealTabSpec.class, RealTabs.RealTabActivity.class,
		RealTabs.RealActivityGroup.class, RealTabs.HostedTabActivities.class })
public class StartJobTest {

	// Static because the @BeforeClass and @AfterClass methods that use it must be static.
	static MerchantServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = TestServer.start();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Test
	public void firstRunReachesHomeWithConfiguredTabsAndContent() throws Exception {
		Robolectric.buildActivity(SplashActivity.class).setup();
		// A one-element array lets the lambda store the intent it polls for, since a local
		// captured by a lambda must be effectively final.
		Intent[] next = new Intent[1];
		idleUntil("启动页打开引导页", () -> (next[0] = nextStarted()) != null);

		AdvertisementActivity intro = start(AdvertisementActivity.class, next[0]);
		ViewPager pager = (ViewPager) intro.findViewById(R.id.pager);
		// Moves to the last intro page, so the tap below lands on it.
		pager.setCurrentItem(intro.imageResIds.length - 1);
		// Runs pending main-looper work so the page change has settled before the touch.
		shadowOf(Looper.getMainLooper()).idle();
		long now = SystemClock.uptimeMillis();
		// A down and an up at the same point, 50 ms apart, form a tap.
		pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 100, 0));

		FirstCityChoiceActivity cities = opened(FirstCityChoiceActivity.class);
		// Waits until the adapter holds more than one city, because position 2 is tapped next.
		idleUntil("城市列表", () -> cities.cityListView != null && cities.cityListView.getAdapter().getCount() > 1);
		// Passes no view and position 2; the later check expects this choice to store 上海.
		cities.cityListView.performItemClick(null, 2, 2);

		MainActivity main = opened(MainActivity.class);
		TabWidget tabs = main.getTabHost().getTabWidget();
		// Four tabs are expected, and the first is labelled 首页.
		assertEquals(4, tabs.getTabCount());
		assertEquals("首页", ((TextView) tabs.getChildTabViewAt(0).findViewById(R.id.textview)).getText().toString());
		// The tab host's current local activity is the content of the first tab.
		HomePageActivity home = (HomePageActivity) main.getLocalActivityManager().getCurrentActivity();
		// 选的是列表第二个城市上海：广告与首页各栏按城市给出，含上海专有的条目
		assertEquals("上海", AppHelper.getChoiceCity(home).getName());
		// Waits for five home items and three ads; both lists must then contain an entry specific
		// to 上海.
		idleUntil("首页内容", () -> home.mainFormItems.size() == 5 && home.adItems.size() == 3);
		assertTrue(home.adItems.stream().anyMatch(ad -> ad.getTitle().equals("上海专享")));
		assertTrue(home.mainFormItems.stream().anyMatch(item -> item.getTitle().equals("上海店满百减二十")));
	}
}
