/*
 * Opens SubbranchDetailsActivity for the tapped branch row, passing that branch's id as
 * "subbranchID".
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;


class SubbranchItemClickListener implements OnItemClickListener {
	final SubbranchActivity activity;

	SubbranchItemClickListener(SubbranchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Rows 0 and 1 are not branches, so row p maps to index p - 2. With 3 branches only rows 2
		// to 4 open details, and row 4 gives index 2.
		if (position > 1 && position <= activity.branch.getBranchs().size() + 1) {
			Intent intent = new Intent(activity, SubbranchDetailsActivity.class);
			intent.putExtra("subbranchID", activity.branch.getBranchs().get(position - 2).getId());
			activity.startActivity(intent);
		}
	}
}
