/*
 * Counts down on a Button: each tick disables it and shows the whole seconds left, and the finish
 * hands off to AppUtils.resetVerifyButton, which cancels the timer, re-enables the button and
 * relabels it.
 */
package com.elreza.appfactory.util;

import android.content.res.Resources;
import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 短信验证码倒计时：计时中按钮不可点并显示剩余秒数，结束后恢复“获取验证码”
 */
public class SmsCountDownTimer extends CountDownTimer {

	private final Button button;

	private final Resources resources;

	public SmsCountDownTimer(long millisInFuture, long countDownInterval, Button button, Resources resources) {
		super(millisInFuture, countDownInterval);
		this.button = button;
		this.resources = resources;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		button.setEnabled(false);
		// Integer division drops the remainder, so 59999 ms left shows 59.
		button.setText(millisUntilFinished / 1000 + "秒后重新获取");
	}

	@Override
	public void onFinish() {
		AppUtils.resetVerifyButton(this, button, resources);
	}
}
