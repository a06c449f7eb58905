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
        if (activity.picturePicker != null) {
            if (!activity.picturePicker.isShowing()) {
                activity.picturePicker.show();
            }
        } else {
            activity.picturePicker = new GetPictureDialog(activity);
            activity.picturePicker.setPictureChoiceListener(new PictureDialogListener(this));
            activity.picturePicker.show();
        }
    }

}
