package com.elreza.appfactory.gui.widget;

/**
 * 图片来源选择回调
 */
public interface PictureChoiceListener {

	/**
	 * 选择拍照
	 */
	public void onCameraSelected();

	/**
	 * 选择相册
	 */
	public void onGallerySelected();
}
