/*
 * Shows a bottom dialog with camera, gallery and cancel buttons. The first two forward to a
 * PictureChoiceListener, and cancel closes the dialog.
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

import com.elreza.appfactory.malayouhuo.R;

/**
 * 选择头像来源：拍照或相册
 */
public class GetPictureDialog extends Dialog {

	private Activity activity;
	private Button cameraButton;
	private Button galleryButton;
	private Button cancelButton;
	private PictureChoiceListener listener;

	public GetPictureDialog(Activity activity) {
		super(activity, R.style.share);
		this.activity = activity;
	}

	/**
	 * The listener is read at click time, so it may be set before or after show. With none set,
	 * camera and gallery taps do nothing.
	 */
	public void setPictureChoiceListener(PictureChoiceListener l) {
		this.listener = l;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.getpicturedialog);
		setCanceledOnTouchOutside(true);
		// 宽度为屏幕宽度，显示在底部
		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// Uses the display width in pixels from the activity's window manager.
		lp.width = activity.getWindowManager().getDefaultDisplay().getWidth();
		lp.gravity = Gravity.BOTTOM;
		window.setAttributes(lp);

		cameraButton = (Button) findViewById(R.id.getpicture_camera);
		// Camera and gallery taps do not dismiss the dialog themselves.
		cameraButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onCameraSelected();
				}
			}
		});
		galleryButton = (Button) findViewById(R.id.getpicture_gallery);
		galleryButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onGallerySelected();
				}
			}
		});
		cancelButton = (Button) findViewById(R.id.getpicture_cancel);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
