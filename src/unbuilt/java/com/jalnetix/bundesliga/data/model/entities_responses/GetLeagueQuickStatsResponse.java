package com.jalnetix.bundesliga.data.model.entities_responses;

import com.jalnetix.bundesliga.data.model.BaseModel;
import com.jalnetix.bundesliga.data.model.LeagueQuickStatItem;

import java.util.ArrayList;
import java.util.List;

import r7.c;

/**
 * Of the mapped fields, only some have getters. newUserTeamValue, leagueFounderId and leagueName
 * can't be read through this class.
 */
public class GetLeagueQuickStatsResponse extends BaseModel
{
    // Attributes
    @c("cd")
    private String creationDate;

    @c("nub")
    private int newUserBudget;

    @c("nuw")
    private int newUserBudgetWithoutTeamMode;

    @c("nut")
    private int newUserTeamValue;

    @c("t")
    private int transferNumber;

    @c("pt")
    private int totalPoints;

    @c("pa")
    private int averagePoints;

    @c("m")
    private int numberOfManagers;

    @c("c")
    private String leagueFounder;

    @c("ci")
    private String leagueFounderImage;

    @c("i")
    private String leagueImage;

    @c("cid")
    private String leagueFounderId;

    @c("n")
    private String leagueName;

    /**
     * Starts as an empty list, so getItems has a list to return when nothing else is assigned.
     */
    @c("s")
    private List<LeagueQuickStatItem> items = new ArrayList<>();

    /**
     * The int fields stay 0 when no value is assigned.
     */
    public int getAveragePoints ()
    {
        return averagePoints;
    }

    public String getCreationDate ()
    {
        return returnValueOrEmpty(creationDate);
    }

    /**
     * Returns the stored list itself, so changes made by a caller show up in this object.
     */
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
