/*
 * Carries one team's current match-day and season points, read from short JSON keys, together with
 * copies of the earlier points and a canAnimate flag. The point setters overwrite in place. A
 * caller that wants the old and new values side by side must copy the old value into the matching
 * BeforeUpdate field before calling setPointsMatchDay or setPointsSeason; otherwise the earlier
 * value is lost.
 */
package com.jalnetix.bundesliga.data.model;

import com.google.gson.annotations.SerializedName;

public class LiveTeamData extends BaseModel {

    /**
     * Gson maps p, ps, tn and ti onto these four fields; the fields below carry no annotation.
     */
    @SerializedName("p")
    private int pointsMatchDay;
    @SerializedName("ps")
    private int pointsSeason;
    @SerializedName("tn")
    private String teamName;
    @SerializedName("ti")
    private String teamId;
    /**
     * Nothing in this class derives these from the current points; they change only through their
     * setters and default to zero.
     */
    private int matchDayPointsBeforeUpdate;
    private int seasonPointsBeforeUpdate;
    /**
     * A primitive flag that defaults to false; only setCanAnimate changes it here.
     */
    private boolean canAnimate;

    public int getMatchDayPointsBeforeUpdate() {
        return matchDayPointsBeforeUpdate;
    }

    public int getPointsMatchDay() {
        return pointsMatchDay;
    }

    public int getPointsSeason() {
        return pointsSeason;
    }

    public int getSeasonPointsBeforeUpdate() {
        return seasonPointsBeforeUpdate;
    }

    public String getTeamId() {
        return returnValueOrEmpty(teamId);
    }

    public String getTeamName() {
        return returnValueOrEmpty(teamName);
    }

    public boolean isCanAnimate() {
        return canAnimate;
    }

    public void setCanAnimate(boolean canAnimate) {
        this.canAnimate = canAnimate;
    }

    public void setMatchDayPointsBeforeUpdate(int matchDayPointsBeforeUpdate) {
        this.matchDayPointsBeforeUpdate = matchDayPointsBeforeUpdate;
    }

    public void setPointsMatchDay(int pointsMatchDay) {
        this.pointsMatchDay = pointsMatchDay;
    }

    public void setPointsSeason(int pointsSeason) {
        this.pointsSeason = pointsSeason;
    }

    public void setSeasonPointsBeforeUpdate(int seasonPointsBeforeUpdate) {
        this.seasonPointsBeforeUpdate = seasonPointsBeforeUpdate;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }
}
