/*
 * Builds the home screen as one grid of entries: tab bar entries first, then "more" items,
 * arranged according to the configured style id "4", "5" or "6". Any other style, or any exception
 * while reading the configuration, shows a toast and finishes the activity before views are built.
 * When the network is up, onCreate starts a client update task. Otherwise it registers a
 * connectivity receiver, which onDestroy tries to unregister. The top bar shows a city button
 * backed by CityListLoader, and a city picked elsewhere comes back through onActivityResult.
 * Pressing back twice within one second closes the screen.
 */
package com.elreza.appfactory.gui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.image.loader.ImageLoader;
import com.elreza.appfactory.dto.CityDto;
import com.elreza.appfactory.dto.RequestCityListDto;
import com.elreza.appfactory.gui.adapter.GridAdapter;
import com.elreza.appfactory.gui.widget.MyGridView;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppHelper;
import com.elreza.appfactory.util.AppUtils;
import com.elreza.appfactory.util.CityListLoader;

import java.util.ArrayList;

public class HomeGridViewActivity extends BaseActivity {

	private LayoutInflater inflater;

	Resources resources;

	Context context;

	private RelativeLayout topLayout;

	private GridAdapter gridAdapter;

	private String styleId;
	private LinearLayout gridContainer;

	Context self = this;
	
	/**
	 * Created for every instance, but registered in onCreate only when no network is available at
	 * startup.
	 */
	BroadcastReceiver networkReceiver = new NetworkChangeReceiver(this);
	

	/**
	 * 初始化
	 */
	private void initViews() {
		resources = getResources();

		topLayout = (RelativeLayout) findViewById(R.id.top_title);
		topLayout.setBackgroundColor(APPFactoryApplication.getInstance()
				.getConfiguration().getColor());
		// An alpha of 180 out of 255 makes the title bar background partly transparent.
		topLayout.getBackground().setAlpha(180);
	
		currentCity = AppHelper.getChoiceCity(this);

		cityButton = (Button) findViewById(R.id.city);
		if (currentCity != null) {
			cityButton.setText(currentCity.getName());
		}

		boolean isSingle = AppHelper.getBooleanPref(this, "isSingle", true);
		if (isSingle) {
			cityButton.setEnabled(false);
		} else {
			cityButton.setEnabled(true);

			// 设置图标
			Drawable drawable = getResources().getDrawable(R.drawable.pull);
			// 这一步必须要做,否则不会显示.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			cityButton.setCompoundDrawables(null, null, drawable, null);
			
			cityButton.setBackgroundDrawable(resources
					.getDrawable(APPFactoryApplication.getInstance()
							.getConfiguration().getTopBtn().getBackground()));
		}
		cityButton.setOnClickListener(new HomeCityClickListener(this));
		
		
		inflater = LayoutInflater.from(self);
		
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(APPFactoryApplication.getInstance()
				.getConfiguration().getBrandname());
		gridContainer = (LinearLayout) findViewById(R.id.gv_layout);
		gridView = inflater.inflate(R.layout.home_gridview, null);
		gridWidget = (MyGridView) gridView
				.findViewById(R.id.gridview);
	
		// Style "4" turns off the red-point marker in the grid items.
		boolean hasRedpoint = true;
		if (styleId.equals("4")) {
			hasRedpoint = false;
		}
		// titles, icons and iconUrls are parallel lists, and the adapter reads the same index from
		// each one for an entry.
		gridAdapter = new GridAdapter(self, titles, icons,
				iconUrls, hasRedpoint, imageLoader);

		gridWidget.setAdapter(gridAdapter);
		gridWidget.setOnItemClickListener(new HomeItemClickListener(this));

		// One column, held in the left half of the screen by a right margin of two side margins
		// plus half the screen width. With 3 px per dp and a 1080 px width, sideMargin is 45 and
		// itemWidth is 540 - 135 = 405.
		if ("4".equals(styleId)) {
			gridWidget.setNumColumns(1);
			gridWidget.setVerticalSpacing(AppUtils.dpToPx(5.0F));
			int sideMargin = AppUtils
					.dpToPx(15.0F);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(0, AppUtils.dpToPx(42.0F), sideMargin * 2 + screenWidth / 2,
					AppUtils.dpToPx(30.0F));

			itemHeight = AppUtils
					.dpToPx(40.0F);
			itemWidth = screenWidth /2 - sideMargin*3;
			gridView.setLayoutParams(params);
		}
		// Two columns with square items. With 3 px per dp and a 1080 px width, (540 - 45) / 2 - 10
		// gives 247 - 10 = 237 px for each side, using integer division.
		if ("5".equals(styleId)) {
			gridWidget.setNumColumns(2);
			gridWidget.setVerticalSpacing(AppUtils.dpToPx(5.0F));
			int sideMargin = AppUtils
					.dpToPx(15.0F);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(0, AppUtils.dpToPx(42.0F), screenWidth / 2 - sideMargin,
					AppUtils.dpToPx(30.0F));

			itemWidth = (screenWidth / 2 - sideMargin) / 2 - 10;
			itemHeight = itemWidth;
			gridView.setLayoutParams(params);
		}

		// Three square columns, starting one third of the way down the screen. With 3 px per dp
		// and a 1080 px width, (1080 - 2 * (90 + 54)) / 3 - 1 = 263 px.
		if ("6".equals(styleId)) {
			gridWidget.setNumColumns(3);

			gridWidget.setVerticalSpacing(AppUtils.dpToPx(2.0F));
			int sideMargin = AppUtils
					.dpToPx(30.0F);

			int marginWithGap = AppUtils
					.dpToPx(18.0F);

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(sideMargin, screenHeight / 3, sideMargin, 0);

			itemWidth = (screenWidth - 2 * (sideMargin + marginWithGap)) / 3 - 1;
			itemHeight = itemWidth;
			gridView.setLayoutParams(params);
		}
		// The layout params are set inside the style branches before the grid is attached.
		gridContainer.addView(gridView);

		RequestCityListDto requestDto = new RequestCityListDto();
		requestDto.setMerchantid(resources.getString(R.string.merchantid));
		requestDto.setPid(resources.getString(R.string.pid));

		// The loader receives the current city and the button, so it can update the button when
		// the city list arrives.
		cityLoader = new CityListLoader(getApplicationContext(), resources,
				currentCity, cityButton, this);
		cityLoader.load(requestDto);

	}

	private CityListLoader cityLoader;

	private Button cityButton;

	private TextView titleView;

	private View gridView;

	private MyGridView gridWidget;

	private long lastBackPressTime = 0;

	/**
	 * 主页android手机返回按键退出提示
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				// 当距离上次按返回键超过1秒时
				if ((System.currentTimeMillis() - lastBackPressTime) > 1000) {
					AppUtils
							.showCenteredToast(
									context,
									resources.getString(R.string.exitprompt),
									Toast.LENGTH_SHORT);

					lastBackPressTime = System.currentTimeMillis();
				} else {
					finish();
				}
			}
		}
		// Returns true for every back key event, both down and up, so the default back handling
		// never runs; other keys go to the superclass.
		return event.getKeyCode() == KeyEvent.KEYCODE_BACK || super.dispatchKeyEvent(event);
	}

	CityDto selectedCity;

	private CityDto currentCity;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			CityDto change = (CityDto) data.getSerializableExtra("choiceCity");
			if (currentCity == null || !change.getId().equals(currentCity.getId())) {
				cityButton.setText(change.getName());
				currentCity = change;
			}
		}
	}

	/**
	 * These four lists are index-aligned, with one entry per grid item, in the same order they are
	 * filled in onCreate.
	 */
	ArrayList<String> titles = new ArrayList<String>();
	private ArrayList<Integer> icons = new ArrayList<Integer>();
	private ArrayList<String> iconUrls = new ArrayList<String>();
	ArrayList<Class<?>> targetModels = new ArrayList<Class<?>>();

	private ImageLoader imageLoader;

	boolean updatePrompted = false;

	/**
	 * Starts an update check when the network is available, and otherwise waits for connectivity
	 * changes through the receiver. Then it loads the style and entries; returning early after
	 * finish() skips initViews entirely.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_grid);
		context = this;
		

		if (AppUtils.isNetworkAvailable(context)) {
			GridClientUpdateTask gridClientUpdateTask = new GridClientUpdateTask(
					this);
			gridClientUpdateTask.execute();
		} else {
			IntentFilter filter = new IntentFilter();
			filter.addAction(android.net.ConnectivityManager.CONNECTIVITY_ACTION);
			this.registerReceiver(this.networkReceiver, filter);
		}

		imageLoader = ImageLoader.getInstance(HomeGridViewActivity.this
				.getApplicationContext());
		
		try {
			styleId = APPFactoryApplication.getInstance().getConfiguration()
					.getStyle().getName();
			// Only styles "4", "5" and "6" have a grid layout in initViews.
			if (!styleId.equals("4") && !styleId.equals("5")
					&& !styleId.equals("6")) {
				AppUtils
						.showCenteredToast(
								context,
								"数据异常，请重新开启客户端\t！",
								Toast.LENGTH_SHORT);
				this.finish();
				return;
			}
			// Tab bar entries are added first and "more" items after them, which sets their order
			// in the grid.
			for(int i = 0;i<APPFactoryApplication.getInstance().getConfiguration().getTabBar().size();i++) {
				titles.add(APPFactoryApplication.getInstance().getConfiguration().getTabBar().get(i).getName());
				icons.add(APPFactoryApplication.getInstance().getConfiguration().getTabBar().get(i).getIcon());
				iconUrls.add(APPFactoryApplication.getInstance().getConfiguration().getTabBar().get(i).getIconUrl());
				targetModels.add(APPFactoryApplication.getInstance().getConfiguration().getTabBar().get(i).getTargetModel());
			}
			for(int i = 0;i<APPFactoryApplication.getInstance().getConfiguration().getMoreItemList().size();i++) {
				titles.add(APPFactoryApplication.getInstance().getConfiguration().getMoreItemList().get(i).getName());
				icons.add(APPFactoryApplication.getInstance().getConfiguration().getMoreItemList().get(i).getIcon());
				iconUrls.add(APPFactoryApplication.getInstance().getConfiguration().getMoreItemList().get(i).getIconUrl());
				targetModels.add(APPFactoryApplication.getInstance().getConfiguration().getMoreItemList().get(i).getTargetModel());
			}
		} catch (Exception e) {
			AppUtils
			.showCenteredToast(
					context,
					"数据异常，请重新开启客户端\t！",
					Toast.LENGTH_SHORT);
			this.finish();
			return;
		}
		
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (networkReceiver != null) {
			try {
				this.unregisterReceiver(this.networkReceiver);
			} catch (Exception e) {
			}
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
}
