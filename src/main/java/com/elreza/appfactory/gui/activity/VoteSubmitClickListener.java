/*
 * Checks a vote before submitting it, stopping at the first failed check with a toast or a
 * redirect. The order is: an option must be chosen, then the verification code must match when the
 * activity has one, then the user must be logged in. Only when all three pass is a VoteSubmitTask
 * started.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.util.AppHelper;
import com.elreza.appfactory.util.AppUtils;

/**
 * 点击提交投票
 */
class VoteSubmitClickListener implements View.OnClickListener {

    final VoteDetailsActivity activity;

    VoteSubmitClickListener(VoteDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.myResult != null) {
            // A selection whose text is "null" or empty counts as no choice, the same as a null
            // selection.
            if (activity.myResult.toString().equals("null")
                    || activity.myResult.toString().equals("")) {
                AppUtils.showCenteredToast(activity.context, "请选择一项",
                        Toast.LENGTH_SHORT);
                return;
            }
        } else {
            AppUtils.showCenteredToast(activity.context, "请选择一项",
                    Toast.LENGTH_SHORT);
            return;
        }

        // 判断是否需要输入验证码
        if ((activity.code != null) && !"".equals(activity.code)) {
            // The input is trimmed, and it must then equal the stored code exactly, case included.
            String code = activity.verifyCodeInput.getText().toString().trim();
            if (code.equals("")) {
                AppUtils.showCenteredToast(activity.context, "请输入验证码",
                        Toast.LENGTH_SHORT);
                return;
            } else {
                if (!code.equals(activity.code)) {
                    AppUtils.showCenteredToast(activity.context, "验证码输入错误",
                            Toast.LENGTH_SHORT);
                    return;
                }
            }
        }

        // 用户未登陆
        if (!AppHelper.getBooleanPref(activity,
                "isUserLoginSuccess", false)) {
            // 跳到登陆页
            Intent intent = new Intent(activity,
                    LoginActivity.class);
            // The login screen's result comes back to the activity under request code 40, and
            // nothing is submitted on this click.
            activity.startActivityForResult(intent, 40);
            return;
        }

        VoteSubmitTask submitTask = new VoteSubmitTask(activity);
        submitTask.execute(new Void[0]);
    }
}
