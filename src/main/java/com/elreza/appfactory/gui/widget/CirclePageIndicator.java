/*
 * Draws one circle per page of an attached ViewPager, filling the current page's circle in white
 * and outlining the others in light grey. setViewPager registers the indicator as the pager's page
 * change listener and reads the current page; onPageSelected then updates that page and redraws. A
 * listener set on the indicator receives every pager event forwarded, since the indicator takes
 * the pager's own listener slot.
 */
package com.elreza.appfactory.gui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 轮播图圆点指示器：每页一个圆点，当前页实心
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

	private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * 3 dp in pixels, for example 6 px at density 2; it also sets the spacing and the measured
	 * size.
	 */
	private float radius;
	private ViewPager viewPager;
	private ViewPager.OnPageChangeListener listener;
	private int currentPage;

	public CirclePageIndicator(Context context) {
		this(context, null);
	}

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		radius = 3 * density;
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setColor(Color.WHITE);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(density);
		strokePaint.setColor(Color.LTGRAY);
	}

	public void setViewPager(ViewPager view) {
		// Attaching the same pager again does nothing. A different previous pager has its listener
		// cleared so it no longer drives this view.
		if (viewPager == view) {
			return;
		}
		if (viewPager != null) {
			viewPager.setOnPageChangeListener(null);
		}
		viewPager = view;
		// Replaces any listener already on the pager; other listeners must be registered through
		// this view's setOnPageChangeListener instead.
		viewPager.setOnPageChangeListener(this);
		currentPage = viewPager.getCurrentItem();
		requestLayout();
		invalidate();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.listener = listener;
	}

	private int getPageCount() {
		// Zero when no pager or adapter is attached, so nothing is drawn. The count is read afresh
		// at each measure and draw.
		if (viewPager == null || viewPager.getAdapter() == null) {
			return 0;
		}
		return viewPager.getAdapter().getCount();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = getPageCount();
		if (count == 0) {
			return;
		}
		// Centres are 3 radii apart, leaving a gap of one radius between circles. Example: with
		// radius 6 and 3 pages, totalWidth is 18 * 2 + 12 = 48. In a 148 px wide view with no
		// padding the first centre is at 50 + 6 = 56, then 74 and 92.
		float spacing = radius * 3;
		// 圆点整体水平居中
		float totalWidth = spacing * (count - 1) + radius * 2;
		float startX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - totalWidth) / 2 + radius;
		float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
		for (int i = 0; i < count; i++) {
			float cx = startX + i * spacing;
			if (i == currentPage) {
				canvas.drawCircle(cx, cy, radius, fillPaint);
			} else {
				canvas.drawCircle(cx, cy, radius, strokePaint);
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int count = getPageCount();
		// The width is count diameters plus count - 1 gaps of one radius, plus 1 px: radius 6 and
		// 3 pages give 36 + 12 + 1 = 49. resolveSize lets the parent's spec override this.
		int desiredWidth = (int) (getPaddingLeft() + getPaddingRight() + count * radius * 2 + (count - 1) * radius + 1);
		int desiredHeight = (int) (getPaddingTop() + getPaddingBottom() + radius * 2 + 1);
		setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec), resolveSize(desiredHeight, heightMeasureSpec));
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (listener != null) {
			listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		// Only selection changes what is drawn; scroll callbacks are just forwarded.
		currentPage = position;
		invalidate();
		if (listener != null) {
			listener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (listener != null) {
			listener.onPageScrollStateChanged(state);
		}
	}
}
