/*
 * Holds a button's label plus drawable resource ids for its normal background, its selected
 * background and a left icon. Each is read and written through plain accessors.
 */
package com.elreza.appfactory.bean;

// 按钮的文字与背景样式
public class ButtonStyleBean {

	private String text;
	private int background;// 背景 drawable
	private int selectedBackground;// 选中时的背景 drawable
	private int leftDrawable;// 左侧图标

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public int getBackground() {
		return background;
	}

	public void setBackground(int background) {
		this.background = background;
	}

	public int getSelectedBackground() {
		return selectedBackground;
	}

	public void setSelectedBackground(int selectedBackground) {
		this.selectedBackground = selectedBackground;
	}

	public int getLeftDrawable() {
		return leftDrawable;
	}

	public void setLeftDrawable(int leftDrawable) {
		this.leftDrawable = leftDrawable;
	}
}
