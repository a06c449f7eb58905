/*
 * Background thread that first fetches the session id and then, only when goHome is true, starts
 * the push service through SplashActivity.
 */
package com.elreza.appfactory.gui.activity;

import com.elreza.appfactory.text.SessionManager;

class SplashThread extends Thread {
	final SplashActivity activity;
	final boolean goHome;
	SplashThread(SplashActivity activity,boolean goHome){
		this.activity = activity;
		this.goHome=goHome;
	}

	@Override
	public void run() {

		SessionManager.fetchSessionId();
		if(goHome){
			activity.startPushService();
		}
		

	}
}
