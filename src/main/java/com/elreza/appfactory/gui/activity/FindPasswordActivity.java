/*
 * Runs the password-recovery screen, which can also act as a change-phone-number screen. It takes
 * an account that may be filled in from the "username" extra, requests an SMS code behind a
 * 60-second countdown, and passes the rest to FindPasswordNextListener. The mode field, "2" by
 * default, becomes "4" when the "type" extra is "1"; that also switches the title and button text
 * and sets isChangePhone.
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

public class FindPasswordActivity extends Activity{
	
	/**
	 * Defaults to "2" and becomes "4" only in change-phone mode; the listeners read it.
	 */
	String mode = "2";
	
	Resources resources;
	Context context;
	
	private RelativeLayout topLayout;
	private ImageButton backButton;
	
	EditText accountEdit;
	EditText smsCodeEdit;
	ImageButton clearButton;
	
	private TextView titleText;
	private Button nextButton;
	boolean isChangePhone = false;
	
	Button smsButton;
	SmsCountDownTimer countDownTimer;
	
	String phone;
	String smsCode;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.findpassword);
		resources = getResources();
		context = this;
		
		topLayout = (RelativeLayout) findViewById(R.id.findpass_title);
		topLayout.setBackgroundColor(APPFactoryApplication.getInstance().getConfiguration().getColor());
		backButton = (ImageButton) findViewById(R.id.findpass_back);
		backButton.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication.getInstance().getConfiguration().getTopBtn().getBackground()));
		backButton.setOnClickListener(new FindPasswordBackListener(this));
		
		titleText = (TextView) findViewById(R.id.title);
		accountEdit = (EditText) findViewById(R.id.register_account);
		clearButton = (ImageButton) findViewById(R.id.register_account_del);
		clearButton.setOnClickListener(new AccountClearListener(this));
		
		accountEdit.addTextChangedListener(new AccountTextWatcher(this));
		
		if(getIntent().getStringExtra("username")!=null)
		{
			accountEdit.setText(getIntent().getStringExtra("username"));
		}
		smsCodeEdit = (EditText) findViewById(R.id.smscode);
		
		smsButton = (Button) findViewById(R.id.smsbutton);
		smsButton.setBackgroundResource(AppHelper.getButtonRoundDrawable(APPFactoryApplication.getInstance().getConfiguration().getColorvalue()));
		smsButton.setOnClickListener(new SmsCodeListener(this));
		
		// The timer counts 60000 ms down in 1000 ms ticks, which gives 60 updates of the SMS
		// button.
		countDownTimer = new SmsCountDownTimer(60000L, 1000L, smsButton, resources);
		
		nextButton = (Button) findViewById(R.id.findpass_next);
		nextButton.setBackgroundResource(AppHelper.getButtonRoundDrawable(APPFactoryApplication.getInstance().getConfiguration().getColorvalue()));
		if(getIntent().getStringExtra("type")!=null && getIntent().getStringExtra("type").equals("1"))
		{
			titleText.setText("更换手机号");
			nextButton.setText("确定");
			// In change-phone mode the account field is cleared even if a username was filled in
			// above, so the user has to enter the new number.
			accountEdit.setText("");
			mode = "4";
			isChangePhone = true;
		}
		nextButton.setOnClickListener(new FindPasswordNextListener(this));
	}
	
}
