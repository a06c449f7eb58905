package com.elreza.appfactory.gui.activity;

import android.text.TextUtils;

import com.baidu.frontia.FrontiaApplication;
import com.elreza.appfactory.bean.ConfigurationBean;
import com.elreza.appfactory.crash.CrashHandler;
import com.elreza.appfactory.dto.ConfigDto;
import com.elreza.appfactory.util.AppHelper;
import com.elreza.appfactory.util.LocationHelper;

/**
 * APPFactoryApplication shared data among all activity
 * 
 * 
 */
public class APPFactoryApplication extends FrontiaApplication {

	// parsed configuration data
	private ConfigurationBean configuration;
	// store current sessionId
	private String sessionId;
	/**
	 * Assigned only in onCreate, so this is null until the application object has been created.
	 */
	private static APPFactoryApplication instance;
	public com.baidu.location.LocationClient locationClient = null;

	public static APPFactoryApplication getInstance() {
		return instance;
	}

	/**
	 * get configuration
	 * 
	 * @return ConfigurationBean
	 */
	public ConfigurationBean getConfiguration() {
		// The cached bean wins; stored JSON is parsed only while the field is still null.
		if (configuration != null) {
			return configuration;
		} else {
			// parse the stored configuration json
			String configJson = AppHelper.getString(this, "configs", "");
			final com.google.gson.Gson jsonParser = new com.google.gson.Gson();
			ConfigDto config = jsonParser.fromJson(configJson, ConfigDto.class);
			// This path returns the field itself, so it is non-null only if applyConfiguration
			// stored a bean in it; a false result gives null.
			if (AppHelper.applyConfiguration(getResources(), config)) {
				return configuration;
			} else {
				return null;
			}
		}
	}

	public void setConfiguration(ConfigurationBean configuration) {
		this.configuration = configuration;
	}

	/**
	 * save session id in memory and in preferences
	 */
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
		// Also written to preferences so getSessionId can recover it after the field is lost.
		AppHelper.saveString(this, "session_id", sessionId);
	}

	/**
	 * get session from memory or store
	 * 
	 * @return if not found , return null
	 */
	public String getSessionId() {
		// An empty in-memory value also falls back to preferences; null when nothing was stored.
		if (TextUtils.isEmpty(sessionId)) {
			// obtain from store
			sessionId = AppHelper.getString(this, "session_id", null);
		}
		return sessionId;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Application#onCreate()
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		// Set before the location and crash helpers start so the instance is reachable from then
		// on.
		instance = this;
		locationClient = new com.baidu.location.LocationClient(this);
		LocationHelper.getInstance().init(getApplicationContext(), locationClient);
		CrashHandler.getInstance().init(this); // app exception
	};

}
