/*
 * Logs the registered test user in through the real login screen, for tests that need a signed-in
 * app.
 */
package com.elreza.appfactory.host;

import static com.elreza.appfactory.host.MainLooper.idleUntil;

import org.robolectric.Robolectric;

import android.widget.EditText;

import com.elreza.appfactory.gui.activity.LoginActivity;
import com.elreza.appfactory.malayouhuo.R;

/** 取商户配置后像用户那样登录数据文件中的注册用户：在登录页填手机号与密码、点登录，等登录页关闭 */
public final class SignIn {

	public static final String MOBILE = "13800138000", PASSWORD = "123456";

	private SignIn() {
	}

	public static void asRegisteredUser() throws Exception {
		TestServer.loadConfig();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_account)).setText(MOBILE);
		((EditText) login.findViewById(R.id.login_password)).setText(PASSWORD);
		login.findViewById(R.id.personal_login).performClick();
		// The login result arrives asynchronously, so the main looper is drained until the login
		// screen closes. A sign-in that never completes ends in a timeout failure labelled 登录.
		idleUntil("登录", login::isFinishing);
	}
}
