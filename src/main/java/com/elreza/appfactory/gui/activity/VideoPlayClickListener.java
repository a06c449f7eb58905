/*
 * On click, opens VideoFullActivity with the current goods item's media URL under the "mediaurl"
 * extra; the URL is read at click time from goodsDetails.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class VideoPlayClickListener implements OnClickListener{

	final GoodDetailActivity activity;
	

	VideoPlayClickListener(GoodDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent videoPlayerIntent = new Intent(activity, VideoFullActivity.class);
		videoPlayerIntent.putExtra("mediaurl",
				activity.goodsDetails.getMediaUrl());
		activity.startActivity(videoPlayerIntent);
	}

}
