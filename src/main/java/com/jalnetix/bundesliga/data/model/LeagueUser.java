/*
 * Holds a league member: budget, cover and profile images, email and social id, name, season
 * points, status and two unlock flags. Only the two unlock flags and the name have setters, so
 * callers can update a loaded instance in place; every other field is read-only.
 */
package com.jalnetix.bundesliga.data.model;

import com.google.gson.annotations.SerializedName;

public class LeagueUser extends BaseModel {

    private long budget;
    /**
     * Gson reads these two Boolean fields from the short JSON keys cbu and isu; because they are
     * boxed types, they stay null when the key is absent, and callers must handle that before
     * unboxing.
     */
    @SerializedName("cbu")
    private Boolean canBeUnlocked;
    private String cover;
    private String email;
    private String facebookId;
    private String id;
    @SerializedName("isu")
    private Boolean isUnlocked;
    private String name;
    private String profile;
    private long pt;
    private int status;

    public long getBudget() {
        return budget;
    }

    public Boolean getCanBeUnlocked() {
        return canBeUnlocked;
    }

    public String getCover() {
        return returnValueOrEmpty(cover);
    }

    public String getEmail() {
        return returnValueOrEmpty(email);
    }

    public String getFacebookId() {
        return returnValueOrEmpty(facebookId);
    }

    public Boolean getIsUnlocked() {
        return isUnlocked;
    }

    /**
     * getLeagueUserId and getName return their fields raw and can return null, because, unlike the
     * other string getters here, they bypass returnValueOrEmpty.
     */
    public String getLeagueUserId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getProfile() {
        return returnValueOrEmpty(profile);
    }

    public long getSeasonPoints() {
        return pt;
    }

    public int getStatus() {
        return status;
    }

    public void setCanBeUnlocked(Boolean canBeUnlocked) {
        this.canBeUnlocked = canBeUnlocked;
    }

    public void setIsUnlocked(Boolean isUnlocked) {
        this.isUnlocked = isUnlocked;
    }

    public void setName(String name) {
        this.name = name;
    }
}
