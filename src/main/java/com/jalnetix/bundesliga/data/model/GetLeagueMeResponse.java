/*
 * Holds per-league user data such as placement, points, budget, team value and several flags, and
 * is both parsed by Gson and stored by Realm. Each public getter calls the matching realmGet$
 * accessor instead of reading the field, so when a Realm proxy subclass overrides those accessors,
 * the getters see its values. On an unmanaged instance the realmGet$ and realmSet$ pairs here only
 * touch the plain fields. @SerializedName maps payload keys to fields, and fields without it use
 * their own names.
 */
package com.jalnetix.bundesliga.data.model;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_jalnetix_bundesliga_data_model_GetLeagueMeResponseRealmProxyInterface;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Implements the Realm proxy interface, so the realmGet$ and realmSet$ methods below serve
 * unmanaged objects and can be overridden for managed ones.
 */
public class GetLeagueMeResponse extends RealmObject implements Serializable, com_jalnetix_bundesliga_data_model_GetLeagueMeResponseRealmProxyInterface {
    private int cmd;
    @SerializedName("csid")
    private int id;
    private int placement;
    private int points;
    private long teamValue;
    /**
     * budget is public, unlike the other fields, yet getBudget still goes through realmGet$budget.
     */
    public long budget;
    @SerializedName("ita")
    private boolean areTermsAccepted;
    /**
     * st has Realm accessors but no public getter.
     */
    private boolean st;
    @SerializedName("nt")
    private boolean newTeamAvailable;
    private boolean fe;
    private int ttm;
    private int tts;
    /**
     * There are two separate season flags: sse lands here and is read by seasonIsEnded, while se
     * below is read by isSeasonEnded, so the similar names map to different keys.
     */
    @SerializedName("sse")
    private boolean seasonIsEndedFlag;
    @SerializedName("se")
    private boolean seasonEnded;
    /**
     * Key un fills an int count here.
     */
    @SerializedName("un")
    private int unreadNotifications;
    @SerializedName("terms")
    private String termsAndConditionsLink;

    /**
     * Realm and Gson need a public no-arg constructor; for a plain instance it does nothing.
     */
    public GetLeagueMeResponse() {
        // A Realm proxy subclass attaches its object context here.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Getters route through realmGet$ so that, for a managed object, a proxy override supplies the
     * value instead of the plain field.
     */
    public boolean areTermsAccepted() {
        return realmGet$areTermsAccepted();
    }

    public long getBudget() {
        return realmGet$budget();
    }

    public int getId() {
        return realmGet$id();
    }

    public int getPlacement() {
        return realmGet$placement();
    }

    public int getPoints() {
        return realmGet$points();
    }

    public long getTeamValue() {
        return realmGet$teamValue();
    }

    public int getCmd() {
        return realmGet$cmd();
    }

    /**
     * Reads the se flag; seasonIsEnded below reads sse instead.
     */
    public boolean isSeasonEnded() {
        return realmGet$seasonEnded();
    }

    public boolean isFeedbackEnabled() {
        return realmGet$fe();
    }

    public int getUnreadNotifications() {
        return realmGet$unreadNotifications();
    }

    public int getTts() {
        return realmGet$tts();
    }

    public int getTtm() {
        return realmGet$ttm();
    }

    public String getTermsAndConditionsLink() {
        return realmGet$termsAndConditionsLink();
    }

    public boolean isNewTeamAvailable() {
        return realmGet$newTeamAvailable();
    }

    public boolean seasonIsEnded() {
        return realmGet$seasonIsEndedFlag();
    }

    /**
     * The realmGet$ methods return the plain fields and are the hook a Realm proxy overrides.
     */
    @Override
    public boolean realmGet$areTermsAccepted() {
        return areTermsAccepted;
    }

    @Override
    public long realmGet$budget() {
        return budget;
    }

    @Override
    public int realmGet$cmd() {
        return cmd;
    }

    @Override
    public boolean realmGet$fe() {
        return fe;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public boolean realmGet$newTeamAvailable() {
        return newTeamAvailable;
    }

    @Override
    public int realmGet$placement() {
        return placement;
    }

    @Override
    public int realmGet$points() {
        return points;
    }

    @Override
    public boolean realmGet$seasonEnded() {
        return seasonEnded;
    }

    @Override
    public boolean realmGet$seasonIsEndedFlag() {
        return seasonIsEndedFlag;
    }

    @Override
    public boolean realmGet$st() {
        return st;
    }

    @Override
    public long realmGet$teamValue() {
        return teamValue;
    }

    @Override
    public String realmGet$termsAndConditionsLink() {
        return termsAndConditionsLink;
    }

    @Override
    public int realmGet$ttm() {
        return ttm;
    }

    @Override
    public int realmGet$tts() {
        return tts;
    }

    @Override
    public int realmGet$unreadNotifications() {
        return unreadNotifications;
    }

    /**
     * The realmSet$ methods write the plain fields directly and have no public setter counterparts
     * in this class.
     */
    @Override
    public void realmSet$areTermsAccepted(boolean areTermsAccepted) {
        this.areTermsAccepted = areTermsAccepted;
    }

    @Override
    public void realmSet$budget(long budget) {
        this.budget = budget;
    }

    @Override
    public void realmSet$cmd(int cmd) {
        this.cmd = cmd;
    }

    @Override
    public void realmSet$fe(boolean fe) {
        this.fe = fe;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$newTeamAvailable(boolean newTeamAvailable) {
        this.newTeamAvailable = newTeamAvailable;
    }

    @Override
    public void realmSet$placement(int placement) {
        this.placement = placement;
    }

    @Override
    public void realmSet$points(int points) {
        this.points = points;
    }

    @Override
    public void realmSet$seasonEnded(boolean seasonEnded) {
        this.seasonEnded = seasonEnded;
    }

    @Override
    public void realmSet$seasonIsEndedFlag(boolean seasonIsEndedFlag) {
        this.seasonIsEndedFlag = seasonIsEndedFlag;
    }

    @Override
    public void realmSet$st(boolean st) {
        this.st = st;
    }

    @Override
    public void realmSet$teamValue(long teamValue) {
        this.teamValue = teamValue;
    }

    @Override
    public void realmSet$termsAndConditionsLink(String termsAndConditionsLink) {
        this.termsAndConditionsLink = termsAndConditionsLink;
    }

    @Override
    public void realmSet$ttm(int ttm) {
        this.ttm = ttm;
    }

    @Override
    public void realmSet$tts(int tts) {
        this.tts = tts;
    }

    @Override
    public void realmSet$unreadNotifications(int unreadNotifications) {
        this.unreadNotifications = unreadNotifications;
    }
}
