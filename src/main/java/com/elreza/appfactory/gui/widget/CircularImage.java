/*
 * Draws its drawable clipped to a circle centred in the view, in place of the normal image
 * rendering.
 */
package com.elreza.appfactory.gui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像
 */
public class CircularImage extends ImageView {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CircularImage(Context context) {
		super(context);
	}

	public CircularImage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircularImage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable drawable = getDrawable();
		int width = getWidth();
		int height = getHeight();
		// Nothing is drawn without a drawable or before the view has a size, since a bitmap cannot
		// be created with a zero dimension.
		if (drawable == null || width == 0 || height == 0) {
			return;
		}
		// 先把图片画到同尺寸的位图上，再以圆形画出
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// A new ARGB_8888 bitmap of 4 bytes per pixel is allocated on every draw, for example
		// 320,000 bytes for a 200 by 400 view.
		Canvas bitmapCanvas = new Canvas(bitmap);
		// The drawable is stretched to the full view size, ignoring its aspect ratio and the scale
		// type, because super.onDraw is not called.
		drawable.setBounds(0, 0, width, height);
		drawable.draw(bitmapCanvas);
		paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		// The radius is half the shorter side: a 200 by 100 view draws a circle of radius 50 at
		// (100, 50), showing only the middle of the bitmap. The shader is cleared afterwards so
		// the paint keeps no reference to the bitmap.
		canvas.drawCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, paint);
		paint.setShader(null);
	}
}
