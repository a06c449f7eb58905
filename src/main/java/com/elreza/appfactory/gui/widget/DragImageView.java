/*
 * Lets the user pan an image with one finger and pinch-zoom with two by editing an image matrix.
 * fitImage sets the starting matrix once both the screen size and the bitmap size are known. Touch
 * handling copies the matrix into savedMatrix at the start of a gesture and rebuilds the live
 * matrix from that copy on each move, so every move applies relative to the gesture start rather
 * than the last event.
 */
package com.elreza.appfactory.gui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * 可拖动、双指缩放的图片（裁剪头像用）
 */
public class DragImageView extends ImageView {

	// 可见屏幕的宽高
	private int screen_W, screen_H;
	/**
	 * Set only by setImageBitmap, so images given through other setters are not fitted.
	 */
	private int bitmap_W, bitmap_H;

	private final Matrix matrix = new Matrix();
	private final Matrix savedMatrix = new Matrix();
	private final float[] values = new float[9];

	// 铺满屏幕宽度时的缩放比例，缩放限制在其1/2到3倍之间
	private float fitScale = 1f;

	/**
	 * Touch state: DRAG after the first finger goes down, ZOOM once a second finger lands more
	 * than 10 px away, NONE after any finger lifts.
	 */
	private static final int NONE = 0;
	private static final int DRAG = 1;
	private static final int ZOOM = 2;
	private int mode = NONE;

	// 触摸起点
	private float start_x, start_y;
	// 两触点中点
	private float mid_x, mid_y;
	// 两触点距离
	private float beforeLength;

	public DragImageView(Context context) {
		super(context);
		setScaleType(ScaleType.MATRIX);
	}

	public DragImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
	}

	public void setScreen_W(int screen_W) {
		this.screen_W = screen_W;
		// Each setter retries fitImage, so the screen size and the bitmap can be supplied in any
		// order.
		fitImage();
	}

	public void setScreen_H(int screen_H) {
		this.screen_H = screen_H;
		fitImage();
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		if (bm != null) {
			bitmap_W = bm.getWidth();
			bitmap_H = bm.getHeight();
			fitImage();
		}
	}

	/**
	 * 图片宽度铺满屏幕，垂直居中
	 */
	private void fitImage() {
		if (screen_W <= 0 || screen_H <= 0 || bitmap_W <= 0 || bitmap_H <= 0) {
			return;
		}
		// Example: a 1080 by 1920 screen and a 540 by 720 bitmap give fitScale 2, a scaled height
		// of 1440 and a vertical offset of (1920 - 1440) / 2 = 240.
		fitScale = (float) screen_W / bitmap_W;
		matrix.setScale(fitScale, fitScale);
		matrix.postTranslate(0, (screen_H - bitmap_H * fitScale) / 2);
		setImageMatrix(matrix);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		MotionEventWrapper wrapper = MotionEventWrapper.wrap(event);
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			savedMatrix.set(matrix);
			start_x = event.getX();
			start_y = event.getY();
			mode = DRAG;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			if (event.getPointerCount() >= 2) {
				// Pinches closer than 10 px are ignored, which also keeps a near-zero beforeLength
				// out of the later division.
				beforeLength = getDistance(wrapper);
				if (beforeLength > 10f) {
					savedMatrix.set(matrix);
					// Zoom is centred on the midpoint captured here, which is kept for the whole
					// pinch.
					mid_x = (wrapper.getPointerX(0) + wrapper.getPointerX(1)) / 2;
					mid_y = (wrapper.getPointerY(0) + wrapper.getPointerY(1)) / 2;
					mode = ZOOM;
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (mode == DRAG) {
				matrix.set(savedMatrix);
				matrix.postTranslate(event.getX() - start_x, event.getY() - start_y);
			} else if (mode == ZOOM && event.getPointerCount() >= 2) {
				float afterLength = getDistance(wrapper);
				if (afterLength > 10f) {
					savedMatrix.getValues(values);
					// MSCALE_X equals the current scale because the matrix only receives scale and
					// translate operations.
					float savedScale = values[Matrix.MSCALE_X];
					// The scale is relative to the gesture start and is clamped so the total stays
					// between fitScale / 2 and fitScale * 3. With fitScale 2, a saved scale of 4
					// and a pinch ratio of 2, the total would reach 8, so scale becomes 6 / 4 =
					// 1.5.
					float scale = afterLength / beforeLength;
					// 限制缩放范围
					if (savedScale * scale > fitScale * 3) {
						scale = fitScale * 3 / savedScale;
					} else if (savedScale * scale < fitScale / 2) {
						scale = fitScale / 2 / savedScale;
					}
					matrix.set(savedMatrix);
					matrix.postScale(scale, scale, mid_x, mid_y);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			// Lifting any finger ends the gesture; a finger still down does not drag until a new
			// ACTION_DOWN.
			mode = NONE;
			break;
		}
		// The matrix is reapplied on every event, and true is returned so the view keeps receiving
		// the rest of the gesture.
		setImageMatrix(matrix);
		return true;
	}

	private float getDistance(MotionEventWrapper wrapper) {
		float x = wrapper.getPointerX(0) - wrapper.getPointerX(1);
		float y = wrapper.getPointerY(0) - wrapper.getPointerY(1);
		return (float) Math.sqrt(x * x + y * y);
	}
}
