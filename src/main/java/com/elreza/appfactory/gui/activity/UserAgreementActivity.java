/*
 * Shows the member agreement text in a screen whose top bar colour and back-button background come
 * from the shared configuration of APPFactoryApplication. onCreate inflates the layout and caches
 * Resources, then initViews looks up the views and styles them.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elreza.appfactory.malayouhuo.R;

public class UserAgreementActivity extends Activity {

	private RelativeLayout topLayout;

	private ImageButton returnButton;

	private Resources resources;

	private TextView agreementView;

	private void initViews() {
		// The view lookups need setContentView to have run first, or findViewById returns null.
		topLayout = (RelativeLayout) findViewById(R.id.useragreement_top);
		topLayout.setBackgroundColor(APPFactoryApplication.getInstance()
				.getConfiguration().getColor());
		// 返回按钮
		returnButton = (ImageButton) findViewById(R.id.useragreement_return);
		// The configuration supplies a drawable resource id, which the cached Resources turns into
		// a drawable.
		returnButton.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication
				.getInstance().getConfiguration().getTopBtn().getBackground()));
		returnButton.setOnClickListener(new UserAgreementCloseListener(this));
		
		agreementView = (TextView) findViewById(R.id.useragreement);
		agreementView.setText(resources.getString(R.string.memberagreement));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.useragreement);
		// This must be set before initViews, which reads drawables and strings through this field.
		resources = getResources();
		initViews();
	}

}
