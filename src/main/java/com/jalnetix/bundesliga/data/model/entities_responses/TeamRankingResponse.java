/*
 * Wraps a list of LiveTeamData read from JSON key "t", starting as an empty list.
 */
package com.jalnetix.bundesliga.data.model.entities_responses;

import com.jalnetix.bundesliga.data.model.LiveTeamData;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class TeamRankingResponse {

	@SerializedName("t")
	private List<LiveTeamData> teams = new ArrayList<>();

	public List<LiveTeamData> getTeams() {
		return teams;
	}

	/**
	 * Replaces the list outright, so a null argument makes getTeams return null.
	 */
	public void setTeams(final List<LiveTeamData> teams) {
		this.teams = teams;
	}

}
