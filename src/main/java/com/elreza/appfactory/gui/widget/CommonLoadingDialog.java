/*
 * Displays a caller-supplied message in a dialog built from the commonloading_dialog layout under
 * the share style.
 */
package com.elreza.appfactory.gui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.elreza.appfactory.malayouhuo.R;

public class CommonLoadingDialog extends Dialog {
	private Context context;
	private String message;
	private TextView loadingText;
	
	/**
	 * The message is only stored here, because the text view does not exist until onCreate
	 * inflates the layout.
	 */
	public CommonLoadingDialog(Context context, String message) {
		super(context, R.style.share);
		this.context = context;
		this.message = message;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.commonloading_dialog);
		loadingText = (TextView) findViewById(R.id.commonloadingtext);
		loadingText.setText(message);
	}
}
