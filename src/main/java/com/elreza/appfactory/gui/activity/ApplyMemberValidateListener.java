/*
 * Checks the member form on click and submits it only when nickname, gender and birthday are all
 * filled; otherwise a short toast names the first missing field.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.elreza.appfactory.util.AppUtils;

class ApplyMemberValidateListener implements OnClickListener {

    final ApplyMemberActivity activity;

    ApplyMemberValidateListener(ApplyMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The nickname is stored on the activity untrimmed, so unlike gender and birthday a value
        // of only spaces passes its check.
        activity.nickname = activity.nicknameEdit.getText().toString();
        if (activity.nickname.equals("")) {
            AppUtils.showToast(activity, "请填写昵称！", Toast.LENGTH_SHORT);
        } else if (activity.gender.getText().toString().trim().equals("")) {
            AppUtils.showToast(activity, "请选择性别！", Toast.LENGTH_SHORT);
        } else if (activity.birthday.getText().toString().trim().equals("")) {
            AppUtils.showToast(activity, "请选择生日！", Toast.LENGTH_SHORT);
        } else {
            activity.commitProfile();
            // Disabling the button after commitProfile stops repeat submissions; nothing here
            // enables it again.
            activity.commitButton.setEnabled(false);
        }
    }

}
