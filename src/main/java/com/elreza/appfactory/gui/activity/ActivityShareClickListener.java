/*
 * Builds share content for the activity shown in GoodDetailActivity and opens a ShareDialog with
 * it when the view is clicked.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

import com.elreza.appfactory.bean.ShareContentBean;
import com.elreza.appfactory.gui.widget.ShareDialog;

class ActivityShareClickListener implements View.OnClickListener {
	final GoodDetailActivity activity;

	ActivityShareClickListener(GoodDetailActivity goodDetailActivity) {
		this.activity = goodDetailActivity;
	}

	@Override
	public void onClick(View v) {
			// 分享活动
			ShareContentBean share = new ShareContentBean();
			
			share.setGoodsOrActivity("活动");
			share.setShopname(APPFactoryApplication.getInstance().getConfiguration().getBrandname());
			share.setTitle(activity.activityDetails.getName());
			
			// Only the first image becomes the share picture; with no images the picture path
			// stays unset.
			if (activity.activityDetails.getImgs() != null && activity.activityDetails.getImgs().size() > 0) {
				share.setPicPath(activity.activityDetails.getImgs().get(0).getImg());
			}
			
			share.setUrl(activity.getDownloadUrl());

			// Kept on the activity, replacing any earlier dialog reference.
			activity.shareDialog = new ShareDialog(activity, share, false);
			activity.shareDialog.setCanceledOnTouchOutside(true);
			activity.shareDialog.show();
	}
}
