/*
 * One module entry as the configuration sends it: key, name, icon, flag and function list. It is
 * the raw form behind the module beans.
 */
package com.elreza.appfactory.dto;

import java.util.ArrayList;

// 栏目配置
public class ModelConfigurationDto {

	private String key;
	private String name;
	private String icon;
	private String flag;
	private ArrayList<String> function;

	public String getKey() {
		return key;
	}

	public String getName() {
		return name;
	}

	public String getIcon() {
		return icon;
	}

	public String getFlag() {
		return flag;
	}

	public ArrayList<String> getFunction() {
		return function;
	}
}
