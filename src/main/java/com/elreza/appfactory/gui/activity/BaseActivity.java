/*
 * Base activity that records the display size in static fields each time a subclass is created, so
 * any screen can read it.
 */
package com.elreza.appfactory.gui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;

/**
 * 页面基类：记录屏幕宽高，以及宫格首页算出的每一格的宽高（供宫格适配器读取）
 */
public class BaseActivity extends FragmentActivity {

	/** 屏幕宽度（像素） */
	public static int screenWidth;

	/** 屏幕高度（像素） */
	public static int screenHeight;

	/** 宫格每一项的宽度（像素） */
	public static int itemWidth;

	/** 宫格每一项的高度（像素） */
	public static int itemHeight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Width and height are in pixels from the default display and are overwritten by every
		// activity extending this class when it is created.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
	}
}
