/*
 * Describes a player's result on one matchday: matchday number, points, seconds played, both team
 * ids and scores, goals and assists, each mapped from a short JSON key. The full constructor
 * builds an entry directly, and the no-argument constructor lets a deserialiser or caller start
 * empty and fill it through setters. Getters for the team ids and seconds played go through
 * returnValueOrEmpty, while the two score getters return their fields unchanged, so a missing
 * score comes back as null.
 */
package com.jalnetix.bundesliga.data.model.entities_responses;

import com.jalnetix.bundesliga.data.model.BaseModel;

import com.google.gson.annotations.SerializedName;

public class PlayerMatchdaysResponse extends BaseModel
{
    // Attributes
    @SerializedName("d")
    private int matchdayNumber;

    @SerializedName("p")
    private int points;

    /**
     * Seconds played is kept as a string, not an int, so any arithmetic needs the caller to parse
     * it first.
     */
    @SerializedName("sp")
    private String secondsPlayed;

    @SerializedName("t1i")
    private String firstTeamId;

    @SerializedName("t2i")
    private String secondTeamId;

    /**
     * Scores are strings too, paired by position with firstTeamId and secondTeamId.
     */
    @SerializedName("t1s")
    private String firstTeamScore;

    @SerializedName("t2s")
    private String secondTeamScore;

    @SerializedName("g")
    private int numberOfGoals;

    @SerializedName("a")
    private int numberOfAssists;

    public PlayerMatchdaysResponse(int matchdayNumber, int points, String secondsPlayed, String firstTeamId, String secondTeamId, String firstTeamScore, String secondTeamScore, int numberOfGoals, int numberOfAssists)
    {
        this.matchdayNumber = matchdayNumber;
        this.points = points;
        this.secondsPlayed = secondsPlayed;
        this.firstTeamId = firstTeamId;
        this.secondTeamId = secondTeamId;
        this.firstTeamScore = firstTeamScore;
        this.secondTeamScore = secondTeamScore;
        this.numberOfGoals = numberOfGoals;
        this.numberOfAssists = numberOfAssists;
    }

    /**
     * Needed alongside the full constructor, because declaring that one removes Java's implicit
     * default constructor.
     */
    public PlayerMatchdaysResponse() {

    }

    public String getFirstTeamId()
    {
        return returnValueOrEmpty(firstTeamId);
    }

    public String getFirstTeamScore()
    {
        // Returns the raw field with no returnValueOrEmpty wrap, unlike getFirstTeamId.
        return firstTeamScore;
    }

    public int getMatchdayNumber()
    {
        return matchdayNumber;
    }

    public int getNumberOfAssists()
    {
        return numberOfAssists;
    }

    public int getNumberOfGoals()
    {
        return numberOfGoals;
    }

    public int getPoints()
    {
        return points;
    }

    public String getSecondTeamId()
    {
        return returnValueOrEmpty(secondTeamId);
    }

    public String getSecondTeamScore()
    {
        return secondTeamScore;
    }

    public String getSecondsPlayed()
    {
        return returnValueOrEmpty(secondsPlayed);
    }

    // Setters
    public void setFirstTeamId(String firstTeamId)
    {
        this.firstTeamId = firstTeamId;
    }

    public void setFirstTeamScore(String firstTeamScore)
    {
        this.firstTeamScore = firstTeamScore;
    }

    public void setMatchdayNumber(int matchdayNumber)
    {
        this.matchdayNumber = matchdayNumber;
    }

    public void setNumberOfAssists(int numberOfAssists)
    {
        this.numberOfAssists = numberOfAssists;
    }

    public void setNumberOfGoals(int numberOfGoals)
    {
        this.numberOfGoals = numberOfGoals;
    }

    public void setPoints(int points)
    {
        this.points = points;
    }

    public void setSecondTeamId(String secondTeamId)
    {
        this.secondTeamId = secondTeamId;
    }

    public void setSecondTeamScore(String secondTeamScore)
    {
        this.secondTeamScore = secondTeamScore;
    }

    public void setSecondsPlayed(String secondsPlayed)
    {
        this.secondsPlayed = secondsPlayed;
    }
}
