/*
 * Opens BigImageShowActivity from the tapped carousel page, passing the page's position and the
 * full image list under the same keys the fragment's arguments use.
 */
package com.elreza.appfactory.gui.fragment;

import android.content.Intent;
import android.view.View;

import com.elreza.appfactory.gui.activity.BigImageShowActivity;

/**
 * 点击轮播图片，打开大图模式（从当前这张开始）
 */
class ImageClickListener implements View.OnClickListener {

	final ImageFragment fragment;

	ImageClickListener(ImageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), BigImageShowActivity.class);
		// Reads fields that the fragment fills in onCreate, which has already run by the time its
		// view can be clicked.
		intent.putExtra("position", fragment.position);
		intent.putParcelableArrayListExtra("list", fragment.images);
		fragment.startActivity(intent);
	}
}
