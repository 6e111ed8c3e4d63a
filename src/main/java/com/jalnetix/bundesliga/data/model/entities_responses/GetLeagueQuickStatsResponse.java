/*
 * Maps a league summary, read from JSON with short keys, onto named fields: creation date, budgets
 * and team value for new users, transfer and point totals, manager count, founder and league
 * identity, and a list of stat items. String getters pass their fields through BaseModel's
 * returnValueOrEmpty, while int and list getters return the fields unchanged.
 */
package com.jalnetix.bundesliga.data.model.entities_responses;

import com.jalnetix.bundesliga.data.model.BaseModel;
import com.jalnetix.bundesliga.data.model.LeagueQuickStatItem;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GetLeagueQuickStatsResponse extends BaseModel
{
    // Attributes
    @SerializedName("cd")
    private String creationDate;

    @SerializedName("nub")
    private int newUserBudget;

    @SerializedName("nuw")
    private int newUserBudgetWithoutTeamMode;

    @SerializedName("nut")
    private int newUserTeamValue;

    @SerializedName("t")
    private int transferNumber;

    @SerializedName("pt")
    private int totalPoints;

    @SerializedName("pa")
    private int averagePoints;

    @SerializedName("m")
    private int numberOfManagers;

    @SerializedName("c")
    private String leagueFounder;

    @SerializedName("ci")
    private String leagueFounderImage;

    @SerializedName("i")
    private String leagueImage;

    @SerializedName("cid")
    private String leagueFounderId;

    @SerializedName("n")
    private String leagueName;

    /**
     * Starts as an empty list, and getItems returns the field itself with no null check, so
     * callers share and can modify this list.
     */
    @SerializedName("s")
    private List<LeagueQuickStatItem> items = new ArrayList<>();

    public int getAveragePoints ()
    {
        return averagePoints;
    }

    public String getCreationDate ()
    {
        return returnValueOrEmpty(creationDate);
    }

    public List<LeagueQuickStatItem> getItems ()
    {
        return items;
    }

    public String getLeagueFounder ()
    {
        return returnValueOrEmpty(leagueFounder);
    }

    public String getLeagueFounderImage ()
    {
        return returnValueOrEmpty(leagueFounderImage);
    }

    public String getLeagueImage() {
        return returnValueOrEmpty(leagueImage);
    }

    public int getNewUserBudget ()
    {
        return newUserBudget;
    }

    public int getNewUserBudgetWithoutTeamMode ()
    {
        return newUserBudgetWithoutTeamMode;
    }

    public int getNumberOfManagers ()
    {
        return numberOfManagers;
    }

    public int getTotalPoints ()
    {
        return totalPoints;
    }

    public int getTransferNumber ()
    {
        return transferNumber;
    }
}
