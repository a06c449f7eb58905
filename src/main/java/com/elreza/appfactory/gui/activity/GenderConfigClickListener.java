package com.elreza.appfactory.gui.activity;

import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.dto.RequestChangeUserInfoDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppHelper;
import com.elreza.appfactory.util.AppUtils;

// 确认修改性别：昵称、生日沿用本地记录
class GenderConfigClickListener implements View.OnClickListener {

	GenderConfigClickListener(ChangeGender activity) {
		this.activity = activity;
	}

	final ChangeGender activity;

	@Override
	public void onClick(View v) {
		// Both null and empty count as no choice.
		if (activity.gender == null || activity.gender.equals("")) {
			AppUtils.showCenteredToast(activity.context, "请选择性别", Toast.LENGTH_SHORT);
			return;
		}

		RequestChangeUserInfoDto params = new RequestChangeUserInfoDto();
		params.setPid(activity.resources.getString(R.string.pid));
		params.setMerchantid(activity.resources.getString(R.string.merchantid));
		// Nickname and birthday are resent from local storage and are empty if never saved,
		// alongside the new sex.
		params.setNickname(AppHelper.getString(activity.getApplicationContext(), "nickname", ""));
		params.setBirthday(AppHelper.getString(activity.getApplicationContext(), "birth", ""));
		params.setSex(activity.gender);
		params.setFlag("1");
		// The key and value name the single field being changed.
		new SubmitUserInfoTask(activity, "gender", activity.gender).execute(params);
	}

}
