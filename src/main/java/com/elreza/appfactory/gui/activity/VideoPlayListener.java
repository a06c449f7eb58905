/*
 * Starts VideoFullActivity with the branch's media URL in the "mediaurl" extra when the bound view
 * is clicked. activity.branch must already be loaded.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class VideoPlayListener implements OnClickListener {
	final SubbranchActivity activity;

	VideoPlayListener(SubbranchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, VideoFullActivity.class);
		intent.putExtra("mediaurl", activity.branch.getMediaUrl());
		activity.startActivity(intent);

	}
}
