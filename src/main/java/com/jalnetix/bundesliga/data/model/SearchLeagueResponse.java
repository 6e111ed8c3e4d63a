/*
 * Holds found leagues and an int next value; leagues starts as an empty ArrayList rather than
 * null.
 */
package com.jalnetix.bundesliga.data.model;

import java.util.ArrayList;
import java.util.List;

public class SearchLeagueResponse extends BaseModel {

    private List<LeagueData> leagues = new ArrayList<>();
    private int next;

    public List<LeagueData> getLeagues() {
        return leagues;
    }

    public int getNext() {
        return next;
    }
}
