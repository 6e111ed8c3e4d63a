/*
 * Builds the body for creating a league. The constructor fixes name and visibility and sets the
 * competition and beta flag, while gameplay mode and image path stay at 0 and null until their
 * setters run.
 */
package com.jalnetix.bundesliga.data.model.entities_requests;

import com.jalnetix.bundesliga.data.model.BaseModel;

import com.google.gson.annotations.SerializedName;

public class CreateLeagueRequest extends BaseModel {

    /**
     * Only gameplayMode and isBetaLeague carry SerializedName, so they are written as gm and btlg,
     * and the other fields have no annotation.
     */
    @SerializedName("gm")
    private int gameplayMode;
    private String imageUriPath;
    /**
     * name and pub are final with no setter, and name has no getter either.
     */
    private final String name;
    private final boolean pub;
    private String competitionId;
    @SerializedName("btlg")
    private boolean isBetaLeague;

    public CreateLeagueRequest(String name, boolean isPublic, String competitionId, boolean betaLeague) {
        this.name = name;
        this.pub = isPublic;
        this.competitionId = competitionId;
        this.isBetaLeague = betaLeague;
    }

    public String getCompetitionId() {
        return competitionId;
    }

    public int getGameplayMode() {
        return gameplayMode;
    }

    public String getImageUriPath() {
        return imageUriPath;
    }

    public boolean isBetaLeague() {
        return isBetaLeague;
    }

    public boolean isPub() {
        return pub;
    }

    public void setBetaLeague(boolean betaLeague) {
        isBetaLeague = betaLeague;
    }

    public void setCompetitionId(String competitionId) {
        this.competitionId = competitionId;
    }

    public void setGameplayMode(int gameplayMode) {
        this.gameplayMode = gameplayMode;
    }

    public void setImageUriPath(String imageUriPath) {
        this.imageUriPath = imageUriPath;
    }

}
