/*
 * Validates the trimmed nickname and sends a user info change request. The birthday and sex in the
 * request come from the locally saved "birth" and "gender" values, so only the nickname differs
 * from what the device has stored. Missing saved values are sent as empty strings.
 * SubmitUserInfoTask receives the request together with the key "nickname" and the new value.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.dto.RequestChangeUserInfoDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppHelper;
import com.elreza.appfactory.util.AppUtils;

// 确认修改昵称：生日、性别沿用本地记录
class ChangeNicknameConfirmListener implements View.OnClickListener {

	ChangeNicknameConfirmListener(ChangeNickname activity) {
		this.activity = activity;
	}

	final ChangeNickname activity;

	@Override
	public void onClick(View v) {
		String nickname = activity.nicknameEdit.getText().toString().trim();
		// The trim happens first, so a nickname of only spaces counts as empty and nothing is
		// sent.
		if (nickname.equals("")) {
			AppUtils.showCenteredToast(activity.context, "请输入昵称", Toast.LENGTH_SHORT);
			return;
		}

		RequestChangeUserInfoDto params = new RequestChangeUserInfoDto();
		params.setPid(activity.resources.getString(R.string.pid));
		params.setMerchantid(activity.resources.getString(R.string.merchantid));
		params.setNickname(nickname);
		params.setBirthday(AppHelper.getString(activity.getApplicationContext(), "birth", ""));
		params.setSex(AppHelper.getString(activity.getApplicationContext(), "gender", ""));
		// Uses the same flag value as the gender change path.
		params.setFlag("1");
		// "nickname" is the same stored key that GenderConfigClickListener reads when it sends an
		// unchanged nickname.
		new SubmitUserInfoTask(activity, "nickname", nickname).execute(params);
	}

}
