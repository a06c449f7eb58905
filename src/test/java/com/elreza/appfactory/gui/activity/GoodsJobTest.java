package com.elreza.appfactory.gui.activity;

import static com.elreza.appfactory.host.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elreza.appfactory.dto.RequestConfigDto;
import com.elreza.appfactory.gui.widget.PullLoadListView;
import com.elreza.appfactory.host.TestServer;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.service.impl.WebServiceImpl;
import com.elreza.appfactory.text.LinkSpan;
import com.elreza.appfactory.util.AppHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import server.MerchantServer;

// 商品、详情、下单、支付与我的订单：从打开它们的界面起，对着替身服务器做到结果显示在屏幕上
@RunWith(RobolectricTestRunner.class)
public class GoodsJobTest {

	MerchantServer server;

	@Before
	public void startServer() throws Exception {
		server = TestServer.start();
		RequestConfigDto request = new RequestConfigDto();
		request.setMerchantid("1001");
		new WebServiceImpl().getConfig(RuntimeEnvironment.getApplication(), request, false);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	static <T extends Activity> T start(Class<T> type, Intent intent) {
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** 列表第 position 行（含表头）某个文本 */
	static String text(ListView list, int position, int id) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	GoodsActivity goodsList() throws Exception {
		GoodsActivity goods = Robolectric.buildActivity(GoodsActivity.class).setup().get();
		idleUntil("商品列表", () -> goods.goodsAdapter != null);
		return goods;
	}

	/** 从商品列表点开该商品的详情 */
	GoodDetailActivity goodsDetail(String name) throws Exception {
		GoodsActivity goods = goodsList();
		int row = 2 + goods.goodsList.indexOf(goods.goodsList.stream().filter(g -> g.getGoodsname().equals(name)).findFirst().get());
		goods.listView.performItemClick(null, row, row);
		GoodDetailActivity detail = start(GoodDetailActivity.class, nextStarted());
		idleUntil("商品详情", () -> detail.goodsDetails != null);
		return detail;
	}

	@Test
	public void goodsListIsSortedByTheButtonsAndFilteredByATag() throws Exception {
		GoodsActivity goods = goodsList();
		assertEquals(5, goods.goodsAdapter.getCount());
		assertEquals("全场八折：双人香锅套餐", text(goods.listView, 2, R.id.goods_item_name));
		goods.findViewById(R.id.middle).performClick();
		idleUntil("按最热排序", () -> "招牌麻辣香锅".equals(goods.goodsList.get(0).getGoodsname()));
		assertEquals("￥58.00", text(goods.listView, 2, R.id.goods_item_price));

		goods.findViewById(R.id.goods_tags).performClick();
		ListView tags = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.sortdialog_list);
		assertEquals(4, tags.getAdapter().getCount());
		tags.performItemClick(null, 2, 2);
		idleUntil("凉菜", () -> goods.goodsList.size() == 1);
		assertEquals("夫妻肺片", text(goods.listView, 2, R.id.goods_item_name));
		assertEquals("凉菜", ((TextView) goods.findViewById(R.id.goods_tags)).getText().toString());
	}

	@Test
	public void pullRefreshesAndTheEndLoadsTheNextPage() throws Exception {
		GoodsActivity goods = goodsList();
		JsonArray rows = server.catalogue.getAsJsonArray("goods");
		for (int i = 0; i < 10; i++) {
			JsonObject row = rows.get(1).getAsJsonObject().deepCopy();
			row.addProperty("goodsid", "60" + i);
			rows.add(row);
		}
		PullLoadListView list = goods.listView;
		long now = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, 600, 0));
		shadowOf(Looper.getMainLooper()).idle();
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 600, 0));
		idleUntil("下拉刷新取第一页", () -> goods.goodsList.size() == 10);

		View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		footer.performClick();
		idleUntil("第二页", () -> goods.goodsList.size() == 15);
		assertFalse("最后一页后不再加载", footer.hasOnClickListeners());
	}
	@Test
	public void goodsDetailShowsTheItemAndOpensBranchesVideoLinksImagesAndShare() throws Exception {
		GoodDetailActivity detail = goodsDetail("招牌麻辣香锅");
		assertEquals("￥58.00", text(detail, R.id.goodsdetails_price));
		assertEquals("物流配送、到店自提", text(detail, R.id.goodsdetails_style));

		detail.findViewById(R.id.goodsdetails_call).performClick();
		ListView branches = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.call_list);
		assertEquals("浦东店", branches.getAdapter().getItem(1));
		branches.performItemClick(null, 1, 1);
		ListView phones = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.call_list);
		assertEquals("021-87654321", phones.getAdapter().getItem(0));

		detail.findViewById(R.id.vedio_img).performClick();
		assertEquals("http://localhost/video/g501.mp4", nextStarted().getStringExtra("mediaurl"));

		TextView desc = (TextView) detail.findViewById(R.id.goodsdetails_des);
		((Spannable) desc.getText()).getSpans(0, desc.length(), LinkSpan.class)[0].onClick(desc);
		Intent web = nextStarted();
		assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("http://localhost/menu.html", web.getStringExtra(LinkSpan.EXTRA_URL));

		ViewPager pager = (ViewPager) detail.findViewById(R.id.pager);
		shadowOf(Looper.getMainLooper()).idle();
		pager.getChildAt(0).findViewById(R.id.imagepager_image).performClick();
		BigImageShowActivity images = start(BigImageShowActivity.class, nextStarted());
		assertEquals("2", text(images, R.id.bigshowtotal));

		detail.findViewById(R.id.gooddetails_share).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.sharedialog_message).performClick();
		assertTrue(nextStarted().getStringExtra("sms_body").contains("【招牌麻辣香锅】"));
	}

	@Test
	public void homeItemsOpenPromotionAndGoodsDetails() throws Exception {
		AppHelper.saveString(RuntimeEnvironment.getApplication(), "choiceCity", "{\"id\":\"1\",\"name\":\"北京\"}");
		HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
		idleUntil("首页内容", () -> home.mainFormItems.size() == 4);
		int header = home.hasAdHeader ? 2 : 1;
		int boutique = header + home.mainFormItems.indexOf(home.mainFormItems.stream().filter(i -> i.getId().equals("501")).findFirst().get());
		home.listView.performItemClick(null, boutique, boutique);
		Intent goods = nextStarted();
		assertEquals(2, goods.getIntExtra("type", 0));
		assertEquals("501", goods.getStringExtra("goodsOrActivityId"));

		int preferen = header + home.mainFormItems.indexOf(home.mainFormItems.stream().filter(i -> i.getId().equals("12")).findFirst().get());
		home.listView.performItemClick(null, preferen, preferen);
		GoodDetailActivity promotion = start(GoodDetailActivity.class, nextStarted());
		idleUntil("活动详情", () -> promotion.activityDetails != null);
		assertEquals("午市特惠套餐", text(promotion, R.id.activitydetails_name));
		assertEquals("工作日午市套餐二十八元起。", text(promotion, R.id.activitydetails_des));
		promotion.findViewById(R.id.activitydetails_call).performClick();
		assertEquals("010-12345678", ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.call_list)).getAdapter().getItem(0));
		promotion.findViewById(R.id.activitydetails_share).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.sharedialog_message).performClick();
		assertTrue(nextStarted().getStringExtra("sms_body").contains("【午市特惠套餐】"));
	}
}
