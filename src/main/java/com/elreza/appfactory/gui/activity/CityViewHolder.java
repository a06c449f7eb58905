/*
 * Caches the alphabet header, city name and header layout views of one city list row.
 */
package com.elreza.appfactory.gui.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

final class CityViewHolder {
	TextView alphaView;
	TextView nameView;
	LinearLayout headerView;
	final CityListAdapter adapter;
	
	CityViewHolder(CityListAdapter adapter){
		this.adapter=adapter;
	}
}
