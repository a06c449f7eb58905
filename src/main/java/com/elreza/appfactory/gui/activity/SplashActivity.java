/*
 * Runs the launch sequence. It starts a preload thread that is told whether the session is
 * missing, and starts the push service only when a session exists. In every case it then sends an
 * asynchronous configuration request carrying the merchant id from string resources. requestConfig
 * sends a second request through a separate fallback task, this time also carrying the pid.
 * goToAdvertisement replaces this screen with the advertisement screen using a fade, and the first
 * back-key press cancels the main configuration task and closes the splash.
 */
package com.elreza.appfactory.gui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;

import com.elreza.appfactory.dto.CityDto;
import com.elreza.appfactory.dto.RequestConfigDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.text.SessionManager;

import java.util.Timer;

@SuppressLint("HandlerLeak")
public class SplashActivity extends Activity {

	private String logTag = "SplashActivity";
	public final String className = SplashActivity.class.getSimpleName();
	private Resources resources;
	private Context context;

	/**
	 * 城市的DTO对象
	 */
	CityDto choiceCity;
	Timer timer = new Timer();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		resources = getResources();
		context = SplashActivity.this;

		// A missing session passes true to the preload thread and skips push registration; an
		// existing session passes false and also starts push.
		boolean missing = SessionManager.isSessionMissing();
		if (missing) {
			this.startPreloadThread(true);
		} else {
			this.startPreloadThread(false);
			// push服务
			this.startPushService();
		}

		// 发送获取配置的请求
		RequestConfigDto requestConfigDto = new RequestConfigDto();
		requestConfigDto.setMerchantid(getResources().getString(R.string.merchantid));

		// Kept in a field so onKeyDown can cancel it if back is pressed while the request is
		// pending.
		configTask = new SplashConfigTask(this);
		configTask.execute(requestConfigDto);
	}

	final void startPushService() {
		// 启动推送服务
		com.baidu.android.pushservice.PushManager.startWork(getApplicationContext(), 0, getResources().getString(R.string.pushKey));
		com.baidu.android.pushservice.PushManager.enableLbs(getApplicationContext());
	}

	private SplashConfigTask configTask; // 配置任务
	private SplashFallbackConfigTask fallbackConfigTask; // 配置任务

	private void startPreloadThread(boolean flag) {

		SplashThread splashThread = new SplashThread(this, flag);
		splashThread.start();
	}

	/**
	 * 进入广告页面
	 */
	final void goToAdvertisement() {

		Intent intent = new Intent(this, AdvertisementActivity.class);
		startActivity(intent);

		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

		// Finishing removes the splash from the back stack, so back from the advertisement screen
		// does not return here.
		finish();
	}

	final void requestConfig() {
		RequestConfigDto requestConfigDto = new RequestConfigDto();
		requestConfigDto.setMerchantid(getResources().getString(R.string.merchantid));
		requestConfigDto.setPid(getResources().getString(R.string.pid));
		fallbackConfigTask = new SplashFallbackConfigTask(SplashActivity.this);
		fallbackConfigTask.execute(requestConfigDto);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {

		// Only the first back event acts. Repeat events from a held key (repeat count above zero)
		// fall through to the final return false, as do all other keys.
		if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
			if (configTask != null) {
				configTask.cancel(true);
			}
			finish();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_HOME) {
			return false;
		}
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Timer.cancel ends the timer's background thread so it does not outlive the destroyed
		// activity.
		timer.cancel();
	}

}
