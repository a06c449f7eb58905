// 替身：外部图片加载库的 CachedBitmapDrawable（相当于 BitmapFun 的 RecyclingBitmapDrawable）。
package com.image.loader;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public class CachedBitmapDrawable extends BitmapDrawable {

	/**
	 * No reference counting or recycling is done here, unlike BitmapFun's RecyclingBitmapDrawable,
	 * which recycles its bitmap once it is neither cached nor displayed.
	 */
	public CachedBitmapDrawable(Resources res, Bitmap bitmap) {
		super(res, bitmap);
	}
}
