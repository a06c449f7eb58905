// 替身：高德地图旧版 SDK 的 MapView 及其 LayoutParams。
// 替身不下载也不画地图瓦片：它保存中心点、缩放级别、覆盖层和内置缩放开关这些状态，按墨卡托投影把经纬度换成
// 屏幕坐标，用来摆放挂在地图上的子视图（如弹出框）、绘制覆盖层，并把点击分发给覆盖层。
package com.amap.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.amap.mapapi.core.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class MapView extends ViewGroup {

	static final int MIN_ZOOM = 3;
	static final int MAX_ZOOM = 18;
	private static final int TILE_SIZE = 256;

	int zoom = 12;
	GeoPoint center = new GeoPoint(0, 0);
	private boolean builtInZoomControls;
	private final MapController controller = new MapController(this);
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private float downX;
	private float downY;

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MapController getController() {
		return controller;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	/**
	 * Only stores the flag, which nothing in this class reads, so no zoom buttons appear as they
	 * do on the SDK's MapView.
	 */
	public void setBuiltInZoomControls(boolean on) {
		builtInZoomControls = on;
	}

	// 经纬度 -> 本视图内的像素坐标（以中心点为视图中心）
	Point toPixels(GeoPoint point) {
		double scale = TILE_SIZE * Math.pow(2, zoom);
		int x = (int) Math.round(getWidth() / 2.0
				+ (worldX(point) - worldX(center)) * scale);
		int y = (int) Math.round(getHeight() / 2.0
				+ (worldY(point) - worldY(center)) * scale);
		return new Point(x, y);
	}

	// 本视图内的像素坐标 -> 经纬度
	GeoPoint fromPixels(int x, int y) {
		double scale = TILE_SIZE * Math.pow(2, zoom);
		double wx = worldX(center) + (x - getWidth() / 2.0) / scale;
		double wy = worldY(center) + (y - getHeight() / 2.0) / scale;
		double lng = wx * 360.0 - 180.0;
		double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy))));
		return new GeoPoint((int) (lat * 1E6), (int) (lng * 1E6));
	}

	// 墨卡托投影下 0..1 的横坐标
	private static double worldX(GeoPoint p) {
		return (p.getLongitudeE6() / 1E6 + 180.0) / 360.0;
	}

	// 墨卡托投影下 0..1 的纵坐标
	private static double worldY(GeoPoint p) {
		double lat = Math.toRadians(p.getLatitudeE6() / 1E6);
		return (1 - Math.log(Math.tan(lat) + 1 / Math.cos(lat)) / Math.PI) / 2;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == View.GONE) {
				continue;
			}
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			int x = lp.x;
			int y = lp.y;
			if (lp.point != null) {
				Point p = toPixels(lp.point);
				x += p.x;
				y += p.y;
			}
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			int horizontal = lp.alignment & Gravity.HORIZONTAL_GRAVITY_MASK;
			int vertical = lp.alignment & Gravity.VERTICAL_GRAVITY_MASK;
			if (horizontal == Gravity.CENTER_HORIZONTAL) {
				x -= w / 2;
			} else if (horizontal == Gravity.RIGHT) {
				x -= w;
			}
			if (vertical == Gravity.CENTER_VERTICAL) {
				y -= h / 2;
			} else if (vertical == Gravity.BOTTOM) {
				y -= h;
			}
			child.layout(x, y, x + w, y + h);
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		for (Overlay overlay : overlays) {
			overlay.draw(canvas, this, false);
		}
		super.dispatchDraw(canvas);
	}

	// 轻点（按下与抬起几乎在同一处）交给覆盖层，后加的覆盖层先处理
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only taps are handled: a drag or pinch changes neither center nor zoom, whereas the
		// SDK's MapView pans and zooms with the finger.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			return true;
		case MotionEvent.ACTION_UP:
			int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
			if (Math.abs(event.getX() - downX) <= slop
					&& Math.abs(event.getY() - downY) <= slop) {
				GeoPoint point = fromPixels((int) event.getX(), (int) event.getY());
				for (int i = overlays.size() - 1; i >= 0; i--) {
					if (overlays.get(i).onTap(point, this)) {
						invalidate();
						return true;
					}
				}
			}
			return true;
		default:
			return true;
		}
	}

	/**
	 * 挂在地图上的子视图的位置：point 不为空时，x/y 是相对该点屏幕位置的偏移；alignment 是对齐方式
	 * （Gravity 的组合，81 即底边居中）。
	 */
	public static class LayoutParams extends ViewGroup.LayoutParams {

		public GeoPoint point;
		public int x;
		public int y;
		public int alignment;

		public LayoutParams(int width, int height, GeoPoint point, int alignment) {
			super(width, height);
			this.point = point;
			this.alignment = alignment;
		}
	}
}
