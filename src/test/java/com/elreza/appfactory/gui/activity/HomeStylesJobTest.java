package com.elreza.appfactory.gui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.content.Context;
import android.widget.AdapterView;

import com.elreza.appfactory.dto.ConfigDto;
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
	Context context = RuntimeEnvironment.getApplication();

	@Before
	public void startServer() throws Exception {
		server = TestServer.start();
		AppHelper.saveString(context, "choiceCity", "{\"id\":\"2\",\"name\":\"上海\"}");
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** 以给定风格启动首页，点第 2 项（商品），返回所打开的界面 */
	String openSecondItem(String style, Class<? extends Activity> home, int listId) throws Exception {
		JsonObject config = TestServer.merchantConfig();
		config.getAsJsonArray("style").get(0).getAsJsonObject().addProperty("name", style);
		AppHelper.applyConfiguration(context.getResources(), new Gson().fromJson(config, ConfigDto.class));
		Activity activity = Robolectric.buildActivity(home).setup().get();
		AdapterView<?> items = (AdapterView<?>) activity.findViewById(listId);
		assertEquals("风格 " + style, 13, items.getAdapter().getCount());
		items.performItemClick(items.getChildAt(1), 1, 1);
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void listAndGridStylesOpenTheTappedFunction() throws Exception {
		assertEquals(GoodsActivity.class.getName(), openSecondItem("2", HomeViewPagerActivity.class, R.id.listview));
		assertEquals(GoodsActivity.class.getName(), openSecondItem("3", HomeViewPagerActivity.class, R.id.gridview));
		assertEquals(GoodsActivity.class.getName(), openSecondItem("5", HomeGridViewActivity.class, R.id.gridview));
	}
}
