/*
 * Holds one user's standing for a league match day: season points and tendency, the day's own
 * points, tendency, earnings and placement, plus flags and team value. It is read-only; the two
 * string getters go through returnValueOrEmpty, while the numeric getters return the raw field.
 */
package com.jalnetix.bundesliga.data.model;

public class LeagueMatchDayStatsData extends BaseModel {

    private String userId;
    private String placement;

    private int points, tendency, dayPoints, dayTendency, dayEarnings, dayPlacement, flags;
    private long teamValue;

    public int getDayEarnings() {
        return dayEarnings;
    }

    public int getDayPlacement() {
        return dayPlacement;
    }

    public int getDayPoints() {
        return dayPoints;
    }

    public int getDayTendency() {
        return dayTendency;
    }

    public int getFlags() {
        return flags;
    }

    public String getPlacement() {
        return returnValueOrEmpty(placement);
    }

    public int getPoints() {
        return points;
    }

    public long getTeamValue() {
        return teamValue;
    }

    public int getTendency() {
        return tendency;
    }

    public String getUserId() {
        return returnValueOrEmpty(userId);
    }
}
