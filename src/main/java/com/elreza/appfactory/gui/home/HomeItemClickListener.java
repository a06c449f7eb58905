/*
 * Turns a click on a home item into navigation. The item's numeric type string, read from the host
 * fragment, picks the destination screen, and the item's parameter id goes along as an extra where
 * that screen needs one. The host's item and context are read at click time, so each click uses
 * whatever item the host holds at that moment.
 */
package com.elreza.appfactory.gui.home;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.Toast;

import com.google.gson.JsonSyntaxException;
import com.elreza.appfactory.gui.activity.AboutActivity;
import com.elreza.appfactory.gui.activity.AppointmentServiceAtvity;
import com.elreza.appfactory.gui.activity.GoodDetailActivity;
import com.elreza.appfactory.gui.activity.HomePageActivity;
import com.elreza.appfactory.gui.activity.MemberServiceActivity;
import com.elreza.appfactory.gui.activity.MerchantIntroduceActivity;
import com.elreza.appfactory.gui.activity.MerchantJoinActivity;
import com.elreza.appfactory.gui.activity.SubbranchActivity;
import com.elreza.appfactory.gui.activity.SubbranchDetailsActivity;
import com.elreza.appfactory.gui.activity.VisitingSericeActivity;
import com.elreza.appfactory.gui.activity.VoteDetailsActivity;
import com.elreza.appfactory.malayouhuo.R;

/**
 * 按条目类型打开对应页面
 */
class HomeItemClickListener implements View.OnClickListener {

	/**
	 * Fragment whose item, context and startIntent are used on every click; it is fixed at
	 * construction.
	 */
	final HomeAdFragment host;

	HomeItemClickListener(HomeAdFragment host) {
		this.host = host;
	}

	@Override
	public void onClick(View view) {
		String type = host.item.getType();
		try {
			// The type is parsed on each click. A code outside 1 to 12 matches no case, so the
			// click does nothing; for example "4" opens the vote page while "13" is ignored.
			switch (Integer.parseInt(type)) {
			case 1:
				Intent intent = new Intent(host.context,
						GoodDetailActivity.class);
				intent.putExtra("goodsOrActivityId",
						host.item.getParameterId());
				// Codes 1 and 2 open the same detail screen and differ only in this type extra, 1
				// versus 2.
				intent.putExtra("type", 1);
				host.context.startActivity(intent);
				break;
			case 2:
				intent = new Intent(host.context, GoodDetailActivity.class);
				intent.putExtra("goodsOrActivityId",
						host.item.getParameterId());
				intent.putExtra("type", 2);
				host.context.startActivity(intent);
				break;
			case 3:// 了解我们
				intent = new Intent(host.context,
						MerchantIntroduceActivity.class);// 了解我们
				host.context.startActivity(intent);
				break;
			case 4:// 投票
				intent = new Intent(host.context,
						VoteDetailsActivity.class);
				intent.putExtra("voteId", host.item.getParameterId());
				// Vote launches go through the host's startIntent instead of starting from the
				// context directly; code 9 does the same.
				host.startIntent(intent);
				break;
			case 5:// 预约服务
				intent = new Intent(host.context,
						AppointmentServiceAtvity.class);// 预约服务
				host.context.startActivity(intent);
				break;
			case 6:// 上门服务
				intent = new Intent(host.context,
						VisitingSericeActivity.class);// 上门服务
				host.context.startActivity(intent);
				break;
			case 7:// 会员卡
				intent = new Intent(host.context,
						MemberServiceActivity.class);// 会员服务
				host.context.startActivity(intent);
				break;
			case 8:// 我们的门店
				// A non-null, non-empty parameter id opens that single branch's details; otherwise
				// the full branch list is shown.
				if (host.item.getParameterId() != null
						&& !host.item.getParameterId().equals("")) {
					intent = new Intent(host.context,
							SubbranchDetailsActivity.class);
					intent.putExtra("subbranchID",
							host.item.getParameterId());
					host.context.startActivity(intent);
				} else {
					intent = new Intent(host.context,
							SubbranchActivity.class);// 我们的门店
					host.context.startActivity(intent);
				}
				break;
			// Carries the same extras as code 2 but is launched through the host, like the vote
			// case.
			case 9:
				intent = new Intent(host.context, GoodDetailActivity.class);
				intent.putExtra("goodsOrActivityId",
						host.item.getParameterId());
				intent.putExtra("type", 2);
				host.startIntent(intent);
				break;
			case 10:
				intent = new Intent(host.context, HomePageActivity.class);
				host.context.startActivity(intent);
				break;
			case 11:// 入驻商家
				intent = new Intent(host.context,
						MerchantJoinActivity.class);
				host.context.startActivity(intent);
				break;
			case 12:// 关于
				intent = new Intent(host.context, AboutActivity.class);
				host.context.startActivity(intent);
			}
		} catch (Resources.NotFoundException e) {
			// A missing resource during a launch shows a short error toast, while a JSON syntax
			// error is only logged.
			Toast.makeText(host.context, R.string.wxerror, Toast.LENGTH_SHORT)
					.show();
			e.printStackTrace();
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
	}
}
