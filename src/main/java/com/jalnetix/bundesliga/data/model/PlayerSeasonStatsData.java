/*
 * Holds one season of a player's statistics: averages and points by category, goals, assists,
 * cards, matches and time played, plus a season label and a numeric season id stored as a string.
 * Natural ordering puts higher season ids first, so sorting a list of these places the highest id
 * at the front.
 */
package com.jalnetix.bundesliga.data.model;

public class PlayerSeasonStatsData extends BaseModel implements Comparable<PlayerSeasonStatsData> {

    private int defensiveAverage, goalKeeperAverage, offensiveAverage, generalAverage, teamAverage;
    private int averagePoints, defensivePoints, offensivePoints, teamPoints, generalPoints, goalKeeperPoints;
    private long secondsPerGoal, secondsPlayed;
    private int goals, assists, yellowCards, goalFree;
    private int startMatches, matches;
    private String seasonId;
    private String season;
    private int points;

    /**
     * The arguments are swapped from the usual order. With this season at 2019 and the other at
     * 2021, Integer.compare(2021, 2019) is positive, so this object sorts after the other and the
     * order is descending.
     */
    @Override
    public int compareTo(PlayerSeasonStatsData playerSeasonStatsData) {

        return Integer.compare(playerSeasonStatsData.getSeasonId(), getSeasonId());
    }

    public int getAssists() {
        return assists;
    }

    public int getAveragePoints() {
        return averagePoints;
    }

    public int getDefensiveAverage() {
        return defensiveAverage;
    }

    public int getDefensivePoints() {
        return defensivePoints;
    }

    public int getGeneralAverage() {
        return generalAverage;
    }

    public int getGeneralPoints() {
        return generalPoints;
    }

    public int getGoals() {
        return goals;
    }

    public int getMatches() {
        return matches;
    }

    public int getOffensiveAverage() {
        return offensiveAverage;
    }

    public int getOffensivePoints() {
        return offensivePoints;
    }

    public int getPoints() {
        return points;
    }

    public String getSeason() {
        return returnValueOrEmpty(season);
    }

    /**
     * Parses seasonId on every call; a null or non-numeric value throws NumberFormatException,
     * which also surfaces from compareTo during sorting.
     */
    public int getSeasonId() {
        return Integer.parseInt(seasonId);
    }

    public int getStartMatches() {
        return startMatches;
    }

    public int getTeamAverage() {
        return teamAverage;
    }

    public int getTeamPoints() {
        return teamPoints;
    }

    public int getYellowCards() {
        return yellowCards;
    }

    public void setPoints(int points) {
        this.points = points;
    }
}
