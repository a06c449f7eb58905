/*
 * Shows a takeout screen with its goods list, branch addresses, distance and call button for the
 * chosen city. onCreate styles the top bar, either sets up the city picker (style "1") or shows a
 * return button, then starts loadTakeout with the city, merchant ids and the last saved location.
 * initViews reads the takeout field, so that field must be filled before initViews is called. A
 * location broadcast receiver is registered in onStart and unregistered in onStop, so each
 * registration is matched by one removal while the screen is visible.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elreza.appfactory.dto.CityDto;
import com.elreza.appfactory.dto.RequestCityListDto;
import com.elreza.appfactory.dto.RequestTakeoutDto;
import com.elreza.appfactory.dto.TakeoutDto;
import com.elreza.appfactory.gui.adapter.BranchAdapter;
import com.elreza.appfactory.gui.adapter.TakeoutGoodsAdapter;
import com.elreza.appfactory.gui.widget.CallDialog;
import com.elreza.appfactory.gui.widget.NoticeDialog;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppHelper;
import com.elreza.appfactory.util.CityListLoader;
import com.elreza.appfactory.util.LocationHelper;

public class VisitingSericeActivity extends Activity implements View.OnClickListener {
	LinearLayout reloadLayout;
	private ListView branchList;
	private ListView goodsList;
	private RelativeLayout topLayout;
	private Button callButton;
	private ImageButton returnButton;
	private ImageButton infoButton;
	private Button cityButton;
	private TextView shopNameView;
	View loadingView;
	TextView nameView;
	TextView distanceView;
	private CityDto city;
	private LinearLayout addressLayout;
	private Resources resources;	
	RelativeLayout subchoicePanel;
	/**
	 * Whether the branch dropdown panel is showing; onClick flips it together with the arrow icon.
	 */
	boolean panelOpen = false;
	/**
	 * Index into the takeout's branch list, used by the call button to pick which phone number to
	 * dial.
	 */
	int branchIndex = 0;
	/**
	 * Saved location string sent with the takeout request; empty when no location has been stored.
	 */
	String location = "";
	Context context;
	TakeoutDto takeout;
	CityDto selectedCity;
	private BroadcastReceiver locationReceiver = new TakeoutLocationReceiver(
			VisitingSericeActivity.this);

	/**
	 * Decides from the tab bar configuration whether this screen owns the city picker or needs a
	 * return button, and starts loading the city list when it owns the picker.
	 */
	private void loadCity() {
		city = AppHelper.getChoiceCity(this);
		// 是否是底部tab控制城市设置
		boolean isFirstTabCity = tabName.equals(APPFactoryApplication
				.getInstance().getConfiguration().getTabBar().get(0)
				.getTargetName());

		// The return button is shown only if no tab at all targets this screen, which means it was
		// opened from somewhere else; for example, tabs [home, takeout] make the loop find index 1
		// and hide it.
		boolean isCurrentTabShowReturnBtn = true;
		if (isFirstTabCity) {
			isCurrentTabShowReturnBtn = false;
		} else {
			for (int i = 0; i < APPFactoryApplication.getInstance()
					.getConfiguration().getTabBar().size(); i++) {
				if (APPFactoryApplication.getInstance().getConfiguration()
						.getTabBar().get(i).getTargetName().equals(tabName)) {
					isCurrentTabShowReturnBtn = false;
					break;
				}
			}
		}

		if (isFirstTabCity) {
			returnButton.setVisibility(View.GONE);
			if (city != null) {
				cityButton.setText(city.getName());
			}
			// A single-city setup disables the picker; with several cities the button gets a
			// dropdown arrow and the configured top-button background.
			boolean isSingle = AppHelper.getBooleanPref(this, "isSingle", true);
			if (isSingle) {
				cityButton.setEnabled(false);
			} else {
				cityButton.setEnabled(true);
				Drawable drawable = getResources().getDrawable(R.drawable.pull);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				cityButton.setCompoundDrawables(null, null, drawable, null);
				cityButton
						.setBackgroundDrawable(resources
								.getDrawable(APPFactoryApplication
										.getInstance().getConfiguration()
										.getTopBtn().getBackground()));
			}

			cityButton
					.setOnClickListener(new VisitingServiceCityClickListener(this));
			// The city list loader gets the current city and the button so the loaded list can be
			// shown on that button.
			RequestCityListDto requestCity = new RequestCityListDto();
			requestCity.setMerchantid(resources.getString(R.string.merchantid));
			requestCity.setPid(resources.getString(R.string.pid));
			CityListLoader cityLoader = new CityListLoader(
					getApplicationContext(), resources, city,
					cityButton, this);
			cityLoader.load(requestCity);
		}
		if (isCurrentTabShowReturnBtn) {
			showReturnButton();
		}
	}

	/**
	 * Swaps the city button for a return button that closes the screen.
	 */
	private void showReturnButton() {
		cityButton.setVisibility(View.GONE);
		returnButton.setVisibility(View.VISIBLE);
		returnButton.setBackgroundDrawable(resources
				.getDrawable(APPFactoryApplication.getInstance()
						.getConfiguration().getTopBtn().getBackground()));

		returnButton
				.setOnClickListener(new VisitingServiceCloseListener(this));
	}

	/**
	 * Builds the takeout request from the current city (the city id is left unset if there is
	 * none), the merchant ids in resources and the saved location, and runs it on a background
	 * task that holds this activity.
	 */
	final void loadTakeout() {
		RequestTakeoutDto takeoutDto = new RequestTakeoutDto();
		if (city != null) {
			takeoutDto.setCityid(city.getId());
		}
		takeoutDto.setMerchantid(resources.getString(R.string.merchantid));
		takeoutDto.setPid(resources.getString(R.string.pid));
		takeoutDto.setLocation(location);
		TakeoutLoadTask task = new TakeoutLoadTask(this);
		task.execute(takeoutDto);
	}

	/**
	 * Binds the loaded takeout to the views; requires takeout to be non-null, since its goods and
	 * branches are read straight away.
	 */
	final void initViews() {
		branchList = (ListView) findViewById(R.id.visitingservice_subchoice);

		branchList.setOnItemClickListener(new BranchItemClickListener(this));

		// 外卖：商品的列表设置
		goodsList = (ListView) findViewById(R.id.visitingservie_goods);
		goodsList.setAdapter(new TakeoutGoodsAdapter(this, takeout.getGbs()));

		addressLayout = (LinearLayout) findViewById(R.id.visitingservice_ll_address);
		addressLayout.setOnClickListener(this);
		// 外卖：地址列表设置
		if (takeout.getBranchs() != null && takeout.getBranchs().size() != 0) {
			BranchAdapter addressAdatper = new BranchAdapter(this,
					takeout.getBranchs());
			branchList.setAdapter(addressAdatper);
		} else {
			addressLayout.setVisibility(View.GONE);
		}
		subchoicePanel = (RelativeLayout) findViewById(R.id.visitingservice_rl_subchoice);
		subchoicePanel.setOnTouchListener(new DropdownTouchListener(this));

		infoButton = (ImageButton) findViewById(R.id.visitingservice_info);
		infoButton.setOnClickListener(this);
		infoButton.setBackgroundDrawable(resources
				.getDrawable(APPFactoryApplication.getInstance()
						.getConfiguration().getTopBtn().getBackground()));
		LinearLayout btnLayout = (LinearLayout) findViewById(R.id.visitingservice_button);
		callButton = (Button) findViewById(R.id.visitingservice_call);
		callButton.setOnClickListener(this);
		callButton.setTextColor(APPFactoryApplication
				.getInstance().getConfiguration().getSecondTextColor());
		// 电话
		Drawable drawable = resources.getDrawable(APPFactoryApplication
				.getInstance().getConfiguration().getPhone());
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		callButton.setCompoundDrawables(drawable, null, null, null);

		// 外卖：商家名称及距离的设定
		distanceView = (TextView) findViewById(R.id.visitingservice_distance);
		nameView = (TextView) findViewById(R.id.visitingservice_name);

		// The first branch fills the name and distance row, matching the default branchIndex of 0.
		if (takeout.getBranchs() != null && takeout.getBranchs().size() > 0) {
			nameView.setText(takeout.getBranchs().get(0).getName());
			distanceView.setText(takeout.getBranchs().get(0).getDistance());
		} else {
			// 如果没有地址列表和电话则不显示
			goodsList.setVisibility(View.GONE);
			btnLayout.setVisibility(View.GONE);
		}

		// The info button and notice need both a non-empty title and a non-empty description.
		if (takeout.getTitle() != null && !takeout.getTitle().equals("")
				&& takeout.getDesc() != null && !takeout.getDesc().equals("")) {
			infoButton.setVisibility(View.VISIBLE);
			// The preference is cleared before the dialog is shown, so the automatic notice
			// appears only once; it is skipped while the activity is finishing.
			if (AppHelper
					.getBooleanPref(this, "isEnterVising", true)
					&& !this.isFinishing()) {
				AppHelper.saveBoolean(this,
						"isEnterVising", false);
				new NoticeDialog(this, takeout.getTitle(),
						takeout.getDesc()).show();
			}
		}
	}

	/**
	 * Listens for the app's location broadcast; must be paired with unregisterReceiver in onStop.
	 */
	public void registerLocationReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.elreza.appfactory.broadcast.location");
		registerReceiver(locationReceiver, filter);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result with data carries the chosen city; the button text and field change only when
		// the new city id differs from the current one.
		if (data != null) {
			CityDto temp = (CityDto) data.getSerializableExtra("choiceCity");
			if (city == null || temp.getId()
					.equals(city.getId()) == false) {
				cityButton.setText(temp.getName());
				city = temp;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.visitingservice_return:
			finish();
			break;
		case R.id.visitingservice_info:
			new NoticeDialog(this,
					takeout.getTitle(), takeout.getDesc())
					.show();
			break;
		case R.id.visitingservice_ll_address:
			// 地址
			if (panelOpen) {
				subchoicePanel.setVisibility(View.GONE);
				panelOpen = false;
				Drawable drawable = getResources().getDrawable(
						R.drawable.moreicon);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				distanceView.setCompoundDrawables(null, null, drawable, null);
			} else {
				subchoicePanel.setVisibility(View.VISIBLE);
				panelOpen = true;
				Drawable drawable = getResources().getDrawable(
						R.drawable.moreicon2);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				distanceView.setCompoundDrawables(null, null, drawable, null);

			}
			break;
		case R.id.visitingservice_call:
			// Dials the phone of the branch at branchIndex, so this button only works when the
			// branch list is non-empty.
			new CallDialog(this, takeout
					.getBranchs().get(branchIndex).getPhone()).show();
			break;
		// The reload row reruns the whole takeout request.
		case R.id.visitingservice_reload:
			loadTakeout();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.visitingservice);
		resources = getResources();
		topLayout = (RelativeLayout) findViewById(R.id.visitingservice_top);
		topLayout.setBackgroundColor(APPFactoryApplication
				.getInstance().getConfiguration().getColor());
		returnButton = (ImageButton) findViewById(R.id.visitingservice_return);
		returnButton.setOnClickListener(this);
		returnButton
				.setBackgroundDrawable(resources
						.getDrawable(APPFactoryApplication.getInstance()
								.getConfiguration().getTopBtn().getBackground()));
		returnButton.setVisibility(View.GONE);

		cityButton = (Button) findViewById(R.id.homepage_city);
		String styleName = APPFactoryApplication
				.getInstance().getConfiguration().getStyle().getName();
		// Style "1" uses the city picker; any other style only shows the return button.
		if (styleName.equals("1")) {
			loadCity();
		} else {
			showReturnButton();
		}
		shopNameView = (TextView) findViewById(R.id.visitingservice_shopname);
		String titleShop = getIntent().getStringExtra("title");

		if (titleShop != null) {
			shopNameView.setText(titleShop);
		} else {
			shopNameView.setText(
					APPFactoryApplication.getInstance().getConfiguration().getTitleHashMap().get("takeout"));
		}
		// The reload row starts hidden and the loading view shown, for the load started at the end
		// of onCreate.
		reloadLayout = (LinearLayout) findViewById(R.id.visitingservice_reload);
		reloadLayout.setOnClickListener(this);

		loadingView = findViewById(R.id.visitingservice_loading);
		// The city is read again here so it is set even when loadCity was not called.
		city = AppHelper.getChoiceCity(this);

		loadingView.setVisibility(View.VISIBLE);
		loadingView.setOnClickListener(this);
		reloadLayout.setVisibility(View.GONE);

		// 获得位置信息，判断外卖中距离是否最近
		context = getApplicationContext();
		location = AppHelper.getString(context, "location", "");
		loadTakeout();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
		registerLocationReceiver();
		// Location tracking is started only if it is not already running.
		if (!locationTracker.isLocating()) {
			locationTracker.startLocating();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		unregisterReceiver(locationReceiver);
	}

	private LocationHelper locationTracker = LocationHelper.getInstance();
	/**
	 * Field initializers run when the activity is constructed, so tabName is already set when
	 * onCreate calls loadCity.
	 */
	private String tabName = "takeout";

}
