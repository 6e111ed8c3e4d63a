/*
 * Holds a reply's integer error code and its league data, with a setter and getter for each, on
 * top of BaseModel.
 */
package com.jalnetix.bundesliga.data.model;

public class InvitationRequestResponse extends BaseModel {
    private int err;
    private LeagueData league;

    public int getErr() {
        return err;
    }

    public LeagueData getLeagueData() {
        return league;
    }

    public void setErr(int err) {
        this.err = err;
    }

    public void setLeague(LeagueData league) {
        this.league = league;
    }
}
