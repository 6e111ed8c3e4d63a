/*
 * Manager profile model: names and image links go through returnValueOrEmpty, numbers are returned
 * raw, and nested stats come as a LeagueManagerStats object plus team-value and season arrays.
 */
package com.jalnetix.bundesliga.data.model;

public class LeagueManager extends BaseModel {
    private String name;
    private String profileUrl;
    private String coverUrl;
    private boolean fe;
    private long teamValue;
    private int placement;
    private int points;
    private int levelAchieved;
    private int flags;
    private LeagueManagerStats leagueUser;
    /**
     * The arrays are returned as stored, with no copy, so they stay null when the payload lacks
     * them, and edits made by callers change this object.
     */
    private LeagueManagerTeamValueStats[] teamValues;
    private LeagueManagerSeasonStats[] seasons;

    /**
     * Singular getFlag reads the flags field.
     */
    public int getFlag() {
        return flags;
    }

    public LeagueManagerStats getLeagueUser() {
        return leagueUser;
    }

    public int getLevelAchieved() {
        return levelAchieved;
    }

    public String getManagerCover() {
        return returnValueOrEmpty(coverUrl);
    }

    public String getManagerName() {
        return returnValueOrEmpty(name);
    }

    public String getManagerPicture() {
        return returnValueOrEmpty(profileUrl);
    }

    public int getPlacement() {
        return placement;
    }

    public int getPoints() {
        return points;
    }

    public LeagueManagerSeasonStats[] getSeasons() {
        return seasons;
    }

    public long getTeamValue() {
        return teamValue;
    }

    public LeagueManagerTeamValueStats[] getTeamValues() {
        return teamValues;
    }

    public boolean isFeedbackEnabled() {
        return fe;
    }
}
