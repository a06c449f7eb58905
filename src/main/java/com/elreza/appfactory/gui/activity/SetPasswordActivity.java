/*
 * Shows a password-and-confirmation form, styling the title bar, back button and submit button
 * from the shared app configuration. The back, submit and clear buttons and both text fields are
 * wired to listener objects that receive this activity. Unlike the set-new-password screen, it
 * needs no username and always builds every view. The intent's integer "target" extra is kept in a
 * field those listeners can read.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppHelper;

public class SetPasswordActivity extends Activity {
	private RelativeLayout titleLayout;
	private ImageButton backButton;
	private Button submitButton;
	TextView passView;
	TextView confirmPassView;
	ImageButton clearPassButton;
	ImageButton clearConfirmPassButton;

	String password;
	String confirmPassword;
	Resources resources;
	Context context;
	int target;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setpassword);
		resources = getResources();
		context = SetPasswordActivity.this;
		// Defaults to -1 when the intent has no "target" extra, so -1 marks a missing extra unless
		// a caller passes -1 itself.
		target = getIntent().getIntExtra("target", -1);
		// 初始化TopBar顶部
		titleLayout = (RelativeLayout) findViewById(R.id.setpass_title);
		titleLayout.setBackgroundColor(APPFactoryApplication.getInstance().getConfiguration().getColor());

		backButton = (ImageButton) findViewById(R.id.setpass_back);
		backButton.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication.getInstance().getConfiguration().getTopBtn().getBackground()));
		backButton.setOnClickListener(new SetPasswordCloseListener(this));

		passView = (TextView) findViewById(R.id.setpass_area);
		confirmPassView = (TextView) findViewById(R.id.resetpass_area);

		// In this layout the submit button's id is register_ok. Its rounded background is the
		// drawable AppHelper picks from the configured color value.
		submitButton = (Button) findViewById(R.id.register_ok);
		submitButton.setBackgroundResource(AppHelper.getButtonRoundDrawable(APPFactoryApplication.getInstance().getConfiguration().getColorvalue()));
		submitButton.setOnClickListener(new SetPasswordSubmitListener(this));

		clearPassButton = (ImageButton) findViewById(R.id.setpass_del);
		clearPassButton.setOnClickListener(new ClearPasswordListener(this));

		clearConfirmPassButton = (ImageButton) findViewById(R.id.resetpass_del);
		clearConfirmPassButton.setOnClickListener(new ClearConfirmPasswordListener(this));

		// Watchers are added only after every view and button field is assigned, so no field is
		// still unassigned when they are attached.
		passView.addTextChangedListener(new SetPassTextWatcher(this));
		confirmPassView.addTextChangedListener(new ResetTextWatcher(this));

	}
}
