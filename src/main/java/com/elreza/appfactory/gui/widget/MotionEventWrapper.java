/*
 * Abstracts reading pointer coordinates by index from a MotionEvent; wrap always returns a
 * PointerEventWrapper around the given event.
 */
package com.elreza.appfactory.gui.widget;

import android.view.MotionEvent;

/**
 * 触摸事件包装，按序号取各触点坐标
 */
public abstract class MotionEventWrapper {

	protected MotionEvent event;

	protected MotionEventWrapper(MotionEvent motionEvent) {
		this.event = motionEvent;
	}

	public static MotionEventWrapper wrap(MotionEvent motionEvent) {
		return new PointerEventWrapper(motionEvent);
	}

	public abstract float getPointerX(int i);

	public abstract float getPointerY(int i);
}
