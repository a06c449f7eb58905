// 替身：支付宝演示代码中的支付结果解析。
// 解析支付宝返回的 resultStatus={…};memo={…};result={…}：状态码译成中文并附上“(状态码)”，
// 并用商户配置的支付宝公钥（ConfigurationBean.alipaypublickey，Base64 X.509）以 SHA1withRSA 验证 result 的签名。
package com.alipay.android.app.a;

import android.util.Base64;

import com.elreza.appfactory.gui.activity.APPFactoryApplication;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

public class Result {

	private static final Map<String, String> RESULT_STATUS = new HashMap<String, String>();

	static {
		RESULT_STATUS.put("9000", "操作成功");
		RESULT_STATUS.put("4000", "系统异常");
		RESULT_STATUS.put("4001", "数据格式不正确");
		RESULT_STATUS.put("4003", "该用户绑定的支付宝账户被冻结或不允许支付");
		RESULT_STATUS.put("4004", "该用户已解除绑定");
		RESULT_STATUS.put("4005", "绑定失败或没有绑定");
		RESULT_STATUS.put("4006", "订单支付失败");
		RESULT_STATUS.put("4010", "重新绑定账户");
		RESULT_STATUS.put("6000", "支付服务正在进行升级操作");
		RESULT_STATUS.put("6001", "用户中途取消支付操作");
		RESULT_STATUS.put("7001", "网页支付失败");
	}

	private String rawResult;
	private String resultStatus;
	private String memo;
	private String result;
	private boolean signOk = false;

	public Result(String rawResult) {
		this.rawResult = rawResult;
	}

	/**
	 * 签名是否正确（parseResult() 之后有效）
	 */
	public boolean isSignOk() {
		return signOk;
	}

	/**
	 * 状态文字，如 "操作成功(9000)"（parseResult() 之后有效）
	 */
	public String getResultStatus() {
		return resultStatus;
	}

	/**
	 * 支付宝给出的说明（memo）
	 */
	public String getMemo() {
		String src = rawResult.replace("{", "").replace("}", "");
		return getContent(src, "memo=", ";result");
	}

	/**
	 * 解析结果串
	 */
	public void parseResult() {
		String src = rawResult.replace("{", "").replace("}", "");
		String status = getContent(src, "resultStatus=", ";memo");
		if (RESULT_STATUS.containsKey(status)) {
			resultStatus = RESULT_STATUS.get(status);
		} else {
			resultStatus = "其他错误";
		}
		resultStatus += "(" + status + ")";
		memo = getContent(src, "memo=", ";result");
		result = getContent(src, "result=", null);
		signOk = checkSign(result);
	}

	/**
	 * 验证 result 中 &sign_type= 之前部分的签名
	 */
	private boolean checkSign(String result) {
		try {
			int pos = result.indexOf("&sign_type=");
			if (pos < 0) {
				return false;
			}
			String signContent = result.substring(0, pos);
			String signType = getValue(result, "sign_type");
			String sign = getValue(result, "sign");
			if (!"RSA".equalsIgnoreCase(signType)) {
				return false;
			}
			String publicKey = APPFactoryApplication.getInstance().getConfiguration().getAlipaypublickey();
			PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
					new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
			Signature signature = Signature.getInstance("SHA1WithRSA");
			signature.initVerify(key);
			signature.update(signContent.getBytes("UTF-8"));
			return signature.verify(Base64.decode(sign, Base64.DEFAULT));
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 取 key="value" 形式（以 & 分隔）中某个键的值，去掉引号
	 */
	private static String getValue(String src, String name) {
		for (String pair : src.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0 && pair.substring(0, eq).equals(name)) {
				return pair.substring(eq + 1).replace("\"", "");
			}
		}
		return null;
	}

	private static String getContent(String src, String startTag, String endTag) {
		String content = src;
		int start = src.indexOf(startTag) + startTag.length();
		try {
			if (endTag != null) {
				content = src.substring(start, src.indexOf(endTag));
			} else {
				content = src.substring(start);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return content;
	}
}
