/*
 * Carries league settings to change under short JSON keys. The two constructors differ only in
 * whether the same-team player limit is given. The boxed Integer fields can hold null, unlike the
 * boolean flags, which always carry a value.
 */
package com.jalnetix.bundesliga.data.model.entities_requests;

import com.jalnetix.bundesliga.data.model.BaseModel;

import com.google.gson.annotations.SerializedName;

public class LeagueSettingsChangeRequest extends BaseModel {
    @SerializedName("amd")
    private boolean isDisabledBonusMoneyForAchievements;
    @SerializedName("name")
    private String leagueName;
    /**
     * The four-argument constructor leaves this null. With Gson's default settings a null field is
     * left out of the JSON, so this key is sent only when a value is set.
     */
    @SerializedName("mpst")
    private Integer maxPlayersFromSameTeam;
    @SerializedName("pl")
    private Integer playerCapLimit;
    @SerializedName("pub")
    private boolean isPublic;

    /**
     * Use this overload when the same-team limit is not being changed, and note that playerCap may
     * also be passed as null.
     */
    public LeagueSettingsChangeRequest(String name, boolean isPublic, Integer playerCap,  boolean isDisabledBonusMoneyForAchievements) {
        this.leagueName = name;
        this.isPublic = isPublic;
        this.playerCapLimit = playerCap;
        this.isDisabledBonusMoneyForAchievements = isDisabledBonusMoneyForAchievements;
    }

    public LeagueSettingsChangeRequest(String name, boolean isPublic, Integer playerCap, boolean isDisabledBonusMoneyForAchievements, Integer maxPlayersFromSameTeam) {
        this.leagueName = name;
        this.isPublic = isPublic;
        this.playerCapLimit = playerCap;
        this.isDisabledBonusMoneyForAchievements = isDisabledBonusMoneyForAchievements;
        this.maxPlayersFromSameTeam = maxPlayersFromSameTeam;
    }

    /**
     * Only the name getter goes through returnValueOrEmpty.
     */
    public String getLeagueName() {
        return returnValueOrEmpty(leagueName);
    }

    /**
     * Both Integer getters may return null, and assigning that result to an int unboxes it and
     * throws NullPointerException.
     */
    public Integer getMaxPlayersFromSameTeam() {
        return maxPlayersFromSameTeam;
    }

    public Integer getPlayerCapLimit() {
        return playerCapLimit;
    }

    public boolean isDisabledBonusMoneyForAchievements() {
        return isDisabledBonusMoneyForAchievements;
    }

    public boolean isPublic() {
        return isPublic;
    }

    public void setDisabledBonusMoneyForAchievements(boolean disabledBonusMoneyForAchievements) {
        isDisabledBonusMoneyForAchievements = disabledBonusMoneyForAchievements;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public void setMaxPlayersFromSameTeam(Integer maxPlayersFromSameTeam) {
        this.maxPlayersFromSameTeam = maxPlayersFromSameTeam;
    }

    public void setPlayerCapLimit(Integer playerCapLimit) {
        this.playerCapLimit = playerCapLimit;
    }

    public void setPublic(boolean aPublic) {
        isPublic = aPublic;
    }
}
