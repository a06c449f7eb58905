/*
 * Handles the two choices from the picture dialog: capturing with the camera into a fixed cache
 * file, or picking an image from the gallery. Each choice launches an activity for a result on the
 * personal data screen, camera under code 1 and gallery under code 2, and then dismisses the
 * dialog. The activity is reached through the click listener that created this object.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.image.loader.ImageLoader;
import com.elreza.appfactory.gui.widget.PictureChoiceListener;

import java.io.File;

class PictureSourceListener implements PictureChoiceListener {

	PictureSourceListener(PictureDialogClickListener listener) {
		this.dialogClickListener = listener;
	}

	final PictureDialogClickListener dialogClickListener;

	@Override
	public void onCameraSelected() {
		String tempPath = ImageLoader.getDiskCacheDir(dialogClickListener.activity.getApplicationContext(), "pictures")
				.getPath() + File.separator + "picture.jpg";
		// A leftover picture.jpg from an earlier capture is deleted first, so the camera output
		// cannot be confused with an old image at the same path.
		dialogClickListener.activity.photoFile = new File(tempPath);
		if (dialogClickListener.activity.photoFile != null && dialogClickListener.activity.photoFile.exists()) {
			dialogClickListener.activity.photoFile.delete();
		}
		dialogClickListener.activity.photoUri = Uri.fromFile(dialogClickListener.activity.photoFile);
		Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, dialogClickListener.activity.photoUri);
		dialogClickListener.activity.startActivityForResult(imageCaptureIntent, 1);
		dialogClickListener.activity.pictureDialog.dismiss();
	}

	@Override
	public void onGallerySelected() {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		dialogClickListener.activity.startActivityForResult(intent, 2);
		dialogClickListener.activity.pictureDialog.dismiss();

	}

}
