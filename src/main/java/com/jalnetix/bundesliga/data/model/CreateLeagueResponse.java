/*
 * Wraps the create-league reply; only the league object is exposed, not err.
 */
package com.jalnetix.bundesliga.data.model;

public class CreateLeagueResponse extends BaseModel {
    private int err;
    private LeagueData league;

    public LeagueData getLeagueData() {
        return league;
    }
}
