/*
 * Plays the video whose address arrives in the "mediaurl" extra, full screen and without a title
 * bar. The system MediaController provides the playback controls. Playback starts as soon as the
 * view is set up.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import com.elreza.appfactory.malayouhuo.R;

/**
 * 全屏播放视频（extra "mediaurl" 为视频地址）
 */
public class VideoFullActivity extends Activity {

	private VideoView videoView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 全屏、无标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.video_full);

		String mediaUrl = getIntent().getStringExtra("mediaurl");
		videoView = (VideoView) findViewById(R.id.video_full_view);
		// A new MediaController attached to the view shows play, pause and seek controls when the
		// video is touched.
		videoView.setMediaController(new MediaController(this));
		videoView.setVideoURI(Uri.parse(mediaUrl));
		videoView.requestFocus();
		videoView.start();
	}
}
