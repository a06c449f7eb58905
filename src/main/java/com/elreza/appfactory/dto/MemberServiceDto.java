/*
 * Member service content: service and application titles and descriptions, and two image lists.
 */
package com.elreza.appfactory.dto;

import java.util.List;

// 会员服务
public class MemberServiceDto {

	private String servicetitle;
	private String servicedesc;
	private String applytitle;
	private String applydesc;
	/**
	 * imgs and imgs2 are separate image lists that go with the two text sections.
	 */
	private List<ImageDto> imgs;
	private List<ImageDto> imgs2;

	public String getServicetitle() {
		return servicetitle;
	}

	public String getServicedesc() {
		return servicedesc;
	}

	public String getApplytitle() {
		return applytitle;
	}

	public String getApplydesc() {
		return applydesc;
	}

	public List<ImageDto> getImgs() {
		return imgs;
	}

	public List<ImageDto> getImgs2() {
		return imgs2;
	}
}
