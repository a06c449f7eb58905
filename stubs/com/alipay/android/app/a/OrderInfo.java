// 替身：支付宝演示代码中的订单串拼装（getNewOrderInfo 与 getSignType）。
// 按 mobile.securitypay.pay 接口拼出 key="value" 以 & 相连的订单串：合作者身份与收款账号取自资源 partner/seller，
// 异步通知地址取自商户配置的支付宝 url（ConfigurationBean.alipayurl）。
package com.alipay.android.app.a;

import android.content.res.Resources;

import com.elreza.appfactory.gui.activity.APPFactoryApplication;
import com.elreza.appfactory.malayouhuo.R;

import java.net.URLEncoder;

public class OrderInfo {

	/**
	 * 订单串
	 * 
	 * @param outTradeNo 商户订单号
	 * @param subject    商品名称
	 * @param body       商品描述
	 * @param totalFee   总金额（元）
	 */
	public static String getNewOrderInfo(String outTradeNo, String subject, String body, String totalFee, Resources resources) {
		StringBuilder sb = new StringBuilder();
		sb.append("partner=\"").append(resources.getString(R.string.partner));
		sb.append("\"&seller=\"").append(resources.getString(R.string.seller));
		sb.append("\"&out_trade_no=\"").append(outTradeNo);
		sb.append("\"&subject=\"").append(subject);
		sb.append("\"&body=\"").append(body);
		sb.append("\"&total_fee=\"").append(totalFee);
		sb.append("\"&notify_url=\"").append(
				URLEncoder.encode(APPFactoryApplication.getInstance().getConfiguration().getAlipayurl()));
		sb.append("\"&service=\"mobile.securitypay.pay");
		sb.append("\"&_input_charset=\"UTF-8");
		sb.append("\"&payment_type=\"1\"");
		return sb.toString();
	}

	/**
	 * 签名方式
	 */
	public static String getSignType() {
		return "sign_type=\"RSA\"";
	}
}
