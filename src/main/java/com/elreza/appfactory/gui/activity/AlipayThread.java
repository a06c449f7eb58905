/*
 * Runs an Alipay payment on its own thread and posts the SDK's result string to the pay activity's
 * handler as a message with what set to 1.
 */
package com.elreza.appfactory.gui.activity;

import android.os.Message;

import com.alipay.android.app.sdk.AliPay;

class AlipayThread extends Thread {

	final PayOrderFormActivity payOrderFormActivity;
	final String payInfo;
	AlipayThread(PayOrderFormActivity activity, String payInfo) {
		super();
		this.payOrderFormActivity = activity;
		this.payInfo = payInfo;
	}

	@Override
	public void run() {
		String result = (new AliPay(
				payOrderFormActivity.activity,
				payOrderFormActivity.handler))
				.pay(payInfo);
		Message msg = new Message();
		// PayResultHandler treats what 1 as a finished payment to parse and verify.
		msg.what = 1;
		msg.obj = result;
		payOrderFormActivity.handler.sendMessage(msg);

	}

}
