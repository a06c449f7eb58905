/*
 * Registration screen with a phone field and clear button, an SMS code button tied to a countdown,
 * an agreement toggle and a submit button, each wired to its own listener class. The starting
 * intent's "target" extra decides whether openLogin forwards goods details to the login screen.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elreza.appfactory.gui.widget.CommonLoadingDialog;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppHelper;
import com.elreza.appfactory.util.SmsCountDownTimer;

public class RegisterActivity extends Activity {
	
	
	ImageButton switchButton;
	EditText accountInput;
	TextView smsCodeView;
	Button smsButton;
	String phone;
	SmsCountDownTimer smsTimer;
	String smsCode;
	private ImageButton loginButton, closeButton;
	ImageButton deleteButton;
	private RelativeLayout titleLayout;
	private LinearLayout agreementLayout;
	private Button okButton;
	private TextView agreementView;
	Resources resources;
	boolean agreementChecked = true;
	CommonLoadingDialog loadingDialog;
	
	Context context;
	/**
	 * Defaults to -1 when the starting intent has no "target" extra.
	 */
	int targetCode; //等于100时，把商品详情一并传给登录页面
	
	
	
	
	/**
	 * Needs resources set first, because the countdown timer and the drawables read from it.
	 * Buttons take the configured colour and top-button background.
	 */
	private void initViews() {
		deleteButton = (ImageButton) findViewById(R.id.register_account_del);
		deleteButton.setOnClickListener(new RegisterClearPhoneClickListener(this));
		accountInput = (EditText) findViewById(R.id.register_account);
		accountInput.addTextChangedListener(new AccountTextWatcher(this));

		smsCodeView = (TextView) findViewById(R.id.smscode);

		smsButton = (Button) findViewById(R.id.smsbutton);
		smsButton.setBackgroundResource(AppHelper
					.getButtonRoundDrawable(APPFactoryApplication.getInstance()
							.getConfiguration().getColorvalue()));
		smsButton.setOnClickListener(new SendCodeClickListener(this));
		// 60000 ms in total with 1000 ms ticks gives a 60-second countdown of 60 ticks on
		// smsButton.
		smsTimer = new SmsCountDownTimer(60000L, 1000L, smsButton, resources);

		titleLayout = (RelativeLayout) findViewById(R.id.register_title);
		titleLayout.setBackgroundColor(APPFactoryApplication
				.getInstance().getConfiguration().getColor());
		
		
		Drawable deletedrawble = resources.getDrawable(R.drawable.delete);
		deletedrawble
				.setBounds(0, 0, deletedrawble.getMinimumWidth(),
						deletedrawble.getMinimumHeight());// 这一步必须要做,否则不会显示.
		Drawable accountdrawble = resources.getDrawable(R.drawable.account);
		accountdrawble
				.setBounds(0, 0, accountdrawble.getMinimumWidth(),
						accountdrawble.getMinimumHeight());// 这一步必须要做,否则不会显示.
		Drawable passworddrawble = resources.getDrawable(R.drawable.password);
		passworddrawble
				.setBounds(0, 0, passworddrawble.getMinimumWidth(),
						passworddrawble.getMinimumHeight());// 这一步必须要做,否则不会显示.
		
		titleLayout = (RelativeLayout) findViewById(R.id.register_title);
		titleLayout.setBackgroundColor(APPFactoryApplication
				.getInstance().getConfiguration().getColor());

		loginButton = (ImageButton) findViewById(R.id.register_login);
		loginButton.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication.getInstance().getConfiguration().getTopBtn().getBackground()));
		loginButton.setOnClickListener(new RegisterLoginClickListener(this));
		
		
		closeButton = (ImageButton) findViewById(R.id.register_close);
		closeButton.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication.getInstance().getConfiguration().getTopBtn().getBackground()));
		closeButton.setOnClickListener(new RegisterBackClickListener(this));
		

		switchButton = (ImageButton) findViewById(R.id.register_switch);
		switchButton.setOnClickListener(new AgreementCheckClickListener(this));
		agreementLayout = (LinearLayout) findViewById(R.id.register_ll_agreement);
		agreementView = (TextView) findViewById(R.id.register_agreement);
		

		// The agreement row shows only when the memberagreement string is non-blank after
		// trimming. Its text becomes the brand name followed by the layout's own text, underlined.
		String memberagreement = resources.getString(R.string.memberagreement).trim();
		if(memberagreement!=null&&!"".equals(memberagreement)){
			agreementLayout.setVisibility(View.VISIBLE);
			agreementView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
			
			agreementView.setText(APPFactoryApplication.getInstance().getConfiguration().getBrandname()+agreementView.getText());
			agreementView.setOnClickListener(new UserAgreementClickListener(this));
		}else{
			agreementLayout.setVisibility(View.GONE);
		}

		okButton = (Button) findViewById(R.id.register_ok);
		okButton.setBackgroundResource(AppHelper
				.getButtonRoundDrawable(APPFactoryApplication.getInstance()
						.getConfiguration().getColorvalue()));
		okButton.setFocusable(true);

		okButton.setOnClickListener(new RegisterSubmitClickListener(this));
	}

	/**
	 * Replaces this screen with the login screen, and finish() removes it from the back stack. For
	 * target 100, the "goodsDetails" parcelable from this activity's own intent is passed along,
	 * or null if it is absent.
	 */
	public void openLogin() {
		
		Intent intent = new Intent();
		intent.setClass(this, LoginActivity.class);
		if(targetCode == 100){
			intent.putExtra("target", 100);
			Parcelable parcelable = getIntent().getParcelableExtra("goodsDetails");
			intent.putExtra("goodsDetails", parcelable);
		}
		startActivity(intent);
		finish();
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);
		resources = getResources();
		
		context = this;
		// Built up front with a verification message; onCreate does not show it.
		loadingDialog = new CommonLoadingDialog(context, "验证验证码，请稍候...");
		// Makes the window fill the screen in both directions after the content is set.
		getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		
		
		targetCode = getIntent().getIntExtra("target", -1);

		initViews();

	}

}
