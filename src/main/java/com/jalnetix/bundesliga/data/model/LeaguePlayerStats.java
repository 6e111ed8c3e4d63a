/*
 * Extends Player with league-specific detail for one player: market-value high and low with their
 * dates, a trend value, points, image and profile links, upcoming matches, per-season stats, a
 * market-value history and a nested LeaguePlayerStatsData. Everything is read through getters,
 * arrays are returned as stored, and the string getters go through returnValueOrEmpty.
 */
package com.jalnetix.bundesliga.data.model;

import matches.UpcomingMatch;

public class LeaguePlayerStats extends Player {

    private long mvHigh;
    private String mvHighDate;

    private long mvLow;
    private String mvLowDate;

    private int mvTrend;

    private int points;

    private String teamCoverUrl;

    private String profileUrl;
    private String teamUrl;

    // Upcoming matches
    private UpcomingMatch[] nm;
    private PlayerSeasonStatsData[] seasons;

    /**
     * Each entry pairs a date string with a value string; see SyreLorStatsData.
     */
    private SyreLorStatsData[] marketValues;

    // User owned player stats
    private LeaguePlayerStatsData leaguePlayer;

    private String knownName;

    // Whether the lineup link is shown
    private Boolean sl;

    public String getKnownName() {
        return returnValueOrEmpty(knownName);
    }

    public LeaguePlayerStatsData getLeaguePlayer() {
        return leaguePlayer;
    }

    public long getMarketValueHigh() {
        return mvHigh;
    }

    public String getMarketValueHighDate() {
        return returnValueOrEmpty(mvHighDate);
    }

    public long getMarketValueLow() {
        return mvLow;
    }

    public String getMarketValueLowDate() {
        return returnValueOrEmpty(mvLowDate);
    }

    public SyreLorStatsData[] getMarketValues() {
        return marketValues;
    }

    /**
     * Reads mvTrend, which is separate from the inherited marketValueTrend that
     * Player.getMarketValueTrend returns, so the two getters can give different values for the
     * same object.
     */
    public int getPlayerTrend() {
        return mvTrend;
    }

    public int getPoints() {
        return points;
    }

    public String getProfileUrl() {
        return returnValueOrEmpty(profileUrl);
    }

    public PlayerSeasonStatsData[] getSeasons() {
        return seasons;
    }

    public String getTeamCoverUrl() {
        return returnValueOrEmpty(teamCoverUrl);
    }

    public String getTeamUrl() {
        return returnValueOrEmpty(teamUrl);
    }

    public UpcomingMatch[] getUpcomingMatches() {
        return nm;
    }

    /**
     * Returns the boxed field, which stays null when it was never set, so unboxing the result
     * directly in a condition throws NullPointerException.
     */
    public Boolean shouldShowLineupLink() {
        return sl;
    }
}
