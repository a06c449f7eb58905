/*
 * Presents a city picker whose list is filled from a background fetch. onCreate inflates the
 * layout, adds a floating letter overlay to the window and starts CityListLoadTask, while
 * initViews wires the search box, letter sidebar and list to an adapter over allCities.
 * filterCities rebuilds shownCities from allCities on each query and swaps in a new adapter. A
 * location broadcast receiver is registered in onStart and unregistered in onStop.
 * startTargetActivity opens the activity class taken from the app configuration.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elreza.appfactory.dto.CityDto;
import com.elreza.appfactory.dto.RequestCityListDto;
import com.elreza.appfactory.dto.RequestConfigDto;
import com.elreza.appfactory.gui.widget.LetterListView;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppUtils;
import com.elreza.appfactory.util.LocationHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 城市选择Activity
 */

public class FirstCityChoiceActivity extends Activity {

	private LetterListView letterListView;
	ListView cityListView;

	CityListAdapter cityAdapter;

	TextView overlayView;
	/**
	 * Filled once in initViews from the first adapter built over allCities.
	 */
	HashMap<String, Integer> nameIndexMap; // 用于字母表快速定位索引
	Handler handler; // 用于隐藏中间显示索引当前字母的TextView

	HideSectionHintRunnable hideOverlayRunnable; // 用于隐藏中间显示字母的TextView

	ProgressBar progressBar;
	TextView cityNameView;
	EditText searchInput;

	List<CityDto> allCities; // 城市集合
	List<CityDto> shownCities; // 用于城市显示的集合
	CityDto selectedCity; // 所选的城市

	LinearLayout reloadLayout;
	LinearLayout dialogLayout; // dialog容器

	Resources resources;

	private long lastBackTime = 0;

	private RelativeLayout topLayout;

	Context context;

	boolean located = false;
	boolean cityMatched = false;

	/**
	 * Created with the instance, so onStart and onStop register and unregister the same receiver
	 * object each time.
	 */
	private BroadcastReceiver locationReceiver = new LocationBroadcastReceiver(this);

	/******************** Prepare Methods *********************/
	final void requestCityData() {
		// The city-list request and the config request both carry the same merchant and pid string
		// resources, and the task receives both.
		RequestCityListDto dto = new RequestCityListDto();
		dto.setMerchantid(resources.getString(R.string.merchantid));
		dto.setPid(resources.getString(R.string.pid));

		RequestConfigDto configDto = new RequestConfigDto();
		configDto.setMerchantid(resources.getString(R.string.merchantid));
		configDto.setPid(resources.getString(R.string.pid));

		CityListLoadTask task = new CityListLoadTask(this, dto, configDto);
		task.execute();
	}

	final void initViews() {
		searchInput = (EditText) findViewById(R.id.firstcitychoice_search);
		searchInput.addTextChangedListener(new CitySearchWatcher(this));

		topLayout = (RelativeLayout) findViewById(R.id.citychoice_top);
		topLayout.setBackgroundColor(APPFactoryApplication.getInstance().getConfiguration().getColor());

		letterListView = (LetterListView) findViewById(R.id.firstcitychoice_letter);
		letterListView.setOnTouchingLetterChangedListener(new SidebarSectionListener(this));
		cityListView = (ListView) findViewById(R.id.firstcitychoice_lv);
		View view = this.getLayoutInflater().inflate(R.layout.defineedittext, null);

		progressBar = (ProgressBar) view.findViewById(R.id.progressbar);
		cityNameView = (TextView) view.findViewById(R.id.citychoice_name);

		cityListView.addHeaderView(view);
		cityListView.setOnItemClickListener(new CityItemClickListener(this));

		// shownCities starts as the very same list object as allCities, so until filterCities runs
		// both fields refer to one list.
		shownCities = allCities;
		cityAdapter = new CityListAdapter(this, this, shownCities);
		cityListView.setAdapter(cityAdapter);

		// 获取字母表所对应的cityname索引
		nameIndexMap = cityAdapter.getLetterIndex();

		handler = new Handler();
		hideOverlayRunnable = new HideSectionHintRunnable(this);
	}

	private void showOverlay() {
		// The hint view is added straight to the window, not to the layout, so it floats over the
		// list and sidebar; it starts invisible and must be removed in onDestroy.
		overlayView = (TextView) LayoutInflater.from(this).inflate(R.layout.overlay, null);
		overlayView.setVisibility(View.INVISIBLE);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, PixelFormat.TRANSLUCENT);
		WindowManager windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		windowManager.addView(overlayView, lp);
	}

	/******************** Broadcast Methods *********************/
	public void registerLocationReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.elreza.appfactory.broadcast.location");
		this.registerReceiver(locationReceiver, filter);
	}

	public void filterCities(String condition) {
		if (cityAdapter != null) {
			// 重新生成用于显示的城市集合
			shownCities = new ArrayList<CityDto>();

			// Each character of the query is a separate keyword, and the results are the union
			// over all of them. For "bj", the pass for 'b' adds cities whose nameIndex is "B" or
			// "b" or whose name contains "b". The pass for 'j' then appends matches for 'j' not
			// already added. An empty query gives an empty list.
			for (int i = 0; i < condition.length(); i++) {
				String keyword = String.valueOf(condition.charAt(i));

				// 显示城市
				for (int j = 0; j < allCities.size(); j++) {
					CityDto city = allCities.get(j);
					if (city.getNameIndex().equalsIgnoreCase(keyword) || city.getName().contains(keyword)) {
						// Duplicate checks rely on CityDto equality through List.contains, which
						// keeps a city matched by several characters in the list only once.
						if (!shownCities.contains(city)) {
							shownCities.add(city);
						}
					}
				}

			}

			// A new adapter replaces the old one instead of updating it. cityAdapter is only
			// non-null once initViews has run, so earlier calls do nothing.
			cityAdapter = new CityListAdapter(this, this, shownCities);
			cityListView.setAdapter(cityAdapter);

		}
	}

	/******************** Life Cycle Methods *********************/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.firstcitychoice);

		resources = this.getResources();
		context = this;

		reloadLayout = (LinearLayout) findViewById(R.id.firstcitychoice_reload);
		dialogLayout = (LinearLayout) findViewById(R.id.firstcitychoice_ll_dialog);
		this.showOverlay();

		requestCityData();

		reloadLayout.setOnClickListener(new LocateClickListener(this));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		WindowManager windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		// Pairs with the addView in showOverlay.
		windowManager.removeView(overlayView);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Example: lastBackTime 0 and a press at 5000 ms gives a gap of 5000, which is over
			// 1000, so a toast is shown and the time is stored. A second press at 5600 gives a gap
			// of 600, and the activity finishes.
			if (System.currentTimeMillis() - lastBackTime > 1000) {
				// 若两次响应间隔1s以上，提示并继续
				AppUtils.showCenteredToast(context, resources.getString(R.string.exitprompt), Toast.LENGTH_SHORT);

				lastBackTime = System.currentTimeMillis();
			} else {
				// 两次间隔1s以内，直接关闭应用
				this.finish();
			}

			// Returning true consumes the back key, so the default back handling never runs.
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// 当页面出现时，才进行注册，监听相应的发布的Intent广播信息，进行对应的操作命令
		this.registerLocationReceiver();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Stops location updates and drops the receiver while hidden, mirroring the registration
		// done in onStart.
		locationHelper.stop();
		this.unregisterReceiver(locationReceiver); // 当页面不可见的时候，解除广播
	}

	LocationHelper locationHelper = LocationHelper.getInstance();

	void startTargetActivity(CityDto city) {
		Class<?> targetModel = APPFactoryApplication.getInstance().getConfiguration().getStyle().getTargetModel();
		startActivity(new Intent(this, targetModel));
		// Finishing removes the picker from the back stack, so back from the target screen does
		// not return here.
		this.finish();
	}

}
