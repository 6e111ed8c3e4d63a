/*
 * One team-value sample: d is a date string and v the value, both renamed by their getters.
 */
package com.jalnetix.bundesliga.data.model;

public class LeagueManagerTeamValueStats extends BaseModel {
    private String d;
    private long v;

    public String getDate() {
        return returnValueOrEmpty(d);
    }

    public long getTeamValue() {
        return v;
    }
}
