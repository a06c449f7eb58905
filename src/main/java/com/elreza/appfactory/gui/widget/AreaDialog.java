/*
 * Full-width dialog pinned to the top of the screen where the user picks a city and then an area
 * within it. The caller passes the city list, the top button's label and the ids to preselect.
 * onCreate sizes the window and wires the two lists only when cities exist. Tapping an area
 * reports the city id, area id and a "city - area" label to the registered listener and closes the
 * dialog. The top button only closes it, and city taps go to a separate listener that is given
 * this dialog.
 */
package com.elreza.appfactory.gui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.elreza.appfactory.dto.AreaDto;
import com.elreza.appfactory.dto.CityHaveDto;
import com.elreza.appfactory.gui.adapter.AreaListAdapter;
import com.elreza.appfactory.gui.adapter.CityAdapter;
import com.elreza.appfactory.gui.activity.APPFactoryApplication;
import com.elreza.appfactory.malayouhuo.R;

import java.util.List;

public class AreaDialog extends Dialog {

	private Button locationButton;
	private Activity activity;
	private RelativeLayout topLayout;

	/**
	 * Package-private fields like these can be reached from other classes in the same package,
	 * such as the city click listener.
	 */
	List<CityHaveDto> cities;
	List<AreaDto> areas;
	private ListView cityListView;
	ListView areaListView;
	CityAdapter cityAdapter;
	AreaListAdapter areaAdapter;
	Resources resources;
	private String locationText;
	/**
	 * Ids the dialog was opened with, used to highlight the initial city and area.
	 */
	String selectedCityId;
	String selectedAreaId;
	/**
	 * Id and name of the city whose areas are currently listed; the name prefixes the label sent
	 * to the listener.
	 */
	String cityId;
	String cityName;

	/**
	 * Optional; when it is null, an area tap only closes the dialog.
	 */
	AreaSelectListener listener;
	
	public AreaDialog(Activity activity, List<CityHaveDto> citys,String locationText,String selectedCityId,String selectedAreaId) {
		super(activity, R.style.share);
		this.activity = activity;
		this.cities = citys;
		this.locationText = locationText;
		this.selectedCityId = selectedCityId;
		this.selectedAreaId = selectedAreaId;
	}
	public void setListener(AreaSelectListener l){
		this.listener = l;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.areadialog);
		setCanceledOnTouchOutside(true);

		resources = activity.getResources();
		// 获取屏幕实例
		Display display = activity.getWindowManager().getDefaultDisplay();
		// 获取当前dialog的窗口实例
		Window window = getWindow();
		// 获取窗口参数
		WindowManager.LayoutParams lp = window.getAttributes();
		// 设置dialog宽度为屏幕宽度
		lp.width = display.getWidth();
		// 设置dialog位置为顶部
		lp.gravity = Gravity.TOP;
		// 应用窗口参数
		window.setAttributes(lp);
		// With a null or empty city list the layout is shown but no views are looked up, so the
		// lists stay empty and the top button has no click handling.
		if (cities == null || cities.size() == 0) {
			return;
		} else {
			initViews();
		}
	}

	private void initViews() {
		topLayout = (RelativeLayout) findViewById(R.id.areadialog_top);
		topLayout.setBackgroundColor(APPFactoryApplication.getInstance().getConfiguration().getColor());
		locationButton = (Button) findViewById(R.id.subbranch_dia_location);
		locationButton.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication.getInstance().getConfiguration().getTopBtn().getBackground()));
		locationButton.setText(locationText);
		locationButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		cityListView = (ListView) findViewById(R.id.subbranch_city);
		areaListView = (ListView) findViewById(R.id.subbranch_country);

		cityListView.setOnItemClickListener(new AreaItemClickListener(this));
		int selectedCityPosition = 0;
		for (int i = 0; i < cities.size(); i++) {
			// selectedCityId must be non-null here. With city ids a, b, c and selectedCityId b,
			// the position becomes 1; an id that matches nothing keeps 0, the first city.
			if (selectedCityId.equals(cities.get(i).getId())) {
				selectedCityPosition = i;
				break;
			}
		}
		cityAdapter = new CityAdapter(resources, getLayoutInflater(), cities,
				selectedCityPosition);
		cityListView.setAdapter(cityAdapter);
		cityListView.setSelection(selectedCityPosition);
		// The area list starts from the preselected city, or from the first city when no id
		// matched.
		areas = cities.get(selectedCityPosition).getAreas();
		cityId = cities.get(selectedCityPosition).getId();
		cityName = cities.get(selectedCityPosition).getName();
		int selectedAreaPosition = 0;
		for (int j = 0; j < areas.size(); j++) {
			// Comparing from the area side means a null selectedAreaId just matches nothing, which
			// leaves the position at 0.
			if (areas.get(j).getId().equals(selectedAreaId)) {
				selectedAreaPosition = j;
				break;
			}
		}
		areaListView.setAdapter(new AreaListAdapter(resources, getLayoutInflater(),
				areas, selectedAreaId,cityId,selectedCityId));
		areaListView.setSelection(selectedAreaPosition);
		areaListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Each row's tag is cast to AreaItemHolder, and its cityId and regionId are the
				// values reported.
				AreaItemHolder holder = (AreaItemHolder) view.getTag();
				if (listener != null) {
					// The top button shows the chosen city. The label joins cityName and the row's
					// area text, so "Springfield" and "North" give "Springfield - North".
					locationButton.setText(cityName);
					listener.onAreaSelected(holder.cityId, holder.regionId, cityName + " - " + holder.areaText.getText());
				}
				// The dialog is dismissed whether or not a listener is set.
				dismiss();
			}
		});
	}
	
}
