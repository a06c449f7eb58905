/*
 * Appointment service data: title, description and the branches that offer it.
 */
package com.elreza.appfactory.dto;

import java.util.List;

// 预约服务
public class AppointMentDto {

	private String title;
	private String desc;
	private List<MiddleSubbranchDto> branchs;

	public String getTitle() {
		return title;
	}

	public String getDesc() {
		return desc;
	}

	public List<MiddleSubbranchDto> getBranchs() {
		return branchs;
	}
}
