/*
 * Acts on the picture dialog's choice by starting a gallery pick or a camera capture for a result
 * and then dismissing the dialog; request code 2 marks the gallery result and 1 the camera result.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.image.loader.ImageLoader;
import com.elreza.appfactory.gui.widget.PictureChoiceListener;

import java.io.File;

class PictureDialogListener implements PictureChoiceListener {

    final ApplyMemberPhotoListener owner;

    PictureDialogListener(ApplyMemberPhotoListener owner) {
        this.owner = owner;
    }

    @Override
    public void onGallerySelected() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        owner.activity.startActivityForResult(intent, 2);
        owner.activity.pictureDialog.dismiss();
    }

    @Override
    public void onCameraSelected() {
            // The camera writes to a fixed file, picture.jpg, in the pictures folder of the image
            // loader's disk cache directory, and the activity keeps both the File and its Uri for
            // reading the result.
            String path = ImageLoader.getDiskCacheDir(
                            owner.activity.getApplicationContext(),
                            "pictures").getPath()
                            + File.separator + "picture.jpg";
            owner.activity.pictureFile = new File(path);
            // Removes a picture left by an earlier capture so the fixed path starts empty.
            if(owner.activity.pictureFile != null && owner.activity.pictureFile.exists()) {
                owner.activity.pictureFile.delete();
            }
            owner.activity.pictureUri = Uri.fromFile(owner.activity.pictureFile);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, owner.activity.pictureUri);
            owner.activity.startActivityForResult(intent, 1);
            owner.activity.pictureDialog.dismiss();
    }
}
