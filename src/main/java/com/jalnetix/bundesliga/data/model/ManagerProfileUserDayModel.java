/*
 * Pairs a match-day number with one user's LeagueMatchDayStatsData; the constructor sets both,
 * setters can replace either, and nothing checks that the stats belong to that day.
 */
package com.jalnetix.bundesliga.data.model;

public class ManagerProfileUserDayModel extends BaseModel {

    private int day;
    private LeagueMatchDayStatsData user;

    public ManagerProfileUserDayModel(int day, LeagueMatchDayStatsData user) {
        this.day = day;
        this.user = user;
    }

    public int getDay() {
        return day;
    }

    public LeagueMatchDayStatsData getUser() {
        return user;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setUser(LeagueMatchDayStatsData user) {
        this.user = user;
    }
}
