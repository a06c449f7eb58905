/*
 * Plain public-field holder pairing a row's text view with region and city IDs.
 */
package com.elreza.appfactory.gui.widget;

import android.widget.TextView;

/**
 * 区域列表项（AreaListAdapter设置为每行的tag）
 */
public class AreaItemHolder {
	public TextView areaText;
	public String regionId;
	public String cityId;
}
