/*
 * Shows the set-new-password screen for the account given in the intent's "username" extra, with
 * the title bar, back button and submit button styled from the shared app configuration. An empty
 * username finishes the activity at once. Otherwise the username is shown and both password
 * fields, their clear buttons and the submit button are wired to listener objects that receive
 * this activity. The package-private views and strings are the state those listeners can reach
 * through that reference.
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

public class SetNewPassActivity extends Activity {
	private RelativeLayout titleLayout;
	private ImageButton backButton;
	private Button submitButton;
	private TextView currentMobView;
	TextView newPassView;
	TextView confirmPassView;
	String username;
	ImageButton clearNewPassButton;
	ImageButton clearConfirmPassButton;

	String password;
	String confirmPassword;
	Resources resources;
	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setnewpassword);
		resources = getResources();
		context = SetNewPassActivity.this;

		// 初始化TopBar顶部
		titleLayout = (RelativeLayout) findViewById(R.id.setnewpass_title);
		titleLayout.setBackgroundColor(APPFactoryApplication.getInstance().getConfiguration().getColor());

		backButton = (ImageButton) findViewById(R.id.setnewpass_back);
		backButton.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication.getInstance().getConfiguration().getTopBtn().getBackground()));
		backButton.setOnClickListener(new SetNewPassCloseListener(this));

		username = getIntent().getStringExtra("username");
		// With an empty username nothing below is set up, so newPassView, confirmPassView,
		// submitButton and both clear buttons stay null while the activity finishes.
		if (username.equals("")) {
			finish();
		} else {
			currentMobView = (TextView) findViewById(R.id.currentmob);
			// Appends the username to the label text already in the layout, so the layout supplies
			// the prefix and the number follows it.
			currentMobView.setText(currentMobView.getText() + username);

			newPassView = (TextView) findViewById(R.id.setpass_area);
			confirmPassView = (TextView) findViewById(R.id.resetpass_area);

			submitButton = (Button) findViewById(R.id.setpass_ok);
			// AppHelper picks the rounded background resource from the configured color value.
			submitButton.setBackgroundResource(AppHelper.getButtonRoundDrawable(APPFactoryApplication.getInstance().getConfiguration().getColorvalue()));
			submitButton.setOnClickListener(new SetNewPassSubmitListener(this));

			clearNewPassButton = (ImageButton) findViewById(R.id.setpass_del);
			clearNewPassButton.setOnClickListener(new ClearNewPassListener(this));

			clearConfirmPassButton = (ImageButton) findViewById(R.id.resetpass_del);
			clearConfirmPassButton.setOnClickListener(new ClearConfirmPassListener(this));

			// Watchers are attached last, after every view and button field below the check is
			// assigned.
			newPassView.addTextChangedListener(new PassTextWatcher(this));
			confirmPassView.addTextChangedListener(new ResetPassTextWatcher(this));
		}
	}
}
