/*
 * Draws the 27 index entries, "#" and A to Z, stacked evenly down the view and turns touches into
 * letter picks. Pressing or dragging highlights the letter under the finger, dims the background
 * and reports each new letter to the SectionSelectListener; lifting or cancelling clears the
 * highlight and reports null. choose and showBackground carry state from touch handling to
 * drawing.
 */
package com.elreza.appfactory.gui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 城市列表右侧的字母导航栏
 */
public class LetterListView extends View {

	private SectionSelectListener listener;
	private final String[] letters = { "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
			"O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };
	// 当前触摸的字母
	private int choose = -1;
	/**
	 * One Paint is reused for every letter and reset after each, so the highlight colour and bold
	 * text do not carry over to the next letter.
	 */
	private final Paint paint = new Paint();
	private boolean showBackground = false;

	public LetterListView(Context context) {
		super(context);
	}

	public LetterListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LetterListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnTouchingLetterChangedListener(SectionSelectListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (showBackground) {
			canvas.drawColor(Color.parseColor("#40000000"));
		}
		int height = getHeight();
		int width = getWidth();
		// Integer slot height, for example 540 px / 27 = 20 px per letter.
		int singleHeight = height / letters.length;
		float density = getResources().getDisplayMetrics().density;
		for (int i = 0; i < letters.length; i++) {
			paint.setColor(Color.parseColor("#515151"));
			paint.setTextSize(12 * density);
			paint.setAntiAlias(true);
			if (i == choose) {
				paint.setColor(Color.parseColor("#3399ff"));
				paint.setFakeBoldText(true);
			}
			float xPos = width / 2 - paint.measureText(letters[i]) / 2;
			// Each baseline sits at the bottom of its slot: the letter at index 3 in 20 px slots
			// is drawn at y = 80.
			float yPos = singleHeight * i + singleHeight;
			canvas.drawText(letters[i], xPos, yPos, paint);
			paint.reset();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		final float y = event.getY();
		final int oldChoose = choose;
		// Maps the touch height to a slot: y = 100 on a 540 px view gives (int)(100 / 540 * 27) =
		// 5, which is "E". Touches at or below the bottom give 27 or more and are skipped by the
		// range check.
		final int index = (int) (y / getHeight() * letters.length);

		switch (action) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			showBackground = true;
			// choose changes only when the letter differs, a listener exists and the index is in
			// range, so dragging within one slot sends a single callback.
			if (oldChoose != index && listener != null) {
				if (index >= 0 && index < letters.length) {
					listener.onSectionSelected(letters[index]);
					choose = index;
				}
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			showBackground = false;
			choose = -1;
			// 抬起时通知隐藏提示
			if (listener != null) {
				listener.onSectionSelected(null);
			}
			invalidate();
			break;
		}
		// Always consuming the event keeps the whole gesture, including MOVE and UP, coming to
		// this view.
		return true;
	}
}
