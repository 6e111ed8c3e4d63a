/*
 * Holds one matchday number and per-user stats for that day; LeagueMatchDayStatsAllDaysResponse
 * keeps a list of these.
 */
package com.jalnetix.bundesliga.data.model.entities_responses;

import com.jalnetix.bundesliga.data.model.BaseModel;
import com.jalnetix.bundesliga.data.model.LeagueMatchDayStatsData;

import java.util.List;

public class LeagueMatchDayStatsDailyResponse extends BaseModel
{
    // Attributes
    private int day;
    private List<LeagueMatchDayStatsData> users;

    // Getters
    public int getDay()
    {
        return day;
    }

    public List<LeagueMatchDayStatsData> getUsers()
    {
        return users;
    }

    // Setters
    public void setDay(int day)
    {
        this.day = day;
    }

    public void setUsers(List<LeagueMatchDayStatsData> users)
    {
        // Stores the given list itself, so later changes by the caller show through getUsers.
        this.users = users;
    }
}
