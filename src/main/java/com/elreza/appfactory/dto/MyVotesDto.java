/*
 * One page of the user's votes, with paging value p.
 */
package com.elreza.appfactory.dto;

import java.util.ArrayList;

// 我的投票列表
public class MyVotesDto {

	private ArrayList<MyVoteItemDto> votes;
	private String p;

	public ArrayList<MyVoteItemDto> getVotes() {
		return votes;
	}

	public String getP() {
		return p;
	}
}
