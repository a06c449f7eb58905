/*
 * Shows advertisement images in a swipeable pager with a circle indicator, then moves on to the
 * first city choice screen. The image names come from a string array resource and are turned into
 * drawable ids through reflection on the public int fields of DrawableIds. The pager adapter, the
 * indicator's page listener, the gesture detector and the touch listener are each given this
 * activity. openFirstCityChoice starts FirstCityChoiceActivity with a custom transition and
 * finishes this screen.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.drawable.DrawableIds;
import com.elreza.appfactory.gui.pager.AdPagerAdapter;
import com.elreza.appfactory.gui.widget.CirclePageIndicator;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppUtils;
import com.elreza.appfactory.util.Logger;

import java.lang.reflect.Field;

/**
 * advertisement activity,show advertisement
 * 
 * 
 */
public class AdvertisementActivity extends FragmentActivity {

	private AdPagerAdapter pagerAdapter;
	private ViewPager viewPager;
	private CirclePageIndicator indicator;

	// image resids
	int[] imageResIds;
	private Resources resources;
	private Context context;
	GestureDetector gestureDetector = null;
	/**
	 * Starts at -1 and is set to 0 only when there is exactly one image.
	 */
	int pageIndex = -1;

	/**
	 * open city choice and finish
	 */
	final void openFirstCityChoice() {
		startActivity(new Intent(AdvertisementActivity.this, FirstCityChoiceActivity.class));
		overridePendingTransition(R.anim.already_enter_translate, R.anim.already_exit_translate);
		finish();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.log("devtester", "===::AdvertisementActivity::===");
		setContentView(R.layout.advertisement);
		resources = getResources();
		context = this;
		final String[] imageNames = resources.getStringArray(R.array.advertisementimagenames);
		// With no image names configured, control goes straight to city choice.
		if (imageNames == null || imageNames.length == 0) {
			// no advertisement images ,go into application.
			openFirstCityChoice();
		}
		imageResIds = new int[imageNames.length];
		for (int i = 0; i < imageNames.length; i++) {
			try {
				// look up the drawable id by its field name
				final Field field = DrawableIds.class.getField(imageNames[i]);
				final int resourceId = field.getInt(field.getName());
				imageResIds[i] = resourceId;
			} catch (final Exception e) {
				Logger.log("ERROR", "PICTURE NOT　FOUND！");
				AppUtils.showCenteredToast(context, resources.getString(R.string.nosuchadimage) + "  " + imageNames[i], Toast.LENGTH_SHORT);
			}
		}

		pagerAdapter = new AdPagerAdapter(getSupportFragmentManager(), imageResIds);
		viewPager = (ViewPager) findViewById(R.id.pager);
		viewPager.setAdapter(pagerAdapter);
		indicator = (CirclePageIndicator) findViewById(R.id.indicator);
		// A single page has nothing to indicate, so the indicator is hidden and the index is fixed
		// at 0.
		if (imageResIds.length == 1) {
			indicator.setVisibility(View.GONE);
			pageIndex = 0;
		}
		indicator.setViewPager(viewPager);
		indicator.setOnPageChangeListener(new AdvertisementPageListener(this));
		// Stored in a package-visible field rather than a local variable.
		gestureDetector = new GestureDetector(this, new AdvertisementGestureListener(this));
		viewPager.setOnTouchListener(new AdvertisementTouchListener(this));

	}
}
