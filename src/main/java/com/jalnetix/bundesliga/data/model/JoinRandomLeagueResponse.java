/*
 * Join-random reply whose league sits under payload key l and is exposed by getLeagueData.
 */
package com.jalnetix.bundesliga.data.model;

import com.google.gson.annotations.SerializedName;

public class JoinRandomLeagueResponse extends BaseModel {
    @SerializedName("l")
    private LeagueData leagueData;

    public LeagueData getLeagueData() {
        return leagueData;
    }
}
