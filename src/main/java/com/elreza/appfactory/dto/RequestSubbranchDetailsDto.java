/*
 * Branch-detail request selecting one branch by branchid, with no session, through three
 * setter-only fields.
 */
package com.elreza.appfactory.dto;

/** 分店详情请求 */
public class RequestSubbranchDetailsDto {

	private String pid;
	private String merchantid;
	private String branchid;

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setMerchantid(String merchantid) {
		this.merchantid = merchantid;
	}

	public void setBranchid(String branchid) {
		this.branchid = branchid;
	}
}
