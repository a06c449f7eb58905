package com.elreza.appfactory.gui.widget;

/**
 * 区域选择回调
 */
public interface AreaSelectListener {

	/**
	 * @param cityId 城市id
	 * @param areaId 区域id
	 * @param text 显示的文字
	 */
	public void onAreaSelected(String cityId, String areaId, String text);
}
