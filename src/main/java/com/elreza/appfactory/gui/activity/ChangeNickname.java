/*
 * Shows a screen for editing a nickname, prefilled from the "nickname" string extra of the
 * launching intent. onCreate caches the resources and context, reads that extra, then calls
 * initViews. initViews tints the top bar and both top buttons from the application-wide
 * configuration and attaches back and confirm listeners that are each built around this activity.
 * The extra must be read before initViews, because initViews uses it to fill the edit field.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.elreza.appfactory.malayouhuo.R;

public class ChangeNickname extends Activity{
	
	Resources resources;
	Context context;
	
	private RelativeLayout topLayout;
	private ImageButton returnButton;
	private ImageButton configButton;
	
	EditText nicknameEdit;
	String nickname;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.changenickname);
		resources = getResources();
		// Set before initViews, which reads resources to load the top button backgrounds.
		context = this;
		
		Intent intent = getIntent();
		// getStringExtra returns null when the intent has no such extra; initViews checks for
		// that.
		nickname = intent.getStringExtra("nickname");
		
		initViews();
	}
	
	private void initViews() {
		
		topLayout = (RelativeLayout) findViewById(R.id.changenickname_top);
		topLayout.setBackgroundColor(APPFactoryApplication.getInstance().getConfiguration().getColor());
		
		returnButton = (ImageButton) findViewById(R.id.changenickname_return);
		returnButton.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication.getInstance().getConfiguration().getTopBtn().getBackground()));
		returnButton.setOnClickListener(new ChangeNicknameBackListener(this));
		
		configButton = (ImageButton) findViewById(R.id.changenickname_config);
		configButton.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication.getInstance().getConfiguration().getTopBtn().getBackground()));
		configButton.setOnClickListener(new ChangeNicknameConfirmListener(this));
		
		nicknameEdit = (EditText) findViewById(R.id.changenickname_nickname);
		// A null or empty extra leaves the field as the layout defines it, with no text set.
		if(nickname!=null && !nickname.equals("")) {
			nicknameEdit.setText(nickname);
			// Moves the cursor to the end of the prefilled text, e.g. index 5 for "Alice".
			nicknameEdit.setSelection(nicknameEdit.getText().toString().length());
		}
	}
}
