/*
 * Checked exception whose message describes a failed API call.
 */
package com.elreza.appfactory.crash;

// 接口调用失败：网络错误或服务器返回的错误信息
public class ApiException extends Exception {

	private static final long serialVersionUID = 1L;

	public ApiException(String message) {
		super(message);
	}
}
