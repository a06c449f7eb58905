/*
 * Shows the picture-source dialog for the personal data screen, building it on the first click and
 * reusing it afterwards.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

import com.elreza.appfactory.gui.widget.GetPictureDialog;

class PictureDialogClickListener implements View.OnClickListener {

	PictureDialogClickListener(PersonalDataActivity activity) {
		this.activity = activity;
	}

	final PersonalDataActivity activity;

	@Override
	public void onClick(View v) {
		// An existing dialog is only reshown if hidden, so repeated clicks never create a second
		// dialog or listener.
		if (activity.pictureDialog != null) {
			if (!activity.pictureDialog.isShowing())
				activity.pictureDialog.show();
			return;
		}

		activity.pictureDialog = new GetPictureDialog(activity);
		activity.pictureDialog.setPictureChoiceListener(new PictureSourceListener(this));
		activity.pictureDialog.show();
	}

}
