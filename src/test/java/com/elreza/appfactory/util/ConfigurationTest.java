/*
 * Feeds the merchant config from the server data file, edited per test, through
 * AppHelper.applyConfiguration. It then checks what lands in the application's shared
 * ConfigurationBean: the home screen chosen by style, the tab bar, the more list, the colour, and
 * the icon lookup.
 */
package com.elreza.appfactory.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.res.Resources;

import com.elreza.appfactory.bean.ConfigurationBean;
import com.elreza.appfactory.bean.ModelConfigurationBean;
import com.elreza.appfactory.bean.MoreItemBean;
import com.elreza.appfactory.drawable.DrawableIds;
import com.elreza.appfactory.dto.ConfigDto;
import com.elreza.appfactory.gui.activity.APPFactoryApplication;
import com.elreza.appfactory.gui.activity.HomeGridViewActivity;
import com.elreza.appfactory.gui.activity.HomeViewPagerActivity;
import com.elreza.appfactory.gui.activity.MainActivity;
import com.elreza.appfactory.gui.activity.MoreActivity;
import com.elreza.appfactory.gui.activity.MerchantJoinActivity;
import com.elreza.appfactory.gui.activity.VoucherListActivity;
import com.elreza.appfactory.host.TestServer;
import com.elreza.appfactory.malayouhuo.R;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

// 商户配置变成界面的规则：风格选首页、标签栏与“更多”、隐藏项、各 key 对应的界面、配色与图标
@RunWith(RobolectricTestRunner.class)
public class ConfigurationTest {

	/**
	 * Re-read before each test, so edits made by one test never reach another.
	 */
	JsonObject config;
	Resources resources;

	@Before
	public void readMerchantConfig() throws Exception {
		config = TestServer.merchantConfig();
		resources = RuntimeEnvironment.getApplication().getResources();
	}

	/**
	 * Converts the edited JSON into a ConfigDto, requires applyConfiguration to accept it, and
	 * returns the configuration now held by the application singleton.
	 */
	ConfigurationBean apply() {
		assertTrue(AppHelper.applyConfiguration(resources, new Gson().fromJson(config, ConfigDto.class)));
		return APPFactoryApplication.getInstance().getConfiguration();
	}

	@Test
	public void styleChoosesTheHomeScreen() {
		// Index style - 1 gives the expected home: style 1 is MainActivity, styles 2 and 3 the
		// view pager, and styles 4 to 6 the grid.
		Class<?>[] homes = { MainActivity.class, HomeViewPagerActivity.class, HomeViewPagerActivity.class,
				HomeGridViewActivity.class, HomeGridViewActivity.class, HomeGridViewActivity.class };
		for (int style = 1; style <= 6; style++) {
			// Only the name of the first style entry is rewritten, and apply is rerun for each
			// value.
			config.getAsJsonArray("style").get(0).getAsJsonObject().addProperty("name", String.valueOf(style));
			assertEquals("风格 " + style, homes[style - 1], apply().getStyle().getTargetModel());
		}
	}

	@Test
	public void threeTabsInStyleOneGetAMoreTab() {
		List<ModelConfigurationBean> tabs = apply().getTabBar();
		// The data has three toolbar entries, so a more tab is appended as the fourth.
		assertEquals(4, tabs.size());
		assertEquals("more", tabs.get(3).getTargetName());
		assertEquals(MoreActivity.class, tabs.get(3).getTargetModel());
		// Copying the first more row into the toolbar makes four real tabs. No more tab is added,
		// and the fourth tab is that row.
		config.getAsJsonArray("toolbar").add(config.getAsJsonArray("more").get(0));
		tabs = apply().getTabBar();
		assertEquals(4, tabs.size());
		assertEquals("shopspage", tabs.get(3).getTargetName());
	}

	@Test
	public void moreItemsLeaveOutHiddenOnesAndOpenTheirScreens() {
		for (JsonElement row : config.getAsJsonArray("more")) {
			if ("vote".equals(row.getAsJsonObject().get("key").getAsString())) {
				// Setting flag to 0 on the vote row must drop it from the more list.
				row.getAsJsonObject().addProperty("flag", "0");
			}
		}
		List<String> keys = new ArrayList<String>();
		for (MoreItemBean item : apply().getMoreItemList()) {
			keys.add(item.getTargetName());
		}
		assertFalse("flag 0 的投票不显示", keys.contains("vote"));
		// The list is read again from the application in the same order, so positions taken from
		// keys match. A missing key gives index -1, and get then throws.
		ArrayList<MoreItemBean> items = APPFactoryApplication.getInstance().getConfiguration().getMoreItemList();
		assertEquals(MerchantJoinActivity.class, items.get(keys.indexOf("merchantjoin")).getTargetModel());
		assertEquals(VoucherListActivity.class, items.get(keys.indexOf("voucher")).getTargetModel());
	}

	@Test
	public void colourThemeAndIconsFollowTheStyle() {
		config.getAsJsonObject("color").addProperty("android", "green");
		assertEquals(resources.getColor(R.color.green_title_bg), apply().getColor());
		// Icon names resolve by style: style 1 gives the plain drawable, style 2 the _orange one
		// and style 5 the _white one. The .png suffix is optional, an http URL gives loading_icon,
		// and an unknown name gives -1.
		assertEquals(DrawableIds.common_mainpage0, AppHelper.getPictureResId("common_mainpage0.png", 1));
		assertEquals(DrawableIds.common_mainpage0_orange, AppHelper.getPictureResId("common_mainpage0.png", 2));
		assertEquals(DrawableIds.common_mainpage0_white, AppHelper.getPictureResId("common_mainpage0", 5));
		assertEquals(DrawableIds.loading_icon, AppHelper.getPictureResId("http://localhost/icon.png", 1));
		assertEquals(-1, AppHelper.getPictureResId("no_such_icon", 1));
	}
}
