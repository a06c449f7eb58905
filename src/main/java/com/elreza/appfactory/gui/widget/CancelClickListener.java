/*
 * Click handler that sets versionDialog.cancelled to true, then dismisses versionDialog.dialog
 * only when it exists and is showing.
 */
package com.elreza.appfactory.gui.widget;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
final VersionUpdateDialog.UpdateVersionDialog dialog;
	 
	CancelClickListener(VersionUpdateDialog.UpdateVersionDialog dialog) {
		this.dialog=dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.versionDialog.cancelled = true;
		if (dialog.versionDialog.dialog != null && dialog.versionDialog.dialog.isShowing()) {
			dialog.versionDialog.dialog.dismiss();
		}
	}

}
