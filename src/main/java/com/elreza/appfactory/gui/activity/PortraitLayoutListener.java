/*
 * Runs after layout of the head portrait crop screen. It reads the status bar height once from the
 * window's visible frame, then gives DragImageView the screen height minus that bar and the full
 * screen width.
 */
package com.elreza.appfactory.gui.activity;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

/**
 * 裁剪界面布局完成后，取状态栏高度（只取一次），把可见屏幕的宽高交给 DragImageView，使图片铺满屏宽
 */
class PortraitLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	PortraitLayoutListener(CutHeadPortraitActivity activity, int height, int width) {
		this.activity = activity;
		this.height = height;
		this.width = width;
	}

	final CutHeadPortraitActivity activity;
	private final int height;
	private final int width;

	@Override
	public void onGlobalLayout() {
		// A statusBarHeight of 0 means not measured yet; since this callback fires on every layout
		// pass, the guard limits the work to one pass unless the frame's top is 0.
		if (activity.statusBarHeight == 0) {
			// 状态栏高度
			Rect frame = new Rect();
			activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
			activity.statusBarHeight = frame.top;
			// For example, a height of 1920 with a 75-pixel status bar gives the view 1845.
			activity.dragImageView.setScreen_H(height - activity.statusBarHeight);
			activity.dragImageView.setScreen_W(width);
		}
	}

}
