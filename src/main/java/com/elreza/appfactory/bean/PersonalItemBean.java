/*
 * One row of the personal-centre list: an image resource id, a label, and the intent to start when
 * the row is chosen.
 */
package com.elreza.appfactory.bean;

import android.content.Intent;

// 个人中心列表中的一项
public class PersonalItemBean {

	/**
	 * Resource id of the row's image.
	 */
	private int imageId;
	private String name;
	private Intent intent;// 点击后打开的界面

	public int getImageId() {
		return imageId;
	}

	public void setImageId(int imageId) {
		this.imageId = imageId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Intent getIntent() {
		return intent;
	}

	public void setIntent(Intent intent) {
		this.intent = intent;
	}
}
