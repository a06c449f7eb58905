/*
 * Shows a list of images full screen, one per page, starting at a chosen index. onCreate reads the
 * start index and the image list from the launching intent, fills the current and total count
 * texts in the header, and hands the list to a pager adapter that loads pictures through the
 * shared image loader. Page changes are reported to a listener that is given this activity, and
 * onDestroy detaches that listener.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.image.loader.ImageLoader;
import com.elreza.appfactory.dto.ImageDto;
import com.elreza.appfactory.gui.adapter.BigImagePagerAdapter;
import com.elreza.appfactory.malayouhuo.R;

import java.util.ArrayList;

/**
 * 大图模式
 */
public class BigImageShowActivity extends Activity {

	// Header
	private RelativeLayout titleLayout;
	private ImageButton returnButton;
	private ViewPager pager;
	private BigImagePagerAdapter pagerAdapter;
	private ImageLoader imageLoader;
	private int position;

	// The header area
	TextView currentIndexText;

	private ArrayList<ImageDto> images;

	private TextView totalText;

	// Initialize Manager
	private Resources resources;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bigimageshow);

		// Initialize the manager
		resources = getResources();

		// Top
		titleLayout = (RelativeLayout) findViewById(R.id.bigimageshow_title);
		// The header is tinted with the colour held in the app-wide configuration, so it matches
		// the app's other screens.
		titleLayout.setBackgroundColor(APPFactoryApplication.getInstance()
				.getConfiguration().getColor());// 设置头颜色相关

		imageLoader = ImageLoader
				.getInstance(BigImageShowActivity.this.getApplicationContext());

		// Get image position
		position = this.getIntent().getIntExtra("position", 0);
		// 设置返回事件
		returnButton = (ImageButton) findViewById(R.id.bigimageshow_return);
		// 设置头部按钮的样式
		returnButton.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication
				.getInstance().getConfiguration().getTopBtn().getBackground()));
		returnButton.setOnClickListener(new BigImageReturnListener(this));

		// 设置第几张的张数
		currentIndexText = (TextView) findViewById(R.id.bigshowcru);
		// The position is zero-based but the label is one-based, so position 0 shows "1"; a
		// missing "position" extra defaults to 0.
		currentIndexText.setText(String.valueOf(position + 1));

		// Images
		images = getIntent().getParcelableArrayListExtra("list");

		// 设置总的张数
		totalText = (TextView) findViewById(R.id.bigshowtotal);
		// The list is read without a null check, so the launching intent must carry the "list"
		// extra.
		totalText.setText(String.valueOf(images.size()));

		pagerAdapter = new BigImagePagerAdapter(imageLoader, images, this
				.getLayoutInflater());

		pager = (ViewPager) findViewById(R.id.pager);
		// Set cache size to 3
		pager.setOffscreenPageLimit(3);
		// With the offscreen limit of 3, the pager keeps up to three pages alive on each side of
		// the current one.
		pager.setAdapter(pagerAdapter);
		// The adapter is set before the start page is chosen, because setCurrentItem needs pages
		// to exist. The listener is attached only afterwards, so it does not hear this first jump.
		pager.setCurrentItem(position);
		pager.setOnPageChangeListener(new PageChangeListener(this));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The listener is removed first so it no longer points at this activity before the other
		// references are dropped.
		pager.setOnPageChangeListener(null);
		pagerAdapter = null;
		images = null;
		currentIndexText = null;
		pager = null;
		pagerAdapter = null;
		imageLoader = null;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// This runs on every stop, not only before destroy, so the loader is also stopped while
		// the activity is merely hidden.
		imageLoader.stop();
	}
}
