/*
 * Holds one LeagueData, read through getLeague; with no setter or constructor, only
 * reflection-based deserialisation can fill it.
 */
package com.jalnetix.bundesliga.data.model.entities_responses;

import com.jalnetix.bundesliga.data.model.LeagueData;

public class ConfirmInvitationResponse
{
    private LeagueData league;

    // Getters
    public LeagueData getLeague ()
    {
        return league;
    }
}
