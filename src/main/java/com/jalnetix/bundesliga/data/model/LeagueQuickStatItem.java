package com.jalnetix.bundesliga.data.model;

/**
 * Five fields, two ints and three strings, are each read through their own getter; the strings
 * pass through returnValueOrEmpty and the ints default to zero.
 */
public class LeagueQuickStatItem extends BaseModel {

    private int t;
    private String u;
    private String ui;
    private String uid;
    private int v;

    public int getT() {
        return t;
    }

    public String getU() {
        return returnValueOrEmpty(u);
    }

    public String getUi() {
        return returnValueOrEmpty(ui);
    }

    public String getUid() {
        return returnValueOrEmpty(uid);
    }

    public int getV() {
        return v;
    }
}
