/*
 * Handles the buy button on the goods detail screen. It reads a stored login flag and clears the
 * saved order number. It then opens either the order form or the login screen, and in both cases
 * passes the goods details along.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.elreza.appfactory.util.AppHelper;

class BuyClickListener implements OnClickListener{


	final GoodDetailActivity activity;

	BuyClickListener(GoodDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View arg0) {
		boolean isUserLoginSuccess = AppHelper.getBooleanPref(activity, "isUserLoginSuccess", false);
		AppHelper.saveString(activity.getApplicationContext(), "currengOrderNum", "");
		if (isUserLoginSuccess) {// 用户已经登录
			// Stock is compared as text. Only the exact string "0" blocks buying; any other value,
			// including null, goes on to the order form.
			if ("0".equals(activity.goodsDetails.getQuantity())) {
				Toast.makeText(activity, "该商品库存为0，不能购买！", Toast.LENGTH_SHORT).show();
			} else {
				Intent intent = new Intent(activity, OrderFormActivity.class);
				intent.putExtra("goodsDetails", activity.goodsDetails);
				activity.startActivity(intent);
			}
		} else {// 用户尚未登录跳转登录页
			Intent intent = new Intent(activity, LoginActivity.class);
			intent.putExtra("target", 100);
			intent.putExtra("goodsDetails", activity.goodsDetails);
			activity.startActivity(intent);
		}
	}
}
