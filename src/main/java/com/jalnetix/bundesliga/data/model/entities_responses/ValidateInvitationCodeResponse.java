/*
 * Holds the invitee User and the LeagueData of an invitation-code check; with no setters, only
 * reflective deserialisation fills them.
 */
package com.jalnetix.bundesliga.data.model.entities_responses;

import com.jalnetix.bundesliga.data.model.LeagueData;
import com.jalnetix.bundesliga.data.model.User;

public class ValidateInvitationCodeResponse {

    private User invitee;

    private LeagueData league;


    public User getInvitee() {
        return invitee;
    }

    public LeagueData getLeague() {
        return league;
    }
}
