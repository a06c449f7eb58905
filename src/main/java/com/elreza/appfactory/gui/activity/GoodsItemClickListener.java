/*
 * Opens GoodDetailActivity for a tapped goods row, passing the goods id and type 2.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppUtils;

class GoodsItemClickListener implements AdapterView.OnItemClickListener {
	final GoodsActivity activity;

	GoodsItemClickListener(GoodsActivity goodsActivity) {
		this.activity = goodsActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// Positions 0 and 1 are not goods rows. Position 2 maps to index 0 and position size+1 to
		// the last item, so taps outside that range do nothing.
		if (position > 1 && position <= activity.goodsList.size() + 1) {

			int newPosition = position - 2;

			try {
				// Detail opens only if the class named by the wxpackagename string resource can be
				// loaded; otherwise, or if the resource is missing, the wxerror text is toasted.
				Class.forName(activity.resources.getString(R.string.wxpackagename));
				Intent intent = new Intent(activity, GoodDetailActivity.class);
				intent.putExtra("goodsOrActivityId", activity.goodsList.get(newPosition).getGoodsid());
				intent.putExtra("type", 2);
				activity.startActivity(intent);
			} catch (ClassNotFoundException e) {

				AppUtils.showCenteredToast(activity.context, activity.resources.getString(R.string.wxerror), Toast.LENGTH_SHORT);

				e.printStackTrace();
			} catch (Resources.NotFoundException e) {

				AppUtils.showCenteredToast(activity.context, activity.resources.getString(R.string.wxerror), Toast.LENGTH_SHORT);

				e.printStackTrace();
			}
		}

	}
}
