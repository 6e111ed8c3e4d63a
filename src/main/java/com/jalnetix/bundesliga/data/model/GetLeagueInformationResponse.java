/*
 * League statistics reply whose terse payload keys each back one descriptively named getter; all
 * values are primitives, so absent keys read as 0, and only the activity index is fractional.
 */
package com.jalnetix.bundesliga.data.model;

public class GetLeagueInformationResponse extends BaseModel {
    private int au;
    private float ai;
    private int ap;
    private int rs;
    private int us;
    private int mu;
    private int t;

    public int getActiveUsers() {
        return au;
    }

    public float getActivityIndex() {
        return ai;
    }

    public int getAveragePoints() {
        return ap;
    }

    public int getLeagueRequestStatus() {
        return rs;
    }

    public int getLeagueUserStatus() {
        return us;
    }

    public int getMaxUsers() {
        return mu;
    }

    public int getTotalTransfers() {
        return t;
    }
}
