/*
 * Robolectric tests that drive the branch, map, phone, merchant introduction, franchise, about,
 * membership, appointment, takeout and feedback screens against a MerchantServer started before
 * each test and stopped after it. Most tests open a screen as its row on the More page would, wait
 * with idleUntil until the server's data has reached the views, and then check the text the
 * widgets show. Several tests edit server.catalogue or server.users partway through, so the change
 * shows up only if the screen fetches again. The dialog helpers read whichever dialog ShadowDialog
 * reports as the latest, so they must run right after the click that opens that dialog.
 */
package com.elreza.appfactory.gui.activity;

import static com.elreza.appfactory.host.MainLooper.idleUntil;
import static com.elreza.appfactory.host.Screens.fromMore;
import static com.elreza.appfactory.host.Screens.start;
import static com.elreza.appfactory.host.Screens.opened;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.support.v4.view.ViewPager;

import com.amap.mapapi.core.GeoPoint;
import com.amap.mapapi.map.MapView;

import com.elreza.appfactory.host.SignIn;
import com.elreza.appfactory.host.TestServer;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppHelper;
import com.google.gson.JsonArray;

import server.MerchantServer;

// 分店、地图、电话、商户介绍与加盟、关于、会员服务、会员卡与申请、预约、外卖与意见反馈：从打开它们的界面走到结果
@RunWith(RobolectricTestRunner.class)
public class BranchesJobTest {

	/**
	 * Reassigned in merchantJoinReloadsAfterAFailureAndCalls to a newly started server, so
	 * stopServer stops the one that is running at the end of the test.
	 */
	MerchantServer server;
	/**
	 * Application context, used for shared preferences and for resolving string resources in the
	 * assertions.
	 */
	Context context = RuntimeEnvironment.getApplication();

	@Before
	public void startServer() throws Exception {
		// A new server for each test, so catalogue edits made by one test never carry over into
		// the next.
		server = TestServer.start();
		TestServer.loadConfig();
		// Stores Beijing, id 1, as the chosen city, so every test starts with a city already
		// chosen and the branch data for Beijing is listed.
		AppHelper.saveString(context, "choiceCity", "{\"id\":\"1\",\"name\":\"北京\"}");
	}

	@After
	public void stopServer() {
		// Two tests set this property as the device location; clearing it keeps that location from
		// leaking into tests that run later in the same JVM.
		System.clearProperty("appfactory.location");
		server.stop();
	}

	/** 在“更多”页点名为 name 的一行，建立它打开的界面 */
	<T extends Activity> T openFromMore(String name, Class<T> type) {
		return start(type, fromMore(name));
	}

	/** 刚打开的界面的 Intent，须是 type */
	Intent next(Class<?> type) {
		// getNextStartedActivity takes the intent off Robolectric's queue of started activities,
		// so two calls look at two different starts.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return intent;
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** 最近弹出的电话对话框列出的号码 */
	static List<String> numbers() throws InterruptedException {
		// The call dialog puts its numbers into this list; with several dialogs open, only the
		// newest one is read.
		ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.call_list);
		// Waits until the list has at least one row, because the adapter may be filled after the
		// click has returned.
		idleUntil("电话号码", () -> list.getChildCount() > 0);
		List<String> numbers = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			numbers.add(((TextView) list.getChildAt(i)).getText().toString());
		}
		return numbers;
	}

	/** 列表第 row 个分店行（前面有下拉头与分隔头）的名称 */
	static String branchName(ListView list, int row) {
		// For example, row 1 reads child 3, which is the second branch.
		return text(list.getChildAt(row + 2), R.id.subbranch_item_name);
	}

	static int rows(ListView list) {
		// getCount includes the header and footer views, so they are subtracted; with the two
		// headers and no footer, a count of 4 gives 2 branch rows.
		return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/**
	 * Sends a press and release at the same point with the same timestamp, which the view handles
	 * as a single tap at x, y.
	 */
	static void tap(View view, float x, float y) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** 手指在列表顶部向下拉再松开（每动一步让界面重新布局） */
	static void pullDown(View list) {
		long t = SystemClock.uptimeMillis();
		// y takes the values 10, 60, ... 410: one ACTION_DOWN followed by eight ACTION_MOVE
		// events, for a drag of 400 pixels in all.
		for (int y = 10; y <= 410; y += 50) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t, y == 10 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 100, y, 0));
			// Runs the main looper for 20 ms between steps, so the pull header can lay itself out
			// again before the next move arrives.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
		// Releasing at the lowest point of the drag is what triggers the refresh.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 410, 0));
	}

	@Test
	public void branchesOfTheCityNearestFirstNarrowedByAreaAndRefreshed() throws Exception {
		// The stored location is longitude first, then latitude, and the distances shown on each
		// row are measured from it.
		AppHelper.saveString(context, "location", "116.30,39.98");
		SubbranchActivity branches = openFromMore("分店", SubbranchActivity.class);
		// branchListView may still be null while the screen is loading, hence the null check
		// before the row count.
		idleUntil("分店列表", () -> branches.branchListView != null && rows(branches.branchListView) == 2);
		ListView list = branches.branchListView;
		assertEquals("海淀店", branchName(list, 0));
		// Distance text switches units by size: metres for the nearer branch, kilometres with one
		// decimal for the farther one.
		assertEquals("852m", text(list.getChildAt(2), R.id.subbranch_item_distance));
		assertEquals("朝阳店", branchName(list, 1));
		assertEquals("14.4km", text(list.getChildAt(3), R.id.subbranch_item_distance));

		// The location button opens a dialog that lists the areas of the chosen city.
		branches.locationButton.performClick();
		Dialog areas = ShadowDialog.getLatestDialog();
		ListView areaList = (ListView) areas.findViewById(R.id.subbranch_country);
		idleUntil("区域列表", () -> areaList.getChildCount() == 2);
		// Picking the first area narrows the list to its single branch and writes "city - area" on
		// the button.
		areaList.performItemClick(areaList.getChildAt(0), 0, 0);
		idleUntil("朝阳区的分店", () -> rows(list) == 1);
		assertEquals("朝阳店", branchName(list, 0));
		assertEquals("北京 - 朝阳区", branches.locationButton.getText().toString());

		// Index 0 of the catalogue's branches is the Chaoyang branch; renaming it on the server
		// shows up only if the pull-down below loads the list again.
		server.catalogue.getAsJsonArray("branches").get(0).getAsJsonObject().addProperty("name", "朝阳旗舰店");
		pullDown(list);
		idleUntil("刷新后的名称", () -> "朝阳旗舰店".equals(branchName(list, 0)));
	}

	/** 从分店列表点“朝阳店”，建立分店详情页并等它显示 */
	SubbranchDetailsActivity openChaoyangDetails() throws Exception {
		SubbranchActivity branches = openFromMore("分店", SubbranchActivity.class);
		idleUntil("分店列表", () -> branches.branchListView != null && rows(branches.branchListView) == 2);
		// Position 2 is the first branch row after the two header rows; the tests that call this
		// method expect it to open the Chaoyang branch.
		branches.branchListView.performItemClick(branches.branchListView.getChildAt(2), 2, 2);
		SubbranchDetailsActivity details = opened(SubbranchDetailsActivity.class);
		// detailsDto is set once the details response has arrived, so the views are filled by the
		// time this returns.
		idleUntil("分店详情", () -> details.detailsDto != null);
		return details;
	}

	@Test
	public void detailsShowPhonesHoursTrafficMoreImagesGoodsAndVideo() throws Exception {
		SubbranchDetailsActivity details = openChaoyangDetails();
		View page = details.getWindow().getDecorView();
		assertEquals("朝阳店", text(page, R.id.subbranchdetails_name));
		ViewGroup phones = (ViewGroup) page.findViewById(R.id.subbranchdetails_ll_tel);
		// One view for each phone number of the branch; child 1 holds the second number.
		assertEquals(2, phones.getChildCount());
		assertEquals("010-12345679", text(phones.getChildAt(1), R.id.subbranchdetails_tel));
		assertEquals("10:00-22:00", text(page, R.id.subbranchdetails_worktime));
		assertEquals("地铁 1 号线大望路站 B 口", text(page, R.id.subbranchdetails_bus));
		// The "more" control expands the long description, which starts out hidden.
		page.findViewById(R.id.subbranchdetails_more).performClick();
		assertTrue(page.findViewById(R.id.tv_desc_long).isShown());
		assertEquals(2, ((ViewPager) page.findViewById(R.id.pager)).getAdapter().getCount());
		ListView goods = (ListView) page.findViewById(R.id.subbranchdetails_goods);
		assertEquals(2, rows(goods));
		assertEquals("朝阳店开业", text(page, R.id.vedio_title));
		page.findViewById(R.id.vedio_img).performClick();
		// The video thumbnail starts the full-screen player and passes the video address as the
		// mediaurl extra.
		assertEquals("http://localhost/video/b901.mp4", next(VideoFullActivity.class).getStringExtra("mediaurl"));

		// Tapping a single phone row offers only that number, whereas the map popup below lists
		// every number of the branch.
		phones.getChildAt(1).findViewById(R.id.subbranchdetails_tel).performClick();
		assertEquals(Arrays.asList("010-12345679"), numbers());
		ListView numbers = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.call_list);
		// Picking a number starts ACTION_DIAL with a tel: URI, so the number is handed to the
		// dialler and not called directly.
		numbers.performItemClick(numbers.getChildAt(0), 0, 0);
		Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:010-12345679", dial.getDataString());
	}

	@Test
	public void addressOpensTheMapOnTheBranchWithMarkerPopupAndCall() throws Exception {
		SubbranchDetailsActivity details = openChaoyangDetails();
		details.findViewById(R.id.subbranchdetails_ll_address).performClick();
		MyMapActivity map = opened(MyMapActivity.class);
		// The address row opens the map with a popup that is already filled with the branch's
		// address.
		assertEquals("朝阳路 1 号", text(map.popupView, R.id.map_add));
		GeoPoint point = ((MapView.LayoutParams) map.popupView.getLayoutParams()).point;
		// GeoPoint stores degrees times one million: 39920000 is 39.92 degrees of latitude and
		// 116450000 is 116.45 degrees of longitude.
		assertEquals(39920000, point.getLatitudeE6());
		assertEquals(116450000, point.getLongitudeE6());
		// A single overlay, which holds the branch marker.
		assertEquals(1, map.mapView.getOverlays().size());
		// The tap lands one pixel above the centre of the map view, where the test expects the
		// marker to be; each tap toggles the popup, first hiding it and then showing it again.
		tap(map.mapView, Math.round(map.mapView.getWidth() / 2.0f), Math.round(map.mapView.getHeight() / 2.0f) - 1);
		assertFalse(map.popupView.isShown());
		tap(map.mapView, Math.round(map.mapView.getWidth() / 2.0f), Math.round(map.mapView.getHeight() / 2.0f) - 1);
		assertTrue(map.popupView.isShown());

		map.popupView.findViewById(R.id.map_tel).performClick();
		assertEquals(Arrays.asList("010-12345678", "010-12345679"), numbers());
	}

	@Test
	public void aMerchantWithOneBranchShowsItsDetailsInline() throws Exception {
		// Removing index 2 before index 0 keeps the indices valid; removing 0 first would shift
		// the Shanghai branch to index 1, so the second removal would take out the wrong branch.
		// Only the Haidian branch is left.
		JsonArray all = server.catalogue.getAsJsonArray("branches");
		all.remove(2);
		all.remove(0);
		SubbranchActivity branches = openFromMore("分店", SubbranchActivity.class);
		// With only one branch, the list screen shows that branch's details itself, so the test
		// waits for goodsList and not for a branch list.
		idleUntil("分店详情", () -> branches.goodsList != null);
		View page = branches.getWindow().getDecorView();
		assertEquals("海淀店", text(page, R.id.subbranchdetails_name));
		assertEquals("11:00-21:00", text(page, R.id.subbranchdetails_worktime));
		assertEquals(1, rows(branches.goodsList));
		// The only goods row is read from child 2, as in the branch list.
		assertEquals("招牌麻辣香锅", text(branches.goodsList.getChildAt(2), R.id.subbranch_goods_name));
	}

	@Test
	public void merchantIntroductionShowsBrandAndFounderWithCall() throws Exception {
		MerchantIntroduceActivity merchant = openFromMore("商户介绍", MerchantIntroduceActivity.class);
		idleUntil("商户介绍", () -> merchant.merchantDto != null);
		View page = merchant.getWindow().getDecorView();
		assertEquals("品牌故事", text(page, R.id.merchantintroduce_mtitle));
		// The description keeps the line break between its two paragraphs.
		assertEquals("马拉优惠创立于 2008 年，专做川味麻辣香锅。\n十余年来坚持现炒现卖。", text(page, R.id.merchantintroduce_des));
		assertEquals("创始人马先生，四川乐山人，从街边小店做起。", text(page, R.id.people_des));
		assertEquals(1, ((ViewPager) merchant.findViewById(R.id.people_pager)).getAdapter().getCount());
		merchant.findViewById(R.id.merchantintroduce_call).performClick();
		// The call button on this screen lists two numbers, in this order.
		assertEquals(Arrays.asList("400-800-1234", "010-88886666"), numbers());
	}

	@Test
	public void merchantIntroductionWithoutAVideoLinkHidesTheVideo() throws Exception {
		// Without mediaUrl in the server's reply, the video thumbnail is removed from the layout
		// (GONE) and not just made invisible.
		server.catalogue.getAsJsonObject("introduce").remove("mediaUrl");
		MerchantIntroduceActivity merchant = openFromMore("商户介绍", MerchantIntroduceActivity.class);
		idleUntil("商户介绍", () -> merchant.merchantDto != null);
		assertEquals(View.GONE, merchant.findViewById(R.id.vedio_img).getVisibility());
	}

	@Test
	public void merchantJoinReloadsAfterAFailureAndCalls() throws Exception {
		// Stopping the server first makes the first load fail, so the screen shows its reload
		// layout.
		server.stop();
		MerchantJoinActivity join = openFromMore("商户加盟", MerchantJoinActivity.class);
		idleUntil("重新加载", () -> join.reloadLayout.isShown());
		// The new server is stored in the field so that stopServer stops it after the test;
		// clicking the reload layout then loads successfully.
		server = TestServer.start();
		join.reloadLayout.performClick();
		idleUntil("加盟说明", () -> join.joinDto != null);
		assertEquals("加盟条件", text(join.getWindow().getDecorView(), R.id.merchantjoin_mtitle));
		assertEquals("欢迎有志于餐饮的朋友加盟。\n加盟费十万元，总部提供培训与配送。", text(join.getWindow().getDecorView(), R.id.merchantjoin_des));
		join.findViewById(R.id.merchant_join_call).performClick();
		assertEquals(Arrays.asList("400-800-5678"), numbers());
	}

	@Test
	public void aboutShowsTheMerchantsText() throws Exception {
		AboutActivity about = openFromMore("关于我们", AboutActivity.class);
		idleUntil("关于", () -> about.aboutDto != null);
		assertEquals("马拉优惠", text(about.getWindow().getDecorView(), R.id.about_shopname));
		assertEquals("麻辣鲜香，优惠到家", text(about.getWindow().getDecorView(), R.id.about_slogan));
	}

	@Test
	public void memberServiceShowsConditionsAndRights() throws Exception {
		MemberServiceActivity service = openFromMore("会员服务", MemberServiceActivity.class);
		idleUntil("会员服务", () -> service.serviceDto != null);
		View page = service.getWindow().getDecorView();
		assertEquals("入会条件", text(page, R.id.memberservicep_condition));
		assertEquals("单笔消费满 200 元即可申请会员。", text(page, R.id.memberservice_condition));
		assertEquals("会员权益", text(page, R.id.memberservicep_right));
		assertEquals("会员消费享九折，生日当月享八折。", text(page, R.id.memberservice_right));
		assertEquals(2, ((ViewPager) page.findViewById(R.id.people_pager)).getAdapter().getCount());
	}

	@Test
	public void memberCardAppliesForMembershipAfterTheChecks() throws Exception {
		// The card and the application form below are for a signed-in, registered user.
		SignIn.asRegisteredUser();
		PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
		ListView items = (ListView) center.findViewById(R.id.personal_list);
		// Item 1 of the personal centre opens the member card; next() then takes its intent, and
		// the card is built from that intent.
		items.performItemClick(items.getChildAt(1), 1, 1);
		// The controller is kept so that the test can pause and resume the card later and make it
		// reload.
		ActivityController<MemberActivity> card = Robolectric.buildActivity(MemberActivity.class, next(MemberActivity.class)).setup();
		View page = card.get().getWindow().getDecorView();
		Button apply = (Button) page.findViewById(R.id.member_apply);
		// The apply button becomes visible only after the card data has loaded.
		idleUntil("会员卡", () -> apply.isShown());
		assertEquals("NO.88000001", text(page, R.id.membercard_number));
		assertEquals("注册会员", text(page, R.id.membercard_level));
		assertEquals(context.getString(R.string.alllife), text(page, R.id.membercard_validity));
		// The rights text is loaded into a WebView as HTML; the shadow records the last data it
		// loaded.
		assertEquals("<p>积分可兑换菜品。</p>", shadowOf(card.get().rightDetailView).getLastLoadData().data);
		assertEquals(context.getString(R.string.applymember), apply.getText().toString());

		apply.performClick();
		ApplyMemberActivity form = opened(ApplyMemberActivity.class);
		// The form opens with the birthday already filled in.
		assertEquals("1990-01-01", form.birthday.getText().toString());
		form.nicknameEdit.setText("");
		// Submitting with an empty nickname is refused with a toast before anything is sent to the
		// server.
		form.commitButton.performClick();
		assertEquals("请填写昵称！", ShadowToast.getTextOfLatestToast());
		form.nicknameEdit.setText("马小姐");
		form.findViewById(R.id.gender).performClick();
		// Gender is chosen from a popup window, not from a dialog.
		form.popedGenderWin.getContentView().findViewById(R.id.woman).performClick();
		form.commitButton.performClick();
		// The form finishes itself once the server has accepted the application.
		idleUntil("申请已提交", form::isFinishing);
		// The server now holds the birthday from the form in the user's record.
		assertEquals("1990-01-01", server.users.get(SignIn.MOBILE).get("birth").getAsString());

		// Pausing and resuming makes the card fetch its state again; after the application, the
		// button reads "applying" and is disabled.
		card.pause().resume();
		idleUntil("申请中", () -> context.getString(R.string.applymembering).equals(apply.getText().toString()));
		assertFalse(apply.isEnabled());
	}

	@Test
	public void appointmentListsTheBranchesThatTakeThemWithTheNoticeOnceAndOnRequest() throws Exception {
		// This screen reads the location from a system property, not from the preference used in
		// the first test.
		System.setProperty("appfactory.location", "116.30,39.98");
		AppointmentServiceAtvity appointment = openFromMore("预约服务", AppointmentServiceAtvity.class);
		// On the first open the appointment notice comes up on its own.
		idleUntil("预约须知", () -> ShadowDialog.getLatestDialog() != null);
		assertEquals("预约须知", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.notice_title));
		ListView list = (ListView) appointment.findViewById(R.id.appoint_subbranchs);
		// Waiting on the distance text as well as the row count makes sure the rows are sorted by
		// distance, nearest first.
		idleUntil("按距离排列的分店", () -> list.getChildCount() == 2 && "852m".equals(text(list.getChildAt(0), R.id.appointment_item_distance)));
		assertEquals("海淀店", text(list.getChildAt(0), R.id.appointment_item_name));
		// Clearing the dialog record means assertNull below proves that the second open shows no
		// notice.
		ShadowDialog.reset();
		AppointmentServiceAtvity again = Robolectric.buildActivity(AppointmentServiceAtvity.class).setup().get();
		ListView againList = (ListView) again.findViewById(R.id.appoint_subbranchs);
		idleUntil("再次打开", () -> againList.getChildCount() == 2);
		assertNull(ShadowDialog.getLatestDialog());

		// The info button shows the same notice again on request.
		again.findViewById(R.id.appointment_info).performClick();
		assertEquals("请提前一天电话预约，包间需另付服务费。", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.notice_content));
		againList.getChildAt(0).findViewById(R.id.appointment_item_call).performClick();
		assertEquals(Arrays.asList("010-62345670"), numbers());

		// Index 2 is the Shanghai branch; marking it as taking appointments is what lets it be
		// listed once the city changes.
		server.catalogue.getAsJsonArray("branches").get(2).getAsJsonObject().addProperty("isappointment", "1");
		// Delivers a city result, with request code 1, as the city picker would return it; the
		// screen reloads its list for Shanghai.
		shadowOf(again).callOnActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("choiceCity", AppHelper.parseCity("{\"id\":\"2\",\"name\":\"上海\"}")));
		idleUntil("换城市后列出该城市的分店", () -> againList.getChildCount() == 1);
		assertEquals("浦东店", text(againList.getChildAt(0), R.id.appointment_item_name));
	}

	@Test
	public void takeoutPicksABranchWithItsDistanceShowsGoodsAndCallsIt() throws Exception {
		System.setProperty("appfactory.location", "116.30,39.98");
		VisitingSericeActivity takeout = openFromMore("外卖服务", VisitingSericeActivity.class);
		// The screen picks the nearest branch that does takeout on its own; nameView is null until
		// it has one.
		idleUntil("最近的外卖分店", () -> takeout.nameView != null && "海淀店".equals(takeout.nameView.getText().toString()));
		View page = takeout.getWindow().getDecorView();
		ListView goods = (ListView) page.findViewById(R.id.visitingservie_goods);
		idleUntil("外卖商品", () -> goods.getChildCount() == 2);
		assertEquals("夫妻肺片", text(goods.getChildAt(1), R.id.subbranch_goods_name));

		// The address row opens a dropdown list of takeout branches.
		page.findViewById(R.id.visitingservice_ll_address).performClick();
		ListView branches = (ListView) page.findViewById(R.id.visitingservice_subchoice);
		idleUntil("分店下拉", () -> branches.getChildCount() == 2);
		// Picking the second branch updates its name and distance, 14.4 km from the stored
		// location.
		branches.performItemClick(branches.getChildAt(1), 1, 1);
		assertEquals("朝阳店", takeout.nameView.getText().toString());
		assertEquals("14.4km", takeout.distanceView.getText().toString());
		page.findViewById(R.id.visitingservice_call).performClick();
		assertEquals(Arrays.asList("010-12345671"), numbers());
	}

	@Test
	public void feedbackIsSentAndKeptButAnEmptyTextIsCaught() throws Exception {
		FeedBackActivity feedback = openFromMore("意见反馈", FeedBackActivity.class);
		// An empty feedback text is refused with a toast, and nothing reaches the server.
		feedback.submitButton.performClick();
		assertEquals("请填写反馈内容！", ShadowToast.getTextOfLatestToast());
		assertEquals(0, server.feedbacks.size());

		feedback.contentEdit.setText("菜很好吃，希望多开分店");
		feedback.infoEdit.setText("13900139000");
		feedback.submitButton.performClick();
		// The success toast appears only after the server has answered, hence the wait.
		idleUntil("提交成功", () -> "提交成功，感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("菜很好吃，希望多开分店", server.feedbacks.get(0).get("content").getAsString());
		assertEquals("13900139000", server.feedbacks.get(0).get("contact").getAsString());
	}
}
