/*
 * Handles taps on the city list for two different screens, chosen by the constructor used: each
 * constructor sets one field and leaves the other null, and onItemClick branches on whether
 * cityChoice is set. For a CityChoiceActivity, the picked city goes back to the caller as the
 * activity result. For a FirstCityChoiceActivity, the pick is stored, a LoginTask is fired and the
 * target screen opens. Row 0 is the located-city row, so every other row maps to the city list at
 * index position - 1. Both paths store the city JSON under "choiceCity", its id under
 * "choicecityid", and a copy relabelled as history under "historyCity".
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Toast;

import com.elreza.appfactory.dto.CityDto;
import com.elreza.appfactory.dto.RequestLoginDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppHelper;
import com.elreza.appfactory.util.AppUtils;

class CityItemClickListener implements OnItemClickListener {

	final FirstCityChoiceActivity activity;
	final CityChoiceActivity cityChoice;

	CityItemClickListener(FirstCityChoiceActivity activity) {
		this.activity = activity;
		this.cityChoice = null;
	}

	CityItemClickListener(CityChoiceActivity cityChoice) {
		this.activity = null;
		this.cityChoice = cityChoice;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (cityChoice != null) {
			// 更换城市：把选中的城市返回给打开本页面的页面
			CityDto city;
			// Row 0 resolves to the located or previously picked city; any other row is offset by
			// one, e.g. tapping row 3 picks filteredCities.get(2).
			if (position == 0) {
				// 定位中不响应
				if (cityChoice.isLocating || cityChoice.locator.isStarted()) {
					return;
				}
				// A city the user already picked wins over the GPS result; if neither exists, a
				// no-service toast is shown and nothing is saved or returned.
				city = cityChoice.selectedCity != null ? cityChoice.selectedCity : cityChoice.gpsCity;
				if (city == null) {
					AppUtils.showCenteredToast(cityChoice.context,
							cityChoice.resources.getString(R.string.noservice_pro), Toast.LENGTH_SHORT);
					return;
				}
			} else {
				city = cityChoice.filteredCities.get(position - 1);
			}
			AppHelper.saveString(cityChoice, "choiceCity", AppHelper.cityToJson(city));
			AppHelper.saveString(cityChoice, "choicecityid", city.getId());
			// The same object was already serialized under "choiceCity" with its original index,
			// so only the "historyCity" copy and the returned extra carry the history label;
			// moving this line earlier would change the stored choice too.
			city.setNameIndex(cityChoice.resources.getString(R.string.historycity));
			AppHelper.saveString(cityChoice, "historyCity", AppHelper.cityToJson(city));
			Intent data = new Intent();
			data.putExtra("choiceCity", city);
			// The caller reads the picked city from the "choiceCity" extra together with
			// RESULT_OK.
			cityChoice.setResult(Activity.RESULT_OK, data);
			cityChoice.finish();
			return;
		}
		// First-launch row 0: a tap while locating is ignored, a tap before any location result
		// starts locating, and a located but unmatched city shows a no-service toast; only a
		// matched city falls through using the selectedCity set by CityLocationTask.
		if (position == 0) {
			if (activity.locationHelper.isLocating()) {
				return;
			} else {
				if (!activity.located) {
					activity.progressBar.setVisibility(View.VISIBLE);
					activity.cityNameView.setText(activity.resources.getString(R.string.locating));
					activity.locationHelper.startLocating();
					return;
				} else {
					if (!activity.cityMatched) {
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
		// The login runs in the background while startTargetActivity is called straight away, so
		// the next screen opens without waiting for the session id to be stored.
		LoginTask loginTask = new LoginTask(activity);
		loginTask.execute(requestLoginDto);
		activity.startTargetActivity(activity.selectedCity);
	}
}
