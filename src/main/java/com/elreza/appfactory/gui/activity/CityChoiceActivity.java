/*
 * Lets the user pick a city from a list fetched for this merchant, with search filtering, a side
 * letter bar for jumping to sections and a header row showing the located city. onCreate paints
 * the title bar, adds a floating letter overlay to the window and sends the city-list request.
 * initViews builds the list from allCities, so it must not run before allCities is filled. A
 * location broadcast receiver is registered in onStart and unregistered in onStop. The overlay
 * added in onCreate is removed again in onDestroy.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elreza.appfactory.dto.CityDto;
import com.elreza.appfactory.dto.RequestCityListDto;
import com.elreza.appfactory.gui.widget.LetterListView;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.LocationHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CityChoiceActivity extends Activity {

	private ImageButton returnButton;
	private RelativeLayout topLayout;
	LinearLayout dialogLayout;
	List<CityDto> cities;
	CityDto gpsCity;
	CityDto selectedCity;
	LinearLayout reloadLayout;
	EditText searchEdit;
	
	List<CityDto> allCities;
	List<CityDto> filteredCities;
	
	HashMap<String, Integer> letterIndexMap;
	
	ListView listView;
	
	private LetterListView letterListView;
	CityListAdapter adapter;
	TextView overlayText;

	Handler handler;
	Resources resources;
	HideSectionHintRunnable hideOverlayRunnable;
	
	LocationHelper locator = LocationHelper.getInstance();
	boolean isLocating = false;
	
	ProgressBar progressBar;
	TextView cityNameText;
	
	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must be set before any findViewById call below, or the lookups return null.
		setContentView(R.layout.citychoice);
		
		returnButton = (ImageButton) findViewById(R.id.citychoice_return);
		
		reloadLayout = (LinearLayout) findViewById(R.id.citychoice_reload);
		
		dialogLayout = (LinearLayout) findViewById(R.id.citychoice_ll_dialog);
		
		resources = getResources();
		context = this;
		
		topLayout = (RelativeLayout) findViewById(R.id.citychoice_top);
		// The title bar colour comes from the application-wide configuration, so every screen
		// shares one theme colour.
		topLayout.setBackgroundColor(APPFactoryApplication.getInstance().getConfiguration().getColor());

		showOverlay();
		
		// The list is fetched asynchronously, and until it arrives adapter stays null.
		requestCityList();
		
		reloadLayout.setOnClickListener(new CityReloadListener(this));
		
		returnButton.setOnClickListener(new CityChoiceBackListener(this));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		((WindowManager) getSystemService(WINDOW_SERVICE))
				.removeView(overlayText);
	}

	/**
	 * Builds a request carrying the merchantid and pid string resources and hands it to
	 * CityListRequester to run in the background.
	 */
	final void requestCityList() {
		
		RequestCityListDto request = new RequestCityListDto();
		
		request.setMerchantid(resources.getString(R.string.merchantid));
		request.setPid(resources.getString(R.string.pid));
		
		new CityListRequester(this).execute(request);
	}
	
	/**
	 * Wires the search box, letter bar and list, then fills the list from allCities. The header
	 * row shows the city passed in the "GPScity" extra; if there is none it shows the locating
	 * text and starts the shared locator when it has not already started. letterIndexMap is taken
	 * from the adapter built here, and a LocatingTask is started at the end.
	 */
	final void initViews() {
		
		searchEdit = (EditText) findViewById(R.id.citychoice_search);
		searchEdit.addTextChangedListener(new CitySearchWatcher(this));
		
		letterListView = (LetterListView) findViewById(R.id.citychoice_letter);
		letterListView
				.setOnTouchingLetterChangedListener(new CityLetterListener(this));

		listView = (ListView) findViewById(R.id.citychoice_lv);
		View listHeader = getLayoutInflater().inflate(R.layout.defineedittext, null);
		progressBar = (ProgressBar) listHeader.findViewById(R.id.progressbar);
		cityNameText = (TextView) listHeader.findViewById(R.id.citychoice_name);
		
		gpsCity = (CityDto) getIntent().getSerializableExtra("GPScity");
		if(gpsCity==null) {
			cityNameText.setText(getResources().getString(R.string.locating));
			if(!locator.isStarted()) {
				locator.start();
			}
		}
		else {
			progressBar.setVisibility(View.GONE);
			cityNameText.setText(gpsCity.getName());
		}
		// The header is added before setAdapter, which older ListView versions require.
		listView.addHeaderView(listHeader);
		
		listView.setOnItemClickListener(new CityItemClickListener(this));
		
		// filteredCities starts as the same list object as allCities, so the unfiltered list is
		// shown first.
		filteredCities = allCities;
		adapter = new CityListAdapter(this,this,filteredCities);
		listView.setAdapter(adapter);
		
		letterIndexMap = adapter.getLetterIndex();
		
		handler = new Handler();
		hideOverlayRunnable = new HideSectionHintRunnable(
				this);
		
		new LocatingTask(this).execute();
	}
	
	/**
	 * Puts a TextView straight into the window as a hidden overlay. Because it is flagged not
	 * touchable and not focusable, touches and key input pass through to the activity.
	 */
	private void showOverlay() {
		overlayText = (TextView) LayoutInflater.from(this).inflate(
				R.layout.overlay, null);
		overlayText.setVisibility(View.INVISIBLE);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
						| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);
		WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		windowManager.addView(overlayText, lp);
	}
	
	/**
	 * Both the field initialiser and onStart use this one receiver instance, which lets onStop
	 * unregister exactly what was registered.
	 */
	private BroadcastReceiver locationReceiver = new CityLocationReceiver(this);
	
	public void registerLocationReceiver() {  
		
	    IntentFilter intentFilter = new IntentFilter();  
	    intentFilter.addAction("com.elreza.appfactory.broadcast.location");  
	    registerReceiver(locationReceiver, intentFilter);
	}

	@Override
	protected void onStart() {
		super.onStart();
		registerLocationReceiver();
	}

	@Override
	protected void onStop() {
		super.onStop();
		unregisterReceiver(locationReceiver);
	}
	
	// Keeps every city whose index letter or name matches any typed character.
	public void filterCities(String key) {
		
		// Typing can fire before the list has loaded; with no adapter yet there is nothing to
		// filter.
		if(adapter==null) {
			return;
		}
		
		filteredCities = new ArrayList<CityDto>();
		
		// Each character is tested on its own. With key "ab", a city whose index equals "A" or "B"
		// ignoring case, or whose name contains "a" or "b", is kept once, and the contains check
		// stops repeats. An empty key leaves the list empty.
		for(int index=0; index<key.length(); index++) {
			
			String indexKey = String.valueOf(key.charAt(index));
			
			for(int i = 0; i<allCities.size(); i++) {
				
				CityDto city = allCities.get(i);
				
				if((city.getNameIndex().equalsIgnoreCase(indexKey) || city.getName().contains(indexKey)) 
						&& !filteredCities.contains(city) 
						&& !city.getNameIndex().equals("历史城市")) {
					
					filteredCities.add(city);
				}
			}
		}
		
		// A new adapter is built rather than changing the old one, so the list view redraws from
		// filteredCities.
		adapter = new CityListAdapter(this, this, filteredCities);
		listView.setAdapter(adapter);
	}
}
