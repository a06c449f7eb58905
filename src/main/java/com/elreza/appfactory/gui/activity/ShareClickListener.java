/*
 * Builds a share payload for the goods item shown in GoodDetailActivity and opens a ShareDialog
 * with it. The shop name comes from the application configuration, the title and price from
 * goodsDetails, and the link from getDownloadUrl.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.elreza.appfactory.bean.ShareContentBean;
import com.elreza.appfactory.gui.widget.ShareDialog;

class ShareClickListener implements OnClickListener{

	final GoodDetailActivity activity;
	

	ShareClickListener(GoodDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		ShareContentBean shareContentBean = new ShareContentBean();
		shareContentBean.setGoodsOrActivity("商品");
		shareContentBean.setShopname(APPFactoryApplication
				.getInstance().getConfiguration().getBrandname());
		shareContentBean.setTitle(activity.goodsDetails.getGoodsname());
		// Only the first image becomes the share picture; with a null or empty image list the
		// picture path is left unset.
		if (activity.goodsDetails.getImgs() != null && activity.goodsDetails.getImgs().size() > 0) {
			shareContentBean.setPicPath(activity.goodsDetails.getImgs().get(0).getImg());
		}
		shareContentBean.setCurrentprice(activity.goodsDetails.getShowprice());
		shareContentBean.setUrl(activity.getDownloadUrl());

		// Each click creates a new dialog and replaces activity.shareDialog; touching outside it
		// cancels the dialog.
		activity.shareDialog = new ShareDialog(activity, shareContentBean, false);
		activity.shareDialog.setCanceledOnTouchOutside(true);
		activity.shareDialog.show();
	}
}
