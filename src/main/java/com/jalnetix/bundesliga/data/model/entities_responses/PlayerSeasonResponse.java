/*
 * Describes one season of a player: id, name, total points, matches played and started, and its
 * list of PlayerMatchdaysResponse entries, each read from a short JSON key. Instances order by
 * season id through compareTo, so sorting a list of them puts seasons in ascending id order.
 * GetPlayerPointsResponse holds a list of these, and getMatchdays never returns null.
 */
package com.jalnetix.bundesliga.data.model.entities_responses;

import androidx.annotation.NonNull;

import com.jalnetix.bundesliga.data.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class PlayerSeasonResponse extends BaseModel implements Comparable<PlayerSeasonResponse>
{
    // Attributes
    @SerializedName("i")
    private int seasonId;

    @SerializedName("t")
    private String seasonName;

    @SerializedName("p")
    private int totalPoints;

    @SerializedName("mp")
    private int matchesPlayed;

    @SerializedName("ms")
    private int startingMatches;

    @SerializedName("m")
    private List<PlayerMatchdaysResponse> matchdays;

    public PlayerSeasonResponse(int seasonId, String seasonName, int totalPoints, int matchesPlayed, int startingMatches, List<PlayerMatchdaysResponse> matchdays)
    {
        this.seasonId = seasonId;
        this.seasonName = seasonName;
        this.totalPoints = totalPoints;
        this.matchesPlayed = matchesPlayed;
        this.startingMatches = startingMatches;
        this.matchdays = matchdays;
    }

    /**
     * Declared explicitly because the full constructor removes the implicit no-argument one.
     */
    public PlayerSeasonResponse() {

    }

    /**
     * Integer.compare avoids the overflow that subtracting ids could cause; for ids 3 and 5 it
     * returns a negative value, putting season 3 first.
     */
    @Override
    public int compareTo(@NonNull PlayerSeasonResponse playerSeasonResponse)
    {
        return Integer.compare(getSeasonId(), playerSeasonResponse.getSeasonId());
    }

    public List<PlayerMatchdaysResponse> getMatchdays()
    {
        // A missing list yields a new empty list on each call, so adding to it does not change
        // this season.
        return matchdays == null ? new ArrayList<>() : matchdays;
    }

    public int getMatchesPlayed()
    {
        return matchesPlayed;
    }

    public int getSeasonId()
    {
        return seasonId;
    }

    public String getSeasonName()
    {
        return returnValueOrEmpty(seasonName);
    }

    public int getStartingMatches()
    {
        return startingMatches;
    }

    public int getTotalPoints()
    {
        return totalPoints;
    }

    public void setMatchdays(List<PlayerMatchdaysResponse> matchdays)
    {
        this.matchdays = matchdays;
    }

    public void setMatchesPlayed(int matchesPlayed)
    {
        this.matchesPlayed = matchesPlayed;
    }

    public void setSeasonId(int seasonId)
    {
        this.seasonId = seasonId;
    }

    public void setSeasonName(String seasonName)
    {
        this.seasonName = seasonName;
    }

    public void setStartingMatches(int startingMatches)
    {
        this.startingMatches = startingMatches;
    }

    public void setTotalPoints(int totalPoints)
    {
        this.totalPoints = totalPoints;
    }



}
