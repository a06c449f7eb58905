/*
 * Shows a notice near the top of the screen with a title, a body whose links are made clickable,
 * and one dismiss button whose background comes from the app configuration. The constructor only
 * stores the texts; onCreate positions the window, then initViews binds the texts to the views.
 */
package com.elreza.appfactory.gui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.elreza.appfactory.gui.activity.APPFactoryApplication;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.text.LinkSpan;
import com.elreza.appfactory.util.AppHelper;

public class NoticeDialog extends Dialog {

	private Activity activity;
	private Button knowButton;
	private TextView titleView;
	private TextView contentView;
	private String title;
	private String content;

	public NoticeDialog(Activity activity, String title, String content) {
		super(activity, R.style.share);
		this.activity = activity;
		this.title = title;
		this.content = content;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.noticedialog);
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		window.setGravity(Gravity.TOP);
		// With top gravity, y pushes the dialog down from the top edge; 40 dp is converted to
		// pixels for the activity's screen density.
		params.y = AppHelper.dpToPx(activity, 40.0F);
		initViews();
	}

	private void initViews() {
		knowButton = (Button) findViewById(R.id.notice_iknow);
		knowButton.setBackgroundDrawable(activity.getResources().getDrawable(APPFactoryApplication.getInstance().getConfiguration().getConfigBtn().getBackground()));
		titleView = (TextView) findViewById(R.id.notice_title);
		titleView.setText(title);
		contentView = (TextView) findViewById(R.id.notice_content);
		// Turns each literal four-character sequence backslash, r, backslash, n in the content
		// into a real newline.
		contentView.setText(content.replace("\\r\\n", "\n"));
		LinkSpan.linkify(activity, contentView);
		knowButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The button's only action is to close the dialog.
				dismiss();
			}
		});
	}
}
