/*
 * Lists branches for an appointment service in the chosen city. onCreate styles the header, then
 * sets up either a city picker (style "1") or a back button, reads the current city and stored
 * location, shows the loading view and starts AppointmentTask through loadAppointments. initViews
 * expects appointment to be filled, and it and the other package-private fields are open to helper
 * classes built with this activity. Location broadcasts are received between onStart and onStop,
 * and a city chosen on another screen returns through onActivityResult and reloads the list only
 * when it differs.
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

import com.elreza.appfactory.dto.AppointMentDto;
import com.elreza.appfactory.dto.CityDto;
import com.elreza.appfactory.dto.RequestAppointmentDto;
import com.elreza.appfactory.dto.RequestCityListDto;
import com.elreza.appfactory.gui.adapter.SubbranchAdapter;
import com.elreza.appfactory.gui.widget.NoticeDialog;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppHelper;
import com.elreza.appfactory.util.CityListLoader;
import com.elreza.appfactory.util.LocationHelper;

public class AppointmentServiceAtvity extends Activity implements
		View.OnClickListener {

	// Request Data
	AppointMentDto appointment;
	// Belong the view
	private ListView subbranchList;
	private ImageButton infoButton;
	// Header button
	private RelativeLayout topLayout;
	private Button cityButton;
	private TextView titleView;
	private ImageButton backButton;
	private Resources resources;
	// Current City
	private CityDto currentCity;
	// Initialize the manager service
	private LocationHelper locationHelper = LocationHelper.getInstance();
	/**
	 * Compared with the tab bar's target names to decide between default tab, tab and sub-module.
	 */
	private String moduleName = "appointment";
	CityDto selectedCity;
	Context context;
	// Current location
	String location = "";
	View loadingView;
	LinearLayout reloadLayout;

	// Receives location broadcasts
	private BroadcastReceiver locationReceiver = new LocationReceiver(this);

	/**
	 * Three cases. If this module is the first tab, the back button is hidden and the city picker
	 * is set up and loaded. If it is a later tab, neither branch runs and the header keeps its
	 * onCreate state. If it is not in the tab bar, setupBackButton runs. Example: targets [home,
	 * appointment] give isDefault false, the loop matches at i=1, so isSubMod is false.
	 */
	private void setupCityPicker() {
		currentCity = AppHelper.getChoiceCity(this);

		boolean isDefault = moduleName.equals(APPFactoryApplication
				.getInstance().getConfiguration().getTabBar().get(0)
				.getTargetName());

		// 不在底部标签栏中的模块显示返回按钮
		boolean isSubMod = false;
		if (!isDefault) {
			isSubMod = true;
			for (int i = 0; i < APPFactoryApplication.getInstance()
					.getConfiguration().getTabBar().size(); i++) {
				if (APPFactoryApplication.getInstance().getConfiguration()
						.getTabBar().get(i).getTargetName().equals(moduleName)) {
					isSubMod = false;
					break;
				}
			}
		}

		if (isDefault) {
			backButton.setVisibility(View.GONE);

			if (currentCity != null)
				cityButton.setText(currentCity.getName());

			// 判断是否为单城市
			boolean isSingle = AppHelper.getBooleanPref(this, "isSingle", true);
			if (isSingle) {
				cityButton.setEnabled(false);
			} else {
				cityButton.setEnabled(true);
				Drawable rightIcon = getResources().getDrawable(R.drawable.pull);
				// setCompoundDrawables draws nothing without bounds, so they are set to the icon's
				// minimum size first.
				rightIcon.setBounds(0, 0, rightIcon.getMinimumWidth(),
						rightIcon.getMinimumHeight());
				cityButton.setCompoundDrawables(null, null, rightIcon, null);
				// 设置头部按钮的样式
				cityButton.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication
						.getInstance().getConfiguration().getTopBtn()
						.getBackground()));
			}

			cityButton.setOnClickListener(new CityButtonClickListener(this));

			// 加载城市列表
			RequestCityListDto request = new RequestCityListDto();
			request.setMerchantid(resources.getString(R.string.merchantid));
			request.setPid(resources.getString(R.string.pid));

			CityListLoader loader = new CityListLoader(
					getApplicationContext(), resources, currentCity, cityButton,
					this);
			loader.load(request);
		}

		if (isSubMod) {
			setupBackButton();
		}
	}

	private void setupBackButton() {
		cityButton.setVisibility(View.GONE);
		backButton.setVisibility(View.VISIBLE);

		// 设置头部按钮的样式
		backButton.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication
				.getInstance().getConfiguration().getTopBtn().getBackground()));
		backButton.setOnClickListener(new ReturnClickListener(this));
	}

	/**
	 * The info button appears only when title and description are both non-null and not both
	 * empty.
	 */
	final void initViews() {
		subbranchList = (ListView) findViewById(R.id.appoint_subbranchs);
		subbranchList.setAdapter(new SubbranchAdapter(this, appointment
				.getBranchs()));

		infoButton = (ImageButton) findViewById(R.id.appointment_info);
		infoButton.setOnClickListener(this);
		// 设置头部按钮的样式
		infoButton.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication
				.getInstance().getConfiguration().getTopBtn().getBackground()));

		if (appointment.getTitle() != null && appointment.getDesc() != null) {
			if (!(appointment.getTitle().equals("") && appointment.getDesc()
					.equals(""))) {
				infoButton.setVisibility(View.VISIBLE);

				// The flag is cleared before the dialog is shown, so the automatic notice appears
				// only while the stored flag is still true; isFinishing avoids showing a dialog on
				// a closing window.
				boolean isEnter = AppHelper.getBooleanPref(this,
						"isEnterAppoint", true);
				if (isEnter && !isFinishing()) {
					AppHelper.saveBoolean(this, "isEnterAppoint", false);
					NoticeDialog dialog = new NoticeDialog(this,
							appointment.getTitle(), appointment.getDesc());
					dialog.show();
				}
			}
		}
	}

	final void loadAppointments() {
		RequestAppointmentDto requestDto = new RequestAppointmentDto();
		// With no current city, the request carries no city id.
		if (currentCity != null)
			requestDto.setCityid(currentCity.getId());
		requestDto.setMerchantid(resources.getString(R.string.merchantid));
		requestDto.setPid(resources.getString(R.string.pid));
		requestDto.setLocation(location);

		AppointmentTask task = new AppointmentTask(this);
		task.execute(requestDto);
	}

	public void registerLocationReceiver() {

		IntentFilter locationFilter = new IntentFilter();
		locationFilter.addAction("com.elreza.appfactory.broadcast.location");
		this.registerReceiver(locationReceiver, locationFilter);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Any result carrying data is handled. The list reloads only for a new city; for example,
		// current id "3" and chosen id "3" change nothing.
		if (data != null) {
			selectedCity = (CityDto) data
					.getSerializableExtra("choiceCity");
			// 判断选择的城市是不是上次打开的城市
			if (currentCity == null || !selectedCity.getId().equals(currentCity.getId())) {
				cityButton.setText(selectedCity.getName());
				currentCity = selectedCity;
				loadAppointments();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Reached only while backButton keeps this activity as its listener; setupBackButton
		// replaces it with ReturnClickListener.
		case R.id.appointment_return:
			finish();
			break;
		case R.id.appointment_info:
			NoticeDialog dialog = new NoticeDialog(this,
					appointment.getTitle(), appointment.getDesc());
			dialog.show();
			break;
		case R.id.appoint_reload:
			loadAppointments();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.appointmentservice);
		resources = getResources();

		topLayout = (RelativeLayout) findViewById(R.id.appointment_top);
		topLayout.setBackgroundColor(APPFactoryApplication.getInstance()
				.getConfiguration().getColor());
		titleView = (TextView) findViewById(R.id.appointment_title);
		// 从底部按钮传回的参数
		String title = this.getIntent().getStringExtra("title");
		// 底部按钮传title时
		if (title != null) {
			titleView.setText(title);
		} else {// 底部按钮没有传title
			titleView.setText(APPFactoryApplication.getInstance()
					.getConfiguration().getTitleHashMap()
					.get("appointment"));
		}

		// Header button
		backButton = (ImageButton) findViewById(R.id.appointment_return);
		// 设置头部按钮的样式
		backButton.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication
				.getInstance().getConfiguration().getTopBtn().getBackground()));
		backButton.setOnClickListener(this);

		// Starts hidden; setupBackButton shows it again when needed.
		backButton.setVisibility(View.GONE);
		cityButton = (Button) findViewById(R.id.homepage_city);

		String style = APPFactoryApplication.getInstance().getConfiguration()
				.getStyle().getName();

		if (style.equals("1")) {
			setupCityPicker();
		} else {
			setupBackButton();
		}

		reloadLayout = (LinearLayout) findViewById(R.id.appoint_reload);
		reloadLayout.setOnClickListener(this);

		// Read again after setupCityPicker, so loadAppointments uses the stored choice even in the
		// back-button style.
		currentCity = AppHelper.getChoiceCity(this);
		loadingView = findViewById(R.id.appoint_loading);
		loadingView.setVisibility(View.VISIBLE);
		reloadLayout.setVisibility(View.GONE);

		context = getApplicationContext();
		location = AppHelper.getString(context, "location", "");
		loadAppointments();

	}

	@Override
	protected void onDestroy() {
		// Drops the adapter and the response before super so the list no longer holds them.
		if (subbranchList != null) {
			subbranchList.setAdapter(null);
			subbranchList = null;
		}

		appointment = null;

		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();

		registerLocationReceiver();
		// Starts locating only when it is not already running, so repeated onStart calls do not
		// restart it.
		if (!locationHelper.isLocating()) {
			locationHelper.startLocating();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();

		this.unregisterReceiver(locationReceiver);
	}

}
