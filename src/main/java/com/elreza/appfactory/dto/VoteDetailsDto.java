/*
 * Vote detail record with name, count, code, description, end date, flag, my result, ret, images,
 * options and results. Only ret has a setter, so it is the one value code can change after the
 * object is filled.
 */
package com.elreza.appfactory.dto;

import java.util.ArrayList;
import java.util.List;

// 投票详情
public class VoteDetailsDto {

	private String name;
	private String count;
	private String code;
	private String desc;
	private String enddate;
	private String flag;
	private String myresult;
	private String ret;
	private List<ImageDto> imgs;
	/**
	 * votes is declared as ArrayList while result is a plain List, though both hold VoteItemDto
	 * entries. The getters return the fields directly.
	 */
	private ArrayList<VoteItemDto> votes;
	private List<VoteItemDto> result;

	public String getName() {
		return name;
	}

	public String getCount() {
		return count;
	}

	public String getCode() {
		return code;
	}

	public String getDesc() {
		return desc;
	}

	public String getEnddate() {
		return enddate;
	}

	public String getFlag() {
		return flag;
	}

	public String getMyresult() {
		return myresult;
	}

	public String getRet() {
		return ret;
	}

	public void setRet(String ret) {
		this.ret = ret;
	}

	public List<ImageDto> getImgs() {
		return imgs;
	}

	public ArrayList<VoteItemDto> getVotes() {
		return votes;
	}

	public List<VoteItemDto> getResult() {
		return result;
	}
}
