/*
 * Groups per-matchday league stats alongside a list of league users.
 */
package com.jalnetix.bundesliga.data.model.entities_responses;

import com.jalnetix.bundesliga.data.model.BaseModel;
import com.jalnetix.bundesliga.data.model.LeagueUserData;

import java.util.ArrayList;
import java.util.List;

public class LeagueMatchDayStatsAllDaysResponse extends BaseModel
{
    // Attributes
    private List<LeagueMatchDayStatsDailyResponse> matchDays;
    private List<LeagueUserData> users;

    /**
     * Both lists are stored as given, not copied, so the caller and this object share them; the
     * constructor needs ArrayList although the fields are List.
     */
    public LeagueMatchDayStatsAllDaysResponse(ArrayList<LeagueMatchDayStatsDailyResponse> matchDays, ArrayList<LeagueUserData> users)
    {
        this.matchDays = matchDays;
        this.users = users;
    }

    // Getters
    public List<LeagueMatchDayStatsDailyResponse> getMatchDays()
    {
        return matchDays;
    }

    public List<LeagueUserData> getUsers()
    {
        return users;
    }

    // Setters
    public void setMatchDays(List<LeagueMatchDayStatsDailyResponse> matchDays)
    {
        this.matchDays = matchDays;
    }

    /**
     * Takes ArrayList while setMatchDays accepts any List, so other List types must be copied into
     * an ArrayList before passing.
     */
    public void setUsers(ArrayList<LeagueUserData> users)
    {
        this.users = users;
    }
}
