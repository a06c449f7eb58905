package com.elreza.appfactory.gui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Toast;

import com.elreza.appfactory.dto.RequestLoginDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppHelper;
import com.elreza.appfactory.util.AppUtils;

class CityItemClickListener implements OnItemClickListener {

	final FirstCityChoiceActivity activity;

	CityItemClickListener(FirstCityChoiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position == 0) {
			if (activity.appConfig.isLocating()) {
				return;
			} else {
				if (!activity.loading) {
					activity.progressBar.setVisibility(View.VISIBLE);
					activity.cityNameView.setText(activity.resources.getString(R.string.locating));
					activity.appConfig.startLocating();
					return;
				} else {
					if (!activity.loaded) {
						AppUtils.showCenteredToast(activity.context,
								activity.resources.getString(R.string.noservice_pro), Toast.LENGTH_SHORT);
						return;
					}
				}
			}
		} else {
			// 点击普通城市
			// 根据点击的位置获取选择的城市Dto
			activity.selectedCity = activity.shownCities.get(position - 1);
		}
		// 保存城市选择信息
		String selectedCityJson = AppHelper.cityToJson(activity.selectedCity);
		AppHelper.saveString(activity, "choiceCity", selectedCityJson);
		AppHelper.saveString(activity, "choicecityid", activity.selectedCity.getId());
		// 保存历史城市选择
		activity.selectedCity.setNameIndex(activity.resources.getString(R.string.historycity));
		String selectedJson = AppHelper.cityToJson(activity.selectedCity);
		AppHelper.saveString(activity, "historyCity", selectedJson);
		// 发送登录请求
		RequestLoginDto requestLoginDto = new RequestLoginDto();
		requestLoginDto.setCityid(activity.selectedCity.getId());
		requestLoginDto.setImei(AppHelper.getStoredDeviceId(activity.getApplicationContext(), true));
		requestLoginDto.setMerchantid(activity.resources.getString(R.string.merchantid));
		requestLoginDto.setPid(activity.resources.getString(R.string.pid));
		requestLoginDto.setFirststart("1");// 首次启动
		LoginTask loginTask = new LoginTask(activity);
		loginTask.execute(requestLoginDto);
		activity.startTargetActivity(activity.selectedCity);
	}
}
