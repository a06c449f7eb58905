/*
 * Lists the configuration's "more" items, or shows a centred error toast and stops when there are
 * none. Before the list is shown, items with a null or empty name are removed. Each remaining item
 * is then given a group id that the adapter receives with it. All of this is read and edited
 * through the configuration getter at each step.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.image.loader.ImageLoader;
import com.elreza.appfactory.gui.adapter.MoreListAdapter;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppUtils;

public class MoreActivity extends Activity {
	private ListView moreList;
	private ImageLoader imageLoader;
	private Resources resources;
	private Context context;
	private RelativeLayout titleBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mroe);
		resources = getResources();
		context = this;
		titleBar = (RelativeLayout) findViewById(R.id.lv_title);
		titleBar.setBackgroundColor(APPFactoryApplication.getInstance()
				.getConfiguration().getColor());
		moreList = (ListView) findViewById(R.id.more_list);
		imageLoader = ImageLoader.getInstance(getApplicationContext());

		if (APPFactoryApplication.getInstance().getConfiguration()
				.getMoreItemList() == null
				|| APPFactoryApplication.getInstance().getConfiguration()
						.getMoreItemList().size() == 0) {
			AppUtils.showCenteredToast(context, resources.getString(R.string.moreerror), Toast.LENGTH_SHORT);
			return;
		}
		
		//移除空项
		for(int i = 0; i < APPFactoryApplication.getInstance()
				.getConfiguration().getMoreItemList().size(); i++) {
			if(APPFactoryApplication.getInstance()
					.getConfiguration().getMoreItemList().get(i).getName() == null || APPFactoryApplication.getInstance()
					.getConfiguration().getMoreItemList().get(i).getName().equals("")) {
				// The post-decrement keeps i at the same index after removal, so the item that
				// moves into this slot is checked too.
				APPFactoryApplication.getInstance().getConfiguration().getMoreItemList().remove(i--);
			}
		}
		
		// The first item always gets group 1, alone.
		if (APPFactoryApplication.getInstance().getConfiguration().getMoreItemList().size() > 0) {
			APPFactoryApplication.getInstance().getConfiguration()
					.getMoreItemList().get(0).setGroupId(1);
		}

		// Walks in steps of two from index 1, giving items i and i+1 the shared group i+1. For
		// example, five items get groups 1, 2, 2, 4, 4, and four items get 1, 2, 2, 4 because the
		// last pair has no partner and the loop breaks.
		for(int i = 1; i < APPFactoryApplication.getInstance().getConfiguration()
						.getMoreItemList().size();) {
			if (i <= APPFactoryApplication.getInstance().getConfiguration()
					.getMoreItemList().size() - 1) {
				APPFactoryApplication.getInstance().getConfiguration()
						.getMoreItemList().get(i).setGroupId(i + 1);
				if ((i + 1) > APPFactoryApplication.getInstance()
						.getConfiguration().getMoreItemList().size() - 1) {
					break;
				}
				APPFactoryApplication.getInstance().getConfiguration()
						.getMoreItemList().get(i + 1).setGroupId(i + 1);
			} else {
				break;
			}
			i += 2;
		}
		
		moreList.setAdapter(new MoreListAdapter(this,
				APPFactoryApplication.getInstance().getConfiguration()
						.getMoreItemList(), imageLoader));
		moreList.setOnItemClickListener(new MoreItemClickListener(this));
	}

}
