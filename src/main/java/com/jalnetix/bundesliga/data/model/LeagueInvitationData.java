/*
 * Carries one league invitation; unlike the other models, its string getters return fields raw,
 * without returnValueOrEmpty, so absent values stay null.
 */
package com.jalnetix.bundesliga.data.model;

import com.jalnetix.bundesliga.common.constants.enums.GameplayMode;

public class LeagueInvitationData extends BaseModel {
    private String id;
    private String name;
    private String creator;
    private String creatorName;
    private String creation;
    private int gm;
    private String invited;
    private long ntv;
    private long nub;
    private int ntp;
    private String leagueName;
    private String creationDate;

    public String getCreation() {
        return creation;
    }

    public String getCreator() {
        return creator;
    }

    /**
     * Converts gm with GameplayMode.getFrom on every call; the int itself is kept as received.
     */
    public GameplayMode getGameplayMode() {
        return GameplayMode.getFrom(gm);
    }

    public String getId() {
        return id;
    }

    public String getInvited() {
        return invited;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getName() {
        return name;
    }

    public int getNtp() {
        return ntp;
    }

    public long getNtv() {
        return ntv;
    }

    public long getNub() {
        return nub;
    }

    /**
     * setId is the only mutator, letting a caller stamp a league id onto the invitation.
     */
    public void setId(String leagueId) {
        this.id = leagueId;
    }
}
