/*
 * Holds a list of TopPlayerLMD entries with no default value, so getPlayers returns null until a
 * list is set.
 */
package com.jalnetix.bundesliga.data.model.entities_responses;

import com.jalnetix.bundesliga.data.model.TopPlayerLMD;

import java.util.List;

public class LiveMatchTopTenPlayersResponse {

	private List<TopPlayerLMD> players;

	public List<TopPlayerLMD> getPlayers() {
		return players;
	}

	public void setPlayers(final List<TopPlayerLMD> players) {
		this.players = players;
	}

}
