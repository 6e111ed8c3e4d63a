/*
 * Season totals for a manager: points split by position, best and worst scores, wins, transfers
 * and averages; a few getters rename their fields.
 */
package com.jalnetix.bundesliga.data.model;

public class LeagueManagerSeasonStats extends BaseModel {
    private int points;
    private int pointsGoalKeeper;
    private int pointsDefenders;
    private int pointsMidFielders;
    private int pointsForwards;
    /**
     * minPoints, the average-by-position fields and seasonId have no getter here.
     */
    private int maxPoints;
    private int minPoints;
    private int wins;
    private int bought;
    private int sold;
    private int averagePoints;
    private int averageGoalKeeper;
    private int averageDefenders;
    private int averageMidFielders;
    private int averageForwards;
    private String season;
    private String seasonId;

    public int getAveragePoints() {
        return averagePoints;
    }

    /**
     * The bought and sold counts are exposed as getBoughtPlayers and getSoldPlayers.
     */
    public int getBoughtPlayers() {
        return bought;
    }

    public int getMaxPoints() {
        return maxPoints;
    }

    public int getPoints() {
        return points;
    }

    public int getPointsDefenders() {
        return pointsDefenders;
    }

    public int getPointsForwards() {
        return pointsForwards;
    }

    public int getPointsGoalKeeper() {
        return pointsGoalKeeper;
    }

    public int getPointsMidFielders() {
        return pointsMidFielders;
    }

    /**
     * The season field is exposed as the title, through returnValueOrEmpty.
     */
    public String getSeasonTitle() {
        return returnValueOrEmpty(season);
    }

    public int getSoldPlayers() {
        return sold;
    }

    public int getWins() {
        return wins;
    }
}
