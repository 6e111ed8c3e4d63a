/*
 * Holds one comment for display: all five string getters go through returnValueOrEmpty, and the
 * two boolean flags are the only fields with setters.
 */
package com.jalnetix.bundesliga.data.model;

public class FeedItemComment extends BaseModel {
    private String comment;
    private String userId;
    private String userName;
    private String userProfileUrl;
    private String date;
    private boolean typeKickbase;
    private boolean hideUserProfileSection;

    public String getComment() {
        return returnValueOrEmpty(comment);
    }

    public String getDate() {
        return returnValueOrEmpty(date);
    }

    public String getUserId() {
        return returnValueOrEmpty(userId);
    }

    public String getUserName() {
        return returnValueOrEmpty(userName);
    }

    public String getUserProfileUrl() {
        return returnValueOrEmpty(userProfileUrl);
    }

    /**
     * Reads the hideUserProfileSection field despite the header-based accessor name; the setter
     * below writes that same field.
     */
    public boolean getHideUserProfileHeaderInView() {
        return hideUserProfileSection;
    }

    /**
     * Plain flag with no fallback; it is false unless set or deserialized.
     */
    public boolean isTypeKickbase() {
        return typeKickbase;
    }

    public void setHideUserProfileHeaderInView(boolean hideUserProfileSection) {
        this.hideUserProfileSection = hideUserProfileSection;
    }

    public void setTypeKickbase(boolean typeKickbase) {
        this.typeKickbase = typeKickbase;
    }
}
