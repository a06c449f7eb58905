/*
 * Downloads one tab icon off the UI thread and sets it on the matching tab of MainActivity's
 * TabHost. loadTabIcon stores the tab index in tabIndex for setTabIcon to read on the UI thread,
 * and a null bitmap leaves the tab unchanged.
 */
package com.elreza.appfactory.gui.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppUtils;

import java.util.List;

class TabIconLoadTask extends AsyncTask<List<String>, Void, Bitmap>
{

	final MainActivity	activity;
	String	tabIndex;

	TabIconLoadTask(MainActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * params[0] must hold the tab index as a decimal string at position 0 and the image URL at
	 * position 1. For example, a list of "2" and a URL targets the third tab.
	 */
	protected Bitmap loadTabIcon(List<String>... params)
	{
		tabIndex = params[0].get(0);
		return AppUtils.downloadBitmap(params[0].get(1));
	}

	protected void setTabIcon(Bitmap result)
	{
		super.onPostExecute(result);
		if (result != null)
		{
			View childTabViewAt = activity.tabHost.getTabWidget().getChildTabViewAt(
					Integer.parseInt(tabIndex));
			ImageView iv = (ImageView) childTabViewAt.findViewById(R.id.imageview);
			iv.setImageBitmap(result);
		}
	}

	@Override
	protected Bitmap doInBackground(List<String>... params)
	{
		return loadTabIcon(params);
	}

	@Override
	protected void onPostExecute(Bitmap result)
	{
		setTabIcon(result);
	}

}
