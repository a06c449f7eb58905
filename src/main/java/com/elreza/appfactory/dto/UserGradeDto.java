/*
 * Member grade record: an ImageDto plus number, level, flag, lifetime, grade, start date, end date
 * and detail. All are exposed through getters with no setters, so values are fixed once populated.
 * Dates stay as strings and are not parsed here.
 */
package com.elreza.appfactory.dto;

// 会员等级
public class UserGradeDto {

	private ImageDto img;
	private String number;
	private String level;
	private String flag;
	private String lifetime;
	private String grade;
	private String startdate;
	private String enddate;
	private String detail;

	public ImageDto getImg() {
		return img;
	}

	public String getNumber() {
		return number;
	}

	public String getLevel() {
		return level;
	}

	public String getFlag() {
		return flag;
	}

	public String getLifetime() {
		return lifetime;
	}

	public String getGrade() {
		return grade;
	}

	public String getStartdate() {
		return startdate;
	}

	public String getEnddate() {
		return enddate;
	}

	public String getDetail() {
		return detail;
	}
}
