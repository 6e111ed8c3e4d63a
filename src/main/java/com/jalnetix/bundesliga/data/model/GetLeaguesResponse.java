/*
 * Leagues reply; leagues starts as an empty list, and getLeagues returns that instance.
 */
package com.jalnetix.bundesliga.data.model;

import java.util.ArrayList;
import java.util.List;

public class GetLeaguesResponse extends BaseModel {
    private List<LeagueData> leagues = new ArrayList<>();

    public List<LeagueData> getLeagues() {
        return leagues;
    }
}
