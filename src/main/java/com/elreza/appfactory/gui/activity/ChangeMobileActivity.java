/*
 * Lets the user change the account's mobile number. It shows the stored username after the label's
 * text, and offers an SMS code button with a 60-second countdown and a next button. When no
 * username is stored, the activity finishes at once with only the header bound. Clicks go to
 * listener classes built with this activity, which reach its package-private fields such as
 * smsCodeEdit, smsButton, smsCode and smsTimer.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppHelper;
import com.elreza.appfactory.util.SmsCountDownTimer;

public class ChangeMobileActivity extends Activity {

	// Initialize the manager
	Resources resources;
	Context context;

	String username;
	// Top area
	private RelativeLayout topLayout;
	private ImageButton backButton;
	private TextView currentMobileText;
	EditText smsCodeEdit;
	Button smsButton;
	private Button nextButton;

	String smsCode;
	SmsCountDownTimer smsTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.changemobile);

		resources = getResources();
		context = ChangeMobileActivity.this;

		topLayout = (RelativeLayout) findViewById(R.id.changemob_title);
		topLayout.setBackgroundColor(APPFactoryApplication.getInstance()
				.getConfiguration().getColor());
		backButton = (ImageButton) findViewById(R.id.changemob_back);
		backButton.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication
				.getInstance().getConfiguration().getTopBtn().getBackground()));
		backButton.setOnClickListener(new MobileBackClickListener(this));

		username = AppHelper.getString(context, "username", "");
		// On this path the other views and smsTimer stay null, which is why onDestroy checks the
		// timer.
		if (username.equals("")) {
			finish();// 没有用户名，跳转掉画面
		} else {
			currentMobileText = (TextView) findViewById(R.id.currentmob);
			// Appends the username to the label text set in the layout.
			currentMobileText.setText(currentMobileText.getText() + username);

			smsCodeEdit = (EditText) findViewById(R.id.smscode);

			smsButton = (Button) findViewById(R.id.smsbutton);
			smsButton.setBackgroundResource(AppHelper
					.getButtonRoundDrawable(APPFactoryApplication
							.getInstance().getConfiguration().getColorvalue()));
			smsButton.setOnClickListener(new SmsButtonClickListener(this));

			// Counts 60000 ms in 1000 ms steps, so it ticks 60 times; it is created here but not
			// started.
			smsTimer = new SmsCountDownTimer(60000L, 1000L, smsButton, resources);

			// 确认按钮
			nextButton = (Button) findViewById(R.id.changemob_next);
			nextButton.setBackgroundResource(AppHelper
					.getButtonRoundDrawable(APPFactoryApplication
							.getInstance().getConfiguration().getColorvalue()));

			nextButton.setOnClickListener(new MobileNextClickListener(this));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops ticks from touching smsButton after the screen is gone; smsTimer is
		// null when the activity finished early.
		if (smsTimer != null) {
			smsTimer.cancel();
		}
	}
}
