/*
 * Answers pointer-indexed x and y queries by forwarding the index to the wrapped MotionEvent's
 * getX and getY.
 */
package com.elreza.appfactory.gui.widget;

import android.view.MotionEvent;

public class PointerEventWrapper extends MotionEventWrapper {

	protected PointerEventWrapper(MotionEvent motionEvent) {
		super(motionEvent);
	}

	@Override
	public float getPointerX(int i) {
		return event.getX(i);
	}

	@Override
	public float getPointerY(int i) {
		return event.getY(i);
	}

}
