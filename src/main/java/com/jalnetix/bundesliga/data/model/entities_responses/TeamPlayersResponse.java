/*
 * Wraps a list of live players under JSON key "p", unlike the "pl" key of the lined-up responses.
 */
package com.jalnetix.bundesliga.data.model.entities_responses;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import live.LivePlayer;

public class TeamPlayersResponse {

    @SerializedName("p")
    private List<LivePlayer> players = new ArrayList<>();

    public List<LivePlayer> getPlayers() {
        return players;
    }

    /**
     * Replaces the list outright; null is accepted and returned by getPlayers.
     */
    public void setPlayers(List<LivePlayer> players) {
        this.players = players;
    }
}
