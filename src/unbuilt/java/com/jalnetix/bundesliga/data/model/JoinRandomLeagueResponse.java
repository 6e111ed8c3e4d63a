package com.jalnetix.bundesliga.data.model;

import r7.c;

public class JoinRandomLeagueResponse extends BaseModel {
    @c("l")
    private LeagueData leagueData;

    /**
     * Null when no league has been filled in.
     */
    public LeagueData getLeagueData() {
        return leagueData;
    }
}
