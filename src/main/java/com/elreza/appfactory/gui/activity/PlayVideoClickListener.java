/*
 * Starts VideoFullActivity on click with the merchant's media URL under the "mediaurl" extra;
 * merchantDto must already be loaded, since getMediaUrl is called on it directly.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;

class PlayVideoClickListener implements View.OnClickListener
{

	final MerchantIntroduceActivity	activity;

	PlayVideoClickListener(MerchantIntroduceActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		// 全视频播放
		Intent intent = new Intent(activity, VideoFullActivity.class);
		intent.putExtra("mediaurl", activity.merchantDto.getMediaUrl());
		activity.startActivity(intent);
	}
}
