/*
 * Adds a group id to a module configuration, so more-section items can be grouped.
 */
package com.elreza.appfactory.bean;

// 更多栏目中的一项
public class MoreItemBean extends ModelConfigurationBean {

	private int groupId;// 所在分组

	public int getGroupId() {
		return groupId;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}
}
