/*
 * Carries a list of vote entries and a string p, both exposed only through getters.
 */
package com.elreza.appfactory.dto;

import java.util.ArrayList;

// 投票列表
public class VoteListDto {

	private ArrayList<VoteDto> votes;
	private String p;

	public ArrayList<VoteDto> getVotes() {
		return votes;
	}

	public String getP() {
		return p;
	}
}
