/*
 * Handles payment messages on the pay screen's looper. Every message re-enables the submit button;
 * what 2 shows the result memo as a toast, and what 1 parses and checks the result, then opens
 * PayOrderResultActivity with success or fail, the order number, the displayed total price and the
 * pay type.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alipay.android.app.a.Result;
import com.elreza.appfactory.util.AppUtils;

class PayResultHandler extends Handler {

	final PayOrderFormActivity payOrderFormActivity;

	PayResultHandler(PayOrderFormActivity payOrderFormActivity) {
		super();
		this.payOrderFormActivity = payOrderFormActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Built from msg.obj for every message, so each sender must put a String there.
		Result result = new Result((String) msg.obj);
		payOrderFormActivity.submitButton.setEnabled(true);
		switch (msg.what) {
		default:
			break;
		case 2:
			AppUtils.showCenteredToast(payOrderFormActivity.context,
					result.getMemo(), Toast.LENGTH_SHORT);
			break;
		case 1:
			String payresult = "success";
			try {
				result.parseResult();
			} catch (Exception e) {
				AppUtils.showCenteredToast(payOrderFormActivity.context,
						(new StringBuilder("支付失败：")).append(result.getMemo())
								.toString(), Toast.LENGTH_SHORT);
			}
			// Payment counts as success only when the signature checks out and the status equals
			// this exact string; otherwise payresult becomes fail.
			if (!result.isSignOk() || !result.getResultStatus().equals("操作成功(9000)")) {
				AppUtils.showCenteredToast(payOrderFormActivity.context,
						(new StringBuilder("支付失败：")).append(result.getMemo())
								.toString(), Toast.LENGTH_SHORT);
				payresult = "fail";
			}
			Intent intent = new Intent(payOrderFormActivity.activity,
					PayOrderResultActivity.class);
			intent.putExtra("payresult", payresult);
			intent.putExtra("ordernum", payOrderFormActivity.orderNum);
			intent.putExtra("orderprice",
					payOrderFormActivity.totalPriceText.getText().toString());
			intent.putExtra("paytype",
					payOrderFormActivity.payTypeBuffer.toString());
			payOrderFormActivity.startActivity(intent);
			break;
		}
	}
}
