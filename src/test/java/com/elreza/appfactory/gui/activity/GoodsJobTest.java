/*
 * Robolectric tests that run the goods list, goods and promotion details, ordering, payment and
 * order history screens against a MerchantServer started before each test and stopped after it.
 * The helpers chain: orderForm signs in, adds an address, opens goods details and taps buy, and
 * submit sends the form and opens the payment page from the intent it starts. Tests change
 * server.catalogue stock or type between steps to make the server accept or refuse a request, then
 * check toasts, screen text and the orders the server has stored. Row positions passed to
 * performItemClick count the list's header rows, so they are an index plus an offset.
 */
package com.elreza.appfactory.gui.activity;

import static com.elreza.appfactory.host.MainLooper.idleUntil;
import static com.elreza.appfactory.host.Screens.nextStarted;
import static com.elreza.appfactory.host.Screens.opened;
import static com.elreza.appfactory.host.Screens.start;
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
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.android.app.sdk.AliPay;
import com.elreza.appfactory.dto.PtGoodsDetailsDto;
import com.elreza.appfactory.dto.UserAddressItemDto;
import com.elreza.appfactory.gui.widget.PullLoadListView;
import com.elreza.appfactory.host.SignIn;
import com.elreza.appfactory.host.TestServer;
import com.elreza.appfactory.malayouhuo.R;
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
		TestServer.loadConfig();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** 列表第 position 行（含表头）某个文本 */
	static String text(ListView list, int position, int id) {
		// Builds a fresh row view from the adapter, so rows that are not on screen can be read as
		// well; position counts the header rows.
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	GoodsActivity goodsList() throws Exception {
		GoodsActivity goods = Robolectric.buildActivity(GoodsActivity.class).setup().get();
		// goodsAdapter is set once the first page has arrived.
		idleUntil("商品列表", () -> goods.goodsAdapter != null);
		return goods;
	}

	/** 从商品列表点开该商品的详情 */
	GoodDetailActivity goodsDetail(String name) throws Exception {
		GoodsActivity goods = goodsList();
		// Two header rows come before the goods, so the item at index i sits at position i + 2.
		int row = 2 + goods.goodsList.indexOf(goods.goodsList.stream().filter(g -> g.getGoodsname().equals(name)).findFirst().get());
		goods.listView.performItemClick(null, row, row);
		GoodDetailActivity detail = opened(GoodDetailActivity.class);
		idleUntil("商品详情", () -> detail.goodsDetails != null);
		return detail;
	}

	@Test
	public void goodsListIsSortedByTheButtonsAndFilteredByATag() throws Exception {
		GoodsActivity goods = goodsList();
		// The catalogue has five goods; the first row shown is the discounted combo.
		assertEquals(5, goods.goodsAdapter.getCount());
		assertEquals("全场八折：双人香锅套餐", text(goods.listView, 2, R.id.goods_item_name));
		// The middle button re-sorts the list, hottest first.
		goods.findViewById(R.id.middle).performClick();
		idleUntil("按最热排序", () -> "招牌麻辣香锅".equals(goods.goodsList.get(0).getGoodsname()));
		assertEquals("￥58.00", text(goods.listView, 2, R.id.goods_item_price));

		goods.findViewById(R.id.goods_tags).performClick();
		ListView tags = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.sortdialog_list);
		// The tag dialog lists four entries; entry 2 is the cold-dishes tag, which leaves a single
		// item and writes its name on the tag button.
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
		// Adds ten copies of goods index 1 with ids 600 to 609, so the catalogue holds 5 + 10 = 15
		// goods.
		for (int i = 0; i < 10; i++) {
			JsonObject row = rows.get(1).getAsJsonObject().deepCopy();
			row.addProperty("goodsid", "60" + i);
			rows.add(row);
		}
		PullLoadListView list = goods.listView;
		// Clears the log so that only requests started by the pulls below are counted.
		ShadowLog.clear();
		pullTwice(list, 10, 600);
		idleUntil("下拉刷新取第一页", () -> goods.goodsList.size() == 10);
		// Each request logs a line starting with "requestdata:"; exactly one such line means the
		// second pull, made while the refresh was loading, started nothing.
		assertEquals("刷新中再下拉不再刷新", 1, ShadowLog.getLogs().stream().filter(log -> log.msg.startsWith("requestdata:")).count());

		// Moves to the last row, so an upward pull reaches the end of the list and loads the next
		// page.
		list.setSelection(list.getAdapter().getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		pullTwice(list, 600, 10);
		idleUntil("第二页", () -> goods.goodsList.size() >= 15);
		// The second page brings the total to 15, the whole catalogue; the footer then loses its
		// click listener, so there is nothing left to load.
		assertEquals(15, goods.goodsList.size());
		View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		assertFalse("最后一页后不再加载", footer.hasOnClickListeners());
	}

	/** 手指从 from 拉到 to 再松开，不等加载回来又拉一次 */
	private static void pullTwice(PullLoadListView list, int from, int to) {
		long now = SystemClock.uptimeMillis();
		for (int i = 0; i < 2; i++) {
			list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, from, 0));
			list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, to, 0));
			// Only the first pass runs the main looper between the move and the release; the
			// second pass is sent straight after it.
			if (i == 0) {
				shadowOf(Looper.getMainLooper()).idle();
			}
			list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, to, 0));
		}
	}

	@Test
	public void goodsDetailShowsTheItemAndOpensBranchesVideoLinksImagesAndShare() throws Exception {
		GoodDetailActivity detail = goodsDetail("招牌麻辣香锅");
		assertEquals("￥58.00", text(detail, R.id.goodsdetails_price));
		assertEquals("物流配送、到店自提", text(detail, R.id.goodsdetails_style));

		detail.findViewById(R.id.goodsdetails_call).performClick();
		// The call button first lists branches; picking one replaces the dialog with that branch's
		// phone numbers.
		ListView branches = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.call_list);
		assertEquals("浦东店", branches.getAdapter().getItem(1));
		branches.performItemClick(null, 1, 1);
		ListView phones = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.call_list);
		assertEquals("021-87654321", phones.getAdapter().getItem(0));

		detail.findViewById(R.id.vedio_img).performClick();
		Intent video = nextStarted();
		assertEquals("http://localhost/video/g501.mp4", video.getStringExtra("mediaurl"));
		// Starting the intercepted intent shows that the player can be built from the extras it
		// was given.
		start(VideoFullActivity.class, video);

		TextView desc = (TextView) detail.findViewById(R.id.goodsdetails_des);
		((Spannable) desc.getText()).getSpans(0, desc.length(), LinkSpan.class)[0].onClick(desc);
		Intent web = nextStarted();
		assertEquals("http://localhost/menu.html", web.getStringExtra(LinkSpan.EXTRA_URL));
		start(WebActivity.class, web);

		ViewPager pager = (ViewPager) detail.findViewById(R.id.pager);
		// The pager builds its pages on the main looper, so it is idled before page 0 is read.
		shadowOf(Looper.getMainLooper()).idle();
		pager.getChildAt(0).findViewById(R.id.imagepager_image).performClick();
		BigImageShowActivity images = opened(BigImageShowActivity.class);
		// The full-screen image viewer shows the total number of images, 2.
		assertEquals("2", text(images, R.id.bigshowtotal));

		detail.findViewById(R.id.gooddetails_share).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.sharedialog_message).performClick();
		assertTrue(nextStarted().getStringExtra("sms_body").contains("【招牌麻辣香锅】"));
	}

	@Test
	public void homeItemsOpenPromotionAndGoodsDetails() throws Exception {
		AppHelper.saveString(RuntimeEnvironment.getApplication(), "choiceCity", "{\"id\":\"1\",\"name\":\"北京\"}");
		// Removes the video link from promotion index 2 so that its detail hides the video.
		server.catalogue.getAsJsonArray("promotions").get(2).getAsJsonObject().remove("mediaUrl");
		HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
		idleUntil("首页内容", () -> home.mainFormItems.size() == 4);
		// An ad header adds a row before the items, so item positions start at 2 with it and at 1
		// without it.
		int header = home.hasAdHeader ? 2 : 1;
		int boutique = header + home.mainFormItems.indexOf(home.mainFormItems.stream().filter(i -> i.getId().equals("501")).findFirst().get());
		home.listView.performItemClick(null, boutique, boutique);
		Intent goods = nextStarted();
		// A boutique item starts the goods screen with type 2 and the goods id; a promotion,
		// below, opens the detail screen with activityDetails filled.
		assertEquals(2, goods.getIntExtra("type", 0));
		assertEquals("501", goods.getStringExtra("goodsOrActivityId"));

		int preferen = header + home.mainFormItems.indexOf(home.mainFormItems.stream().filter(i -> i.getId().equals("12")).findFirst().get());
		home.listView.performItemClick(null, preferen, preferen);
		GoodDetailActivity promotion = opened(GoodDetailActivity.class);
		idleUntil("活动详情", () -> promotion.activityDetails != null);
		assertEquals("午市特惠套餐", text(promotion, R.id.activitydetails_name));
		assertEquals("工作日午市套餐二十八元起。", text(promotion, R.id.activitydetails_des));
		assertEquals("没有视频链接", View.GONE, promotion.findViewById(R.id.vedio_img).getVisibility());
		promotion.findViewById(R.id.activitydetails_call).performClick();
		assertEquals("010-12345678", ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.call_list)).getAdapter().getItem(0));
		promotion.findViewById(R.id.activitydetails_share).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.sharedialog_message).performClick();
		assertTrue(nextStarted().getStringExtra("sms_body").contains("【午市特惠套餐】"));
	}
	@Test
	public void buyingNeedsALoginAndStock() throws Exception {
		GoodDetailActivity detail = goodsDetail("招牌麻辣香锅");
		// Buying without being signed in opens the login screen first.
		detail.findViewById(R.id.goodsdetails_buy).performClick();
		LoginActivity login = opened(LoginActivity.class);
		((EditText) login.findViewById(R.id.login_account)).setText(SignIn.MOBILE);
		((EditText) login.findViewById(R.id.login_password)).setText(SignIn.PASSWORD);
		login.findViewById(R.id.personal_login).performClick();
		Intent[] next = new Intent[1];
		// After login the order form is started with the goods details passed as a parcelable.
		idleUntil("登录后打开订单页", () -> (next[0] = nextStarted()) != null);
		assertEquals(OrderFormActivity.class.getName(), next[0].getComponent().getClassName());
		assertEquals("501", ((PtGoodsDetailsDto) next[0].getParcelableExtra("goodsDetails")).getGoodsid());

		GoodDetailActivity soldOut = goodsDetail("手撕包菜");
		// Goods that are sold out show the label and disable the buy button.
		assertEquals(View.VISIBLE, soldOut.findViewById(R.id.goodsdetails_soldout).getVisibility());
		assertFalse(soldOut.findViewById(R.id.goodsdetails_buy).isEnabled());
		goodsDetail("夫妻肺片").findViewById(R.id.goodsdetails_buy).performClick();
		// Goods with zero stock keep the button enabled but refuse with a toast.
		assertEquals("该商品库存为0，不能购买！", ShadowToast.getTextOfLatestToast());
	}

	/** 登录、给用户一个默认地址，从商品详情点购买打开订单页，并像地址列表那样交回所选的地址 */
	OrderFormActivity orderForm() throws Exception {
		SignIn.asRegisteredUser();
		JsonObject address = new JsonObject();
		for (String[] field : new String[][] { { "id", "1" }, { "contact", "13900139000" }, { "name", "张三" },
				{ "streetaddress", "朝阳路 8 号" }, { "zip", "100020" }, { "isdefault", "1" } }) {
			address.addProperty(field[0], field[1]);
		}
		// The address is added to the server's user record as the default one, so the form has an
		// address to show.
		server.users.get(SignIn.MOBILE).getAsJsonArray("addresses").add(address);
		goodsDetail("招牌麻辣香锅").findViewById(R.id.goodsdetails_buy).performClick();
		OrderFormActivity form = opened(OrderFormActivity.class);
		idleUntil("订单页", () -> form.loadingView.getVisibility() == View.GONE);
		(form.addressInfo.getVisibility() == View.VISIBLE ? form.addressInfo : form.addAddressButton).performClick();
		UserAddressItemDto picked = new UserAddressItemDto();
		picked.setId("1");
		picked.setContact("13900139000");
		picked.setName("张三");
		picked.setStreetaddress("朝阳路 8 号");
		// Answers that started intent with request code 9 and the chosen address, as the address
		// list would.
		shadowOf(form).receiveResult(nextStarted(), 9, new Intent().putExtra("addressItem", picked));
		return form;
	}

	/** 提交订单，打开支付页 */
	PayOrderFormActivity submit(OrderFormActivity form) throws Exception {
		form.findViewById(R.id.orderform_submit).performClick();
		Intent[] next = new Intent[1];
		idleUntil("支付页", () -> (next[0] = nextStarted()) != null);
		// Builds the payment page from the intent that the submission started.
		return start(PayOrderFormActivity.class, next[0]);
	}

	@Test
	public void orderFormChecksQuantityAndPhoneAndSavesTheOrder() throws Exception {
		OrderFormActivity form = orderForm();
		// The fifth click runs into the limit of 5.
		for (int i = 0; i < 5; i++) {
			form.findViewById(R.id.orderform_add).performClick();
		}
		assertEquals("该商品限购数量为5", ShadowToast.getTextOfLatestToast());
		// Each orderform_plus click takes one off, 5 → 4 → 3, so the total is 3 × 58.00 = 174.00.
		form.findViewById(R.id.orderform_plus).performClick();
		form.findViewById(R.id.orderform_plus).performClick();
		assertEquals("174.00", form.totalPriceText.getText().toString());
		// Ten digits, one short of a mobile number, so the form refuses to submit.
		form.phoneEdit.setText("1380013800");
		form.findViewById(R.id.orderform_submit).performClick();
		assertEquals("请填写正确的手机号！", ShadowToast.getTextOfLatestToast());

		form.phoneEdit.setText(SignIn.MOBILE);
		JsonObject goods = server.catalogue.getAsJsonArray("goods").get(0).getAsJsonObject();
		// The server now has only 2 in stock against the 3 ordered, so it refuses with a toast.
		goods.addProperty("quantity", "2");
		form.findViewById(R.id.orderform_submit).performClick();
		idleUntil("库存已不足", () -> "商品库存不足".equals(ShadowToast.getTextOfLatestToast()));

		goods.addProperty("quantity", "20");
		PayOrderFormActivity pay = submit(form);
		assertEquals("174.00", pay.totalPriceText.getText().toString());
		JsonObject order = server.orders.get(0);
		assertEquals("174.00", order.get("orderprice").getAsString());
		// The stored order keeps the total and the street address chosen on the form.
		assertEquals("朝阳路 8 号", order.get("addresses").getAsString());

		// 从支付页返回改数量再提交：改的是同一个订单
		pay.findViewById(R.id.payorderform_return).performClick();
		// Takes the quantity down to 2; the second submit updates the same order, so the server
		// still holds a single order, now with quantity 2.
		form.findViewById(R.id.orderform_plus).performClick();
		submit(form);
		assertEquals(1, server.orders.size());
		assertEquals("2", order.get("quantity").getAsString());
	}

	@Test
	public void goodsWithoutDeliveryIsOrderedAgainAfterARefusal() throws Exception {
		JsonObject goods = server.catalogue.getAsJsonArray("goods").get(0).getAsJsonObject();
		// goodtype is set before orderForm, so the form loads goods of that type.
		goods.addProperty("goodtype", "1");
		OrderFormActivity form = orderForm();
		form.phoneEdit.setText(SignIn.MOBILE);
		// Zero stock makes the first submit fail; the second then goes through with stock
		// restored.
		goods.addProperty("quantity", "0");
		form.findViewById(R.id.orderform_submit).performClick();
		idleUntil("库存已不足", () -> "商品库存不足".equals(ShadowToast.getTextOfLatestToast()));
		goods.addProperty("quantity", "20");
		submit(form);
		// For this goods type the order is stored with delivertype "0".
		assertEquals("0", server.orders.get(0).get("delivertype").getAsString());
	}

	@Test
	public void onlinePayIsUnpaidAndCashOnDeliveryUpdatesTheOrder() throws Exception {
		PayOrderFormActivity pay = submit(orderForm());
		// The default pay type hands the order to AliPay; the order info must carry the server's
		// order number as out_trade_no.
		pay.submitButton.performClick();
		Intent[] next = new Intent[1];
		idleUntil("支付结果", () -> (next[0] = nextStarted()) != null);
		String ordernum = server.orders.get(0).get("ordernum").getAsString();
		assertTrue(AliPay.lastOrderInfo.contains("out_trade_no=\"" + ordernum + "\""));
		// The result screen reports failure and offers to pay again.
		PayOrderResultActivity failed = start(PayOrderResultActivity.class, next[0]);
		assertEquals("支付失败！", text(failed, R.id.payresult_titleresult));
		assertEquals("重新支付", text(failed, R.id.payresult_submit));

		ListView types = (ListView) pay.findViewById(R.id.payorderform_paystyle);
		// Row 3 of the pay type list is cash on delivery; the submit after it updates the stored
		// order to paytype "2".
		types.getAdapter().getView(3, null, types).performClick();
		pay.submitButton.performClick();
		idleUntil("提交结果", () -> (next[0] = nextStarted()) != null);
		PayOrderResultActivity done = start(PayOrderResultActivity.class, next[0]);
		assertEquals("订单提交成功", text(done, R.id.payresult_titleresult));
		assertEquals(ordernum, text(done, R.id.payresult_num));
		// One item at 58.00.
		assertEquals("58.00元", text(done, R.id.payresult_price));
		assertEquals("货到付款", text(done, R.id.payresult_paytype));
		assertEquals("2", server.orders.get(0).get("paytype").getAsString());
	}

	@Test
	public void myOrdersListByPayTypeAndAnUnpaidOrderCanBePaidAgain() throws Exception {
		submit(orderForm());
		// Adds ten copies with order numbers old0 to old9, 11 orders in all, so the list needs a
		// second page.
		for (int i = 0; i < 10; i++) {
			JsonObject copy = server.orders.get(0).deepCopy();
			copy.addProperty("ordernum", "old" + i);
			server.orders.add(copy);
		}
		PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
		ListView rows = (ListView) center.findViewById(R.id.personal_list);
		// The personal list has one header row, so an item's position is its index plus 1.
		int row = 1 + center.memberItems.indexOf(center.memberItems.stream().filter(i -> i.getName().equals("我的订单")).findFirst().get());
		rows.performItemClick(null, row, row);
		MyOrderListActivity orders = opened(MyOrderListActivity.class);
		// The first page holds 10 orders.
		idleUntil("在线支付订单", () -> orders.ordersAdapter != null && orders.orders.size() == 10);
		assertEquals("未支付", text(orders.orderList, 1, R.id.myorder_item_status));
		View footer = orders.orderList.getAdapter().getView(orders.orderList.getAdapter().getCount() - 1, null, orders.orderList);
		// The footer loads the next page; it has one order left, after which the footer stops
		// loading.
		footer.performClick();
		idleUntil("下一页", () -> orders.orders.size() == 11);
		assertFalse("最后一页后不再加载", footer.hasOnClickListeners());

		// The middle tab lists cash-on-delivery orders; there are none, so the empty view shows
		// its message.
		orders.middleButton.performClick();
		idleUntil("货到付款订单", () -> orders.emptyView.getVisibility() == View.VISIBLE);
		assertEquals("暂无货到付款订单", orders.emptyView.getText().toString());
		orders.leftButton.performClick();
		idleUntil("在线支付订单", () -> orders.orderList.getVisibility() == View.VISIBLE && orders.orders.size() == 10);
		// Row 1 is the first order.
		orders.orderList.performItemClick(null, 1, 1);
		PayOrderDetailActivity detail = opened(PayOrderDetailActivity.class);
		idleUntil("订单详情", () -> "未支付".equals(text(detail, R.id.orderdetail_status)));
		assertEquals("招牌麻辣香锅", text(detail, R.id.orderdetail_name));
		assertEquals("朝阳路 8 号", text(detail, R.id.orderdetail_deliveraddress));
		detail.findViewById(R.id.orderdetail_submit).performClick();
		PayOrderFormActivity pay = opened(PayOrderFormActivity.class);
		idleUntil("再次支付", () -> "58.00".equals(pay.totalPriceText.getText().toString()));
		// Paying again reuses the order number already on the server instead of creating a new
		// order.
		assertEquals(server.orders.get(0).get("ordernum").getAsString(), pay.orderNum);
	}
}
