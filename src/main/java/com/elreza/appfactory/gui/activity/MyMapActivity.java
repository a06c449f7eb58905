/*
 * Centres an AMap map view on a location passed in the intent at zoom level 15 and adds a marker
 * overlay. A popup view is placed at the bottom centre. The address and phone extras are kept in
 * package-visible fields. The top bar and return button take their colour and background from the
 * application configuration, and the return button finishes the activity.
 */
package com.elreza.appfactory.gui.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.amap.mapapi.core.GeoPoint;
import com.amap.mapapi.map.MapActivity;
import com.amap.mapapi.map.MapController;
import com.amap.mapapi.map.MapView;
import com.elreza.appfactory.dto.PhoneDto;
import com.elreza.appfactory.malayouhuo.R;

import java.util.ArrayList;

public class MyMapActivity extends MapActivity implements View.OnClickListener {
	private MapController controller;
	double latitude;
	double longitude;
	private String location;
	MapView mapView;
	View popupView;
	private RelativeLayout topBar;
	private ImageButton returnButton;
	String address;
	ArrayList<PhoneDto> phones;

	private void initViews() {
		returnButton = (ImageButton) findViewById(R.id.map_return);
		returnButton
				.setBackgroundDrawable(getResources().getDrawable(APPFactoryApplication
						.getInstance().getConfiguration().getTopBtn().getBackground()));
		returnButton.setOnClickListener(this);
		// Inflated here without a parent so that onCreate can add it to the map view afterwards;
		// initViews must therefore run before that addView call.
		popupView = getLayoutInflater().inflate(R.layout.mappopview, null);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.map_return:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map);
		address = getIntent().getStringExtra("address");
		location = getIntent().getStringExtra("location");
		phones = getIntent().getParcelableArrayListExtra("phones");
		mapView = (MapView) findViewById(R.id.map_mapView);
		topBar = (RelativeLayout) findViewById(R.id.map_top);
		topBar.setBackgroundColor(APPFactoryApplication.getInstance().getConfiguration()
				.getColor());
		mapView.setBuiltInZoomControls(true);
		controller = mapView.getController();
		controller.setZoom(15);// 设置地图级别
		initViews();
		// The "location" extra is read as longitude first, then latitude, e.g. "116.4,39.9" gives
		// longitude 116.4 and latitude 39.9.
		String[] locationString = location.split(",");
		latitude = Double.valueOf(locationString[1]);
		longitude = Double.valueOf(locationString[0]);

		Drawable marker = getResources().getDrawable(R.drawable.moren);
		marker.setBounds(0, 0, marker.getIntrinsicWidth(),
				marker.getIntrinsicHeight());
		// wrap content, anchored at bottom center
		mapView.addView(popupView, new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT,
				null, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

		mapView.getOverlays().add(new MyMapOverlay(this, marker));
		// GeoPoint takes microdegrees, so latitude 39.9 becomes 39900000 after multiplying by 1E6
		// and truncating to int.
		controller.animateTo(new GeoPoint((int) (latitude * 1E6),
				(int) (longitude * 1E6)));
	}

}
