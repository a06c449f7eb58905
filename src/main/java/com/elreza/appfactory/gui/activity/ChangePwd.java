/*
 * Shows a password-change screen with fields for the current password, a new one and a
 * confirmation. onCreate sets the layout and caches the resources, then initViews colors the top
 * bar and both top buttons from the application configuration and attaches back and confirm
 * listeners built around this activity. The three edit fields are only looked up here and are not
 * read anywhere in this class.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.elreza.appfactory.malayouhuo.R;

public class ChangePwd extends Activity{
	
	Resources resources;
	Context context;
	
	private RelativeLayout topLayout;
	private ImageButton returnButton;
	private ImageButton configButton;
	
	EditText currentPwdEdit;
	EditText newPwdEdit;
	EditText configPwdEdit;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		// Must run before initViews, since findViewById can only return views once this layout is
		// inflated.
		setContentView(R.layout.changepwd);
		resources = getResources();
		context = this;
		
		initViews();
	}
	
	private void initViews() {
		
		topLayout = (RelativeLayout) findViewById(R.id.changepwd_top);
		topLayout.setBackgroundColor(APPFactoryApplication.getInstance().getConfiguration().getColor());
		returnButton = (ImageButton) findViewById(R.id.changepwd_return);
		// Both top buttons take their background from the same configured drawable resource id.
		returnButton.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication.getInstance().getConfiguration().getTopBtn().getBackground()));
		returnButton.setOnClickListener(new ChangePwdBackListener(this));
		configButton = (ImageButton) findViewById(R.id.changepwd_config);
		configButton.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication.getInstance().getConfiguration().getTopBtn().getBackground()));
		configButton.setOnClickListener(new ChangePwdConfirmListener(this));
		
		// These lookups could move anywhere after setContentView, because every view in the layout
		// exists by then.
		currentPwdEdit = (EditText) findViewById(R.id.changepwd_currentpwd);
		newPwdEdit = (EditText) findViewById(R.id.changepwd_newpwd);
		configPwdEdit = (EditText) findViewById(R.id.changepwd_configpwd);
	}
}
