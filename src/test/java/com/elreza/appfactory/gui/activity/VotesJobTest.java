/*
 * Covers votes and vouchers against a test server started before each test, with 北京 (id 1) stored
 * as the city and the merchant config applied. option builds one choice row from the detail
 * adapter, text reads a TextView by id, and loaded waits for the detail adapter before rows are
 * read. The tests open screens from the more list, the home list and the personal centre. They
 * sign in through SignIn or seed server.ballots, then check list sizes, toasts, vote counts and
 * the ids passed in intents.
 */
package com.elreza.appfactory.gui.activity;

import static com.elreza.appfactory.host.MainLooper.idleUntil;
import static com.elreza.appfactory.host.Screens.fromMore;
import static com.elreza.appfactory.host.Screens.nextStarted;
import static com.elreza.appfactory.host.Screens.opened;
import static com.elreza.appfactory.host.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import java.util.LinkedHashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elreza.appfactory.dto.ConfigDto;
import com.elreza.appfactory.host.SignIn;
import com.elreza.appfactory.host.TestServer;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppHelper;
import com.google.gson.Gson;

import server.MerchantServer;

// 投票与代金券：投票列表按截止时间分“正在投票”“已结束”并分页，详情里选一项投票（未登录先登录，有验证码先核对），
// 我的投票、我的代金券与详情，所选城市的代金券
@RunWith(RobolectricTestRunner.class)
public class VotesJobTest {

	MerchantServer server;
	Context context = RuntimeEnvironment.getApplication();

	@Before
	public void startServer() throws Exception {
		server = TestServer.start();
		// The city is kept under two keys: "choiceCity" as JSON and "choicecityid" as a bare id.
		// cityVouchersOpenTheirDetail overrides only the second key, with "2".
		AppHelper.saveString(context, "choiceCity", "{\"id\":\"1\",\"name\":\"北京\"}");
		AppHelper.saveString(context, "choicecityid", "1");
		// Applied here so the screens built in every test see the configuration.
		AppHelper.applyConfiguration(context.getResources(), new Gson().fromJson(TestServer.merchantConfig(), ConfigDto.class));
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** 第 i 个投票选项的一行 */
	static View option(VoteDetailsActivity details, int i) {
		// Builds a fresh row with no recycled view, so each call shows the adapter's state at that
		// moment, including counts updated after a vote.
		return details.adapter.getView(i, null, (ListView) details.findViewById(R.id.votedetails_choice));
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	static VoteDetailsActivity loaded(VoteDetailsActivity details) throws Exception {
		// The adapter is set once the detail has loaded; rows can be read only after that.
		idleUntil("投票详情", () -> details.adapter != null);
		return details;
	}

	@Test
	public void voteListSplitsByEndTimeAndPages() throws Exception {
		VoteListActivity list = start(VoteListActivity.class, fromMore("投票"));
		// The first page of ongoing votes holds 10 entries.
		idleUntil("正在投票", () -> list.votes != null && list.votes.size() == 10);
		ListView rows = list.voteListView;
		HeaderViewListAdapter adapter = (HeaderViewListAdapter) rows.getAdapter();
		// Clicking the adapter's last position must load a second page, which takes the list from
		// 10 to 11.
		adapter.getView(adapter.getCount() - 1, null, rows).performClick();
		idleUntil("下一页", () -> list.votes.size() == 11);

		// Switching to ended votes replaces the list with a single entry.
		list.overVoteButton.performClick();
		idleUntil("已结束", () -> list.votes.size() == 1);
		TextView name = (TextView) adapter.getView(1, null, rows).findViewById(R.id.votelist_item_name);
		assertEquals("2014 年度人气菜品", name.getText().toString());
		// Position 1 is the row whose name was read above, and its intent must carry voteId 721.
		rows.performItemClick(null, 1, 1);
		assertEquals("721", nextStarted().getStringExtra("voteId"));
	}

	@Test
	public void voteFromHomeItemLogsInCountsOnceAndRefusesASecondVote() throws Exception {
		HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
		// The vote entry is found by type 4, and the wait also needs tabCommands to be empty.
		idleUntil("首页投票", () -> home.tabCommands.isEmpty() && home.mainFormItems.stream().anyMatch(item -> item.getType() == 4));
		int index = home.mainFormItems.indexOf(home.mainFormItems.stream().filter(item -> item.getType() == 4).findFirst().get());
		// The list position is the item's index plus 2: with index 3 the tap goes to position 5.
		home.listView.performItemClick(null, index + 2, index + 2);
		Intent voteIntent = nextStarted();
		VoteDetailsActivity details = loaded(start(VoteDetailsActivity.class, voteIntent));
		// A second screen for the same intent loads before any vote, so its later vote attempt
		// reaches the server and is refused.
		VoteDetailsActivity again = loaded(start(VoteDetailsActivity.class, voteIntent));
		assertEquals("最受欢迎菜品评选", ((TextView) details.findViewById(R.id.votedetails_name)).getText().toString());
		idleUntil("倒计时", () -> details.hoursView.getText().length() > 0);

		option(details, 0).performClick();
		details.voteButton.performClick();
		// With no user signed in, the vote button starts LoginActivity instead of voting.
		Intent login = nextStarted();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		// The user is signed in before RESULT_OK is delivered, so the result carries on with the
		// pending vote.
		SignIn.asRegisteredUser();
		shadowOf(details).receiveResult(login, Activity.RESULT_OK, null);
		idleUntil("投票成功", () -> "投票成功".equals(ShadowToast.getTextOfLatestToast()));
		// One vote in total: option 0 shows 1票 and 100% (1 of 1), and option 1 shows 0票 and 0%.
		assertEquals("1", ((TextView) details.findViewById(R.id.votedetails_number)).getText().toString());
		assertEquals("1票", text(option(details, 0), R.id.voteitem_number));
		assertEquals("100%", text(option(details, 0), R.id.voteitem_percent));
		assertEquals("0票", text(option(details, 1), R.id.voteitem_number));
		assertEquals("0%", text(option(details, 1), R.id.voteitem_percent));

		option(again, 1).performClick();
		again.voteButton.performClick();
		idleUntil("不能再投", () -> "您已经投过了票".equals(ShadowToast.getTextOfLatestToast()));
		// The refused vote leaves option 1 at 0票.
		assertEquals("0票", text(option(again, 1), R.id.voteitem_number));
	}

	@Test
	public void wrongVoteCodeIsCaughtOnTheScreen() throws Exception {
		Intent intent = new Intent(context, VoteDetailsActivity.class).putExtra("voteId", "702");
		// Vote 702 asks for a verification code. Entering 1234 must give the wrong-code toast and
		// start no activity.
		VoteDetailsActivity details = loaded(start(VoteDetailsActivity.class, intent));
		option(details, 1).performClick();
		((EditText) details.findViewById(R.id.votedetails_verifycode)).setText("1234");
		details.voteButton.performClick();
		assertEquals("验证码输入错误", ShadowToast.getTextOfLatestToast());
		// nextStarted gives null when no new activity was started.
		assertNull(nextStarted());
	}

	@Test
	public void myVotesListTheUsersVotes() throws Exception {
		SignIn.asRegisteredUser();
		// Seeds vote 703 with one ballot: the user's mobile mapped to option "2". My votes must
		// then show exactly that vote.
		server.ballots.put("703", new LinkedHashMap<String, String>());
		server.ballots.get("703").put(SignIn.MOBILE, "2");
		// Position 2 of the personal list opens my votes; position 4 opens my vouchers.
		PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
		((ListView) center.findViewById(R.id.personal_list)).performItemClick(null, 2, 2);

		MyVoteListActivity mine = opened(MyVoteListActivity.class);
		idleUntil("我的投票", () -> mine.voteItems != null);
		assertEquals(1, mine.voteItems.size());
		assertEquals("最佳午餐套餐", mine.voteItems.get(0).getName());
		mine.voteList.performItemClick(null, 1, 1);
		assertEquals("703", nextStarted().getStringExtra("voteId"));
	}

	@Test
	public void myVouchersAndTheirDetail() throws Exception {
		SignIn.asRegisteredUser();
		PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
		((ListView) center.findViewById(R.id.personal_list)).performItemClick(null, 4, 4);

		MyVoucherListActivity mine = opened(MyVoucherListActivity.class);
		idleUntil("我的代金券", () -> mine.voucherAdapter != null);
		assertEquals(2, mine.vouchers.size());
		HeaderViewListAdapter rows = (HeaderViewListAdapter) mine.listView.getAdapter();
		// With both vouchers on one page, a click on the last row is not handled and returns
		// false.
		assertFalse("只有一页，底部不再加载", rows.getView(rows.getCount() - 1, null, mine.listView).performClick());
		mine.listView.performItemClick(null, 1, 1);

		MyVoucherDetail detail = opened(MyVoucherDetail.class);
		TextView code = (TextView) detail.findViewById(R.id.myvoucherdetail_code);
		idleUntil("代金券详情", () -> code.getText().length() > 0);
		assertEquals("券号：8801-0001", code.getText().toString());
		assertEquals("十元代金券", ((TextView) detail.findViewById(R.id.myvoucherdetail_name)).getText().toString());
	}

	@Test
	public void cityVouchersOpenTheirDetail() throws Exception {
		// Only "choicecityid" changes to 2, and the list then holds the three vouchers for 上海.
		AppHelper.saveString(context, "choicecityid", "2");
		VoucherListActivity list = start(VoucherListActivity.class, fromMore("优惠券"));
		idleUntil("上海的代金券", () -> list.vouchers != null);
		assertEquals(3, list.vouchers.size());
		// Position 2 opens the detail for 上海店二十元代金券 at a face value of ￥20.
		list.listView.performItemClick(null, 2, 2);

		MyVoucherDetail detail = opened(MyVoucherDetail.class);
		TextView name = (TextView) detail.findViewById(R.id.myvoucherdetail_name);
		idleUntil("代金券详情", () -> name.getText().length() > 0);
		assertEquals("上海店二十元代金券", name.getText().toString());
		assertEquals("面值：￥20", ((TextView) detail.findViewById(R.id.myvoucherdetail_price)).getText().toString());
	}
}
