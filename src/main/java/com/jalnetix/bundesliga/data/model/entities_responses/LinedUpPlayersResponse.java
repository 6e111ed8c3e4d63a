/*
 * Wraps a list of live players read from JSON key "pl", starting as an empty list.
 */
package com.jalnetix.bundesliga.data.model.entities_responses;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import live.LivePlayer;

public class LinedUpPlayersResponse {

    @SerializedName("pl")
    private List<LivePlayer> players = new ArrayList<>();

    public List<LivePlayer> getPlayers() {
        return players;
    }

    /**
     * Replaces the list outright, so passing null makes getPlayers return null.
     */
    public void setPlayers(List<LivePlayer> players) {
        this.players = players;
    }
}
