package com.elreza.appfactory.gui.activity;

import static com.elreza.appfactory.host.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.support.v4.view.ViewPager;

import com.amap.mapapi.core.GeoPoint;
import com.amap.mapapi.map.MapView;

import com.elreza.appfactory.dto.RequestConfigDto;
import com.elreza.appfactory.host.TestServer;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.service.impl.WebServiceImpl;
import com.elreza.appfactory.util.AppHelper;

import server.MerchantServer;

// 分店、地图、电话、商户介绍与加盟、关于、会员服务、会员卡与申请、预约、外卖与意见反馈：从打开它们的界面走到结果
@RunWith(RobolectricTestRunner.class)
public class BranchesJobTest {

	MerchantServer server;
	Context context = RuntimeEnvironment.getApplication();

	@Before
	public void startServer() throws Exception {
		server = TestServer.start();
		RequestConfigDto request = new RequestConfigDto();
		request.setMerchantid("1001");
		new WebServiceImpl().getConfig(context, request, false);
		AppHelper.saveString(context, "choiceCity", "{\"id\":\"1\",\"name\":\"北京\"}");
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** 在“更多”页点名为 name 的一行，建立它打开的界面 */
	<T extends Activity> T openFromMore(String name, Class<T> type) {
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		ListView list = (ListView) more.findViewById(R.id.more_list);
		for (int i = 0; i < list.getChildCount(); i++) {
			if (name.equals(text(list.getChildAt(i), R.id.more_item_name))) {
				list.performItemClick(list.getChildAt(i), i, i);
			}
		}
		return Robolectric.buildActivity(type, next(type)).setup().get();
	}

	/** 刚打开的界面的 Intent，须是 type */
	Intent next(Class<?> type) {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return intent;
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	static boolean shown(View parent, int id) {
		View view = parent.findViewById(id);
		return view != null && view.isShown();
	}

	/** 列表第 row 个分店行（前面有下拉头与分隔头）的名称 */
	static String branchName(ListView list, int row) {
		return text(list.getChildAt(row + 2), R.id.subbranch_item_name);
	}

	static int rows(ListView list) {
		return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** 手指在列表顶部向下拉再松开（每动一步让界面重新布局） */
	static void pullDown(View list) {
		long t = SystemClock.uptimeMillis();
		for (int y = 10; y <= 410; y += 50) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t, y == 10 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 100, y, 0));
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 410, 0));
	}

	@Test
	public void branchesOfTheCityNearestFirstNarrowedByAreaAndRefreshed() throws Exception {
		AppHelper.saveString(context, "location", "116.30,39.98");
		SubbranchActivity branches = openFromMore("分店", SubbranchActivity.class);
		idleUntil("分店列表", () -> branches.branchListView != null && rows(branches.branchListView) == 2);
		ListView list = branches.branchListView;
		assertEquals("海淀店", branchName(list, 0));
		assertEquals("852m", text(list.getChildAt(2), R.id.subbranch_item_distance));
		assertEquals("朝阳店", branchName(list, 1));
		assertEquals("14.4km", text(list.getChildAt(3), R.id.subbranch_item_distance));

		branches.locationButton.performClick();
		Dialog areas = ShadowDialog.getLatestDialog();
		ListView areaList = (ListView) areas.findViewById(R.id.subbranch_country);
		idleUntil("区域列表", () -> areaList.getChildCount() == 2);
		areaList.performItemClick(areaList.getChildAt(0), 0, 0);
		idleUntil("朝阳区的分店", () -> rows(list) == 1);
		assertEquals("朝阳店", branchName(list, 0));
		assertEquals("北京 - 朝阳区", branches.locationButton.getText().toString());

		server.catalogue.getAsJsonArray("branches").get(0).getAsJsonObject().addProperty("name", "朝阳旗舰店");
		pullDown(list);
		idleUntil("刷新后的名称", () -> "朝阳旗舰店".equals(branchName(list, 0)));

		list.performItemClick(list.getChildAt(2), 2, 2);
		Intent details = next(SubbranchDetailsActivity.class);
		assertEquals("901", details.getStringExtra("subbranchID"));
	}

	/** 从分店列表点“朝阳店”，建立分店详情页并等它显示 */
	SubbranchDetailsActivity openChaoyangDetails() throws Exception {
		SubbranchActivity branches = openFromMore("分店", SubbranchActivity.class);
		idleUntil("分店列表", () -> branches.branchListView != null && rows(branches.branchListView) == 2);
		branches.branchListView.performItemClick(branches.branchListView.getChildAt(2), 2, 2);
		SubbranchDetailsActivity details = Robolectric.buildActivity(SubbranchDetailsActivity.class, next(SubbranchDetailsActivity.class)).setup().get();
		idleUntil("分店详情", () -> details.detailsDto != null);
		return details;
	}

	@Test
	public void detailsShowPhonesHoursTrafficMoreImagesGoodsAndVideo() throws Exception {
		SubbranchDetailsActivity details = openChaoyangDetails();
		View page = details.getWindow().getDecorView();
		assertEquals("朝阳店", text(page, R.id.subbranchdetails_name));
		ViewGroup phones = (ViewGroup) page.findViewById(R.id.subbranchdetails_ll_tel);
		assertEquals(2, phones.getChildCount());
		assertEquals("010-12345679", text(phones.getChildAt(1), R.id.subbranchdetails_tel));
		assertEquals("10:00-22:00", text(page, R.id.subbranchdetails_worktime));
		assertEquals("地铁 1 号线大望路站 B 口", text(page, R.id.subbranchdetails_bus));
		page.findViewById(R.id.subbranchdetails_more).performClick();
		assertTrue(shown(page, R.id.tv_desc_long));
		assertEquals(2, ((ViewPager) page.findViewById(R.id.pager)).getAdapter().getCount());
		ListView goods = (ListView) page.findViewById(R.id.subbranchdetails_goods);
		assertEquals(2, rows(goods));
		assertEquals("朝阳店开业", text(page, R.id.vedio_title));
		page.findViewById(R.id.vedio_img).performClick();
		assertEquals("http://localhost/video/b901.mp4", next(VideoFullActivity.class).getStringExtra("mediaurl"));

		phones.getChildAt(1).findViewById(R.id.subbranchdetails_tel).performClick();
		ListView numbers = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.call_list);
		idleUntil("电话号码", () -> numbers.getChildCount() == 1);
		numbers.performItemClick(numbers.getChildAt(0), 0, 0);
		Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:010-12345679", dial.getDataString());
	}

	@Test
	public void addressOpensTheMapOnTheBranchWithMarkerPopupAndCall() throws Exception {
		SubbranchDetailsActivity details = openChaoyangDetails();
		details.findViewById(R.id.subbranchdetails_ll_address).performClick();
		MyMapActivity map = Robolectric.buildActivity(MyMapActivity.class, next(MyMapActivity.class)).setup().get();
		assertEquals("朝阳路 1 号", text(map.popupView, R.id.map_add));
		GeoPoint point = ((MapView.LayoutParams) map.popupView.getLayoutParams()).point;
		assertEquals(39920000, point.getLatitudeE6());
		assertEquals(116450000, point.getLongitudeE6());
		assertEquals(1, map.mapView.getOverlays().size());

		map.popupView.findViewById(R.id.map_tel).performClick();
		ListView numbers = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.call_list);
		idleUntil("电话号码", () -> numbers.getChildCount() == 2);
		assertEquals("010-12345678", ((TextView) numbers.getChildAt(0)).getText().toString());
	}
}
