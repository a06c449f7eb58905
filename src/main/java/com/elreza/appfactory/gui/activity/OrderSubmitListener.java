/*
 * Validates the order form and submits it. The checks run in order: phone present, phone valid,
 * then the delivery method unless the goods type is "1", and for delivery "1" a chosen address.
 * The first failure shows a toast and stops. It then fills a RequestSaveOrderDto from the form,
 * rebuilds activity.payTypes from the goods' pay-type bit flags and the delivery code, and runs
 * SubmitOrderTask with the first allowed pay type.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.dto.KeyValueDto;
import com.elreza.appfactory.dto.RequestSaveOrderDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppHelper;
import com.elreza.appfactory.util.AppUtils;

/**
 * "提交订单"按钮事件
 */
class OrderSubmitListener implements View.OnClickListener {

	final OrderFormActivity activity;

	OrderSubmitListener(OrderFormActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.phoneEdit.getText().toString().equals("")) {
			AppUtils.showCenteredToast(activity.context, "您还未填写手机号码！",
					Toast.LENGTH_SHORT);
			return;
		}

		if (!activity.isValidPhone(activity.phoneEdit.getText()
				.toString())) {
			AppUtils.showCenteredToast(activity.context, "请填写正确的手机号！",
					Toast.LENGTH_SHORT);
			return;
		}

		if ("1".equals(activity.goodsDetails.getGoodtype())) {
			/* 不用判断配送信息 */
			activity.deliveryTypeCode.setLength(0);
			activity.deliveryTypeCode.append("0");
		} else {
			if (activity.deliveryTypeCode.toString().equals("1")
					|| activity.deliveryTypeCode.toString().equals("2")) {
				if (activity.deliveryTypeCode.toString().equals("1")
						&& activity.addressId.equals("0")) {
					AppUtils.showCenteredToast(activity.context, "请选择收货地址！",
							Toast.LENGTH_SHORT);
					return;
				}
			} else {
				AppUtils.showCenteredToast(activity.context, "请选择配送方式！",
						Toast.LENGTH_SHORT);
				return;
			}
		}

		// 提交订单
		RequestSaveOrderDto requestDto = new RequestSaveOrderDto();
		requestDto.setPid(activity.resources.getString(R.string.pid));
		requestDto.setMerchantid(activity.resources
				.getString(R.string.merchantid));
		// The session id here comes from the application object, not from SessionManager.
		requestDto.setSessionid(APPFactoryApplication.getInstance()
				.getSessionId());
		requestDto.setOrdernum(AppHelper.getString(
				activity.getApplicationContext(), "currengOrderNum", (""))); // 当前订单号
		requestDto.setGoodid(activity.goodsDetails.getGoodsid());
		requestDto.setGoodname(activity.goodsDetails.getGoodsname());
		requestDto.setQuantity(activity.numberText.getText().toString());
		requestDto.setPhone(activity.phoneEdit.getText().toString());
		requestDto.setAddressid(activity.addressId);


		requestDto.setDelivertype(activity.deliveryTypeCode.toString());

		// Paytype must parse as a decimal integer; its bits 1, 2 and 4 each enable one payment
		// method.
		Integer payType=Integer.parseInt(activity.goodsDetails.getPaytype());
		
		// The list is cleared first, so repeated clicks do not stack entries.
		activity.payTypes.clear();
			/* 按支付方式位标志填充可选列表 */
			if ((payType & 1)==1) {
				KeyValueDto payTypeDto = new KeyValueDto();
				payTypeDto.setKey("1");
				payTypeDto.setValue(AppUtils.getPayTypeName(1));
				activity.payTypes.add(payTypeDto);

			}

			if ((payType & 2)==2) {
				KeyValueDto payTypeDto = new KeyValueDto();
				payTypeDto.setKey("2");
				payTypeDto.setValue(AppUtils.getPayTypeName(2));

				// Method 2 is withheld when the delivery code is "2".
				if (!activity.deliveryTypeCode.toString().equals("2")) {
					activity.payTypes.add(payTypeDto);
				}
			}

			if ((payType & 4)==4) {
				KeyValueDto payTypeDto = new KeyValueDto();
				payTypeDto.setKey("4");
				payTypeDto.setValue(AppUtils.getPayTypeName(4));

				// Method 4 is withheld when delivery is "1", unless the goods type is "1". For
				// example, with paytype "6", delivery "1" and another goods type, 2 is added and 4
				// is not, so "2" is submitted.
				if (activity.goodsDetails.getGoodtype().equals("1")
						|| !activity.deliveryTypeCode.toString().equals("1")) {
					activity.payTypes.add(payTypeDto);
				}
			}
			if (activity.payTypes.size() > 0) {
				// 选择第一个支付方式
				requestDto.setPaytype(activity.payTypes.get(0)
						.getKey());
				requestDto.setComments(activity.remarksEdit.getText()
						.toString());
				new SubmitOrderTask(activity).execute(requestDto);
			} else {
				AppUtils.showCenteredToast(activity.context, "支付方式下发错误！",
						Toast.LENGTH_SHORT);
			}
	}
}
