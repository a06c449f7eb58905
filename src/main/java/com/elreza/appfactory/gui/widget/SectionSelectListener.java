/*
 * One-method callback interface that receives the selected section as a string.
 */
package com.elreza.appfactory.gui.widget;

/**
 * 字母导航栏选择回调：手指按下、移动时传入所触字母，抬起时传入null
 */
public interface SectionSelectListener {

	public void onSectionSelected(String section);
}
