/*
 * Shows the picture source dialog on click, creating it lazily the first time and storing it in
 * activity.pictureDialog, so later clicks reuse the same instance and its choice listener.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.elreza.appfactory.gui.widget.GetPictureDialog;

class ApplyMemberPhotoListener implements OnClickListener {

    final ApplyMemberActivity activity;

    ApplyMemberPhotoListener(ApplyMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.pictureDialog != null) {
            // Skips show() when the dialog is already visible, for example on a quick second tap.
            if (!activity.pictureDialog.isShowing()) {
                activity.pictureDialog.show();
            }
        } else {
            activity.pictureDialog = new GetPictureDialog(activity);
            activity.pictureDialog.setPictureChoiceListener(new PictureDialogListener(this));
            activity.pictureDialog.show();
        }
    }

}
