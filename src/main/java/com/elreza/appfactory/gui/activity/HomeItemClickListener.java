/*
 * Starts the screen registered for a tapped home grid cell. The same position picks the target
 * class from targetModels and the title from titles, so the two lists must stay aligned.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class HomeItemClickListener implements AdapterView.OnItemClickListener {
	final HomeGridViewActivity activity;

	HomeItemClickListener(HomeGridViewActivity hgvActivity) {
		this.activity = hgvActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		Intent intent = new Intent(activity.self, activity.targetModels.get(position));
		intent.putExtra("title", activity.titles.get(position));
		activity.startActivity(intent);
	}
}
