/*
 * Handles a click in PersonalCenterActivity by building a share payload from the configured brand
 * name and the saved download URL, then opening a share dialog for that payload.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

import com.elreza.appfactory.bean.ShareContentBean;
import com.elreza.appfactory.gui.widget.ShareDialog;
import com.elreza.appfactory.util.AppHelper;

class InviteFriendClickListener implements View.OnClickListener {

	final PersonalCenterActivity activity;
	InviteFriendClickListener(
			PersonalCenterActivity personalcenteractivity) {
		this.activity = personalcenteractivity;
	}

	@Override
	public void onClick(View v) {
		ShareContentBean shareContent = new ShareContentBean();
		shareContent.setGoodsOrActivity("商品");
		shareContent.setShopname(APPFactoryApplication
				.getInstance().getConfiguration()
				.getBrandname());
		shareContent.setTitle("");
		shareContent.setUrl(AppHelper.getString(
				activity, "downloadAppURL", ""));
		// The dialog is kept in the activity's shareDialog field, so the activity still holds it
		// after this handler returns; touching outside the dialog cancels it.
		activity.shareDialog = new ShareDialog(
				activity, shareContent, true);
		activity.shareDialog
				.setCanceledOnTouchOutside(true);
		activity.shareDialog.show();
	}

}
