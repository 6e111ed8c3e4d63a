/*
 * Players reply; the list is a concrete ArrayList that starts empty and is returned without
 * copying.
 */
package com.jalnetix.bundesliga.data.model;

import java.util.ArrayList;

public class GetLeaguePlayersResponse extends BaseModel {
    private ArrayList<LeaguePlayer> players = new ArrayList<>();

    public ArrayList<LeaguePlayer> getPlayers() {
        return players;
    }
}
