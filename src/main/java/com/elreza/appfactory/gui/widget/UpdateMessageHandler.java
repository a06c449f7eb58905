/*
 * Applies update-dialog messages on the handler's looper thread: what 0 installs the apk, 1
 * refreshes progress, 2 shows the dialog, and other codes are ignored.
 */
package com.elreza.appfactory.gui.widget;

import android.os.Handler;
import android.os.Message;

class UpdateMessageHandler extends Handler {
	final VersionUpdateDialog dialog;
	UpdateMessageHandler(VersionUpdateDialog dialog){
		this.dialog=dialog;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			dialog.installApk();
			break;
		case 1:
			dialog.progressBar.setProgress(dialog.progress);
			// Integer division truncates, so arg1 5000 of fileSize 20480 shows 4k/20k.
			dialog.progressText.setText(msg.arg1 / 1024 + "k/" + dialog.fileSize
					/ 1024 + "k");
			break;
		case 2:
			dialog.show();
			break;
		default:
			break;
		}
	}

	
	
}
