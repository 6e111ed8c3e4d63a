/*
 * Read-only league user record with six strings and two ints; each string getter goes through
 * returnValueOrEmpty, and flags and status default to zero when not set. Unlike LeagueUser, it has
 * no budget, points or unlock flags.
 */
package com.jalnetix.bundesliga.data.model;

public class LeagueUserData extends BaseModel {

    private String cover, email, facebookId, id, name, profile;
    private int flags, status;

    public String getCover() {
        return returnValueOrEmpty(cover);
    }

    public String getEmail() {
        return returnValueOrEmpty(email);
    }

    public int getFlags() {
        return flags;
    }

    public String getId() {
        return returnValueOrEmpty(id);
    }

    public String getName() {
        return returnValueOrEmpty(name);
    }

    public String getProfile() {
        return returnValueOrEmpty(profile);
    }

    public int getStatus() {
        return status;
    }
}
