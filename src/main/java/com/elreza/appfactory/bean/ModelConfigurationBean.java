/*
 * Describes one configurable module: its display name, its key in the configuration, the activity
 * class it opens, a local icon id or configured icon name, and its list of function items.
 */
package com.elreza.appfactory.bean;

import java.util.ArrayList;

// 导航栏、风格等功能模块的配置
public class ModelConfigurationBean {

	private String name;// 显示名称
	private String targetName;// 配置中的 key
	/**
	 * Kept as a Class object, so callers can compare it directly with an activity's class or build
	 * an intent from it.
	 */
	private Class<?> targetModel;// 打开的界面
	private int icon;// 本地图标
	private String iconUrl;// 配置中的图标名或地址
	private ArrayList<String> function;// 模块的功能项

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTargetName() {
		return targetName;
	}

	public void setTargetName(String targetName) {
		this.targetName = targetName;
	}

	public Class<?> getTargetModel() {
		return targetModel;
	}

	public void setTargetModel(Class<?> targetModel) {
		this.targetModel = targetModel;
	}

	public int getIcon() {
		return icon;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	/**
	 * Returns the stored list itself rather than a copy, so a caller's changes alter this bean.
	 */
	public ArrayList<String> getFunction() {
		return function;
	}

	public void setFunction(ArrayList<String> function) {
		this.function = function;
	}
}
