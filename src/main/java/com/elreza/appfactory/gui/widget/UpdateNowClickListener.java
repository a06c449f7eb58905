/*
 * Positive-button handler for the update prompt: whatever button index arrives, it starts the
 * download through the dialog it was built with.
 */
package com.elreza.appfactory.gui.widget;

import android.content.DialogInterface;

/**
 * 更新提示的“立即更新”：开始下载安装包
 */
class UpdateNowClickListener implements DialogInterface.OnClickListener {
	final VersionUpdateDialog dialog;

	UpdateNowClickListener(VersionUpdateDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface di, int which) {
		dialog.startDownload();
	}
}
