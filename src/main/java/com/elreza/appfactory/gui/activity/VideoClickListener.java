/*
 * Launches VideoFullActivity with the media URL from the loaded activity details, sent under the
 * "mediaurl" extra; activityDetails must be set before the click.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;

class VideoClickListener implements View.OnClickListener {
	final GoodDetailActivity activity;

	VideoClickListener(GoodDetailActivity goodDetailActivity) {
		this.activity=goodDetailActivity;
	}

	@Override
	public void onClick(View v) {
			// 进入视频全屏播放
			Intent video = new Intent(activity,VideoFullActivity.class);
			video.putExtra("mediaurl", activity.activityDetails.getMediaUrl());
			activity.startActivity(video);
	}
}
