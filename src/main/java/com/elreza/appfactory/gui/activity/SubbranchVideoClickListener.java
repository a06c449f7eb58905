/*
 * Opens VideoFullActivity on click, passing the branch details' media URL as the "mediaurl" extra
 * so the video plays full screen.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;

// 播放视频
class SubbranchVideoClickListener implements View.OnClickListener {
	final SubbranchDetailsActivity activity;
	SubbranchVideoClickListener(SubbranchDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 全屏播放视频
		Intent intent = new Intent(activity,VideoFullActivity.class);
		intent.putExtra("mediaurl", activity.detailsDto.getMediaUrl());
		activity.startActivity(intent);
	}
}
