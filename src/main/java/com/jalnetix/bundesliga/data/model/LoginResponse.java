/*
 * Models the reply to a login: app and chat tokens with their expiry strings, an error code and
 * message, the user's leagues, the user, a list of service subscription entries and a background
 * image URL. getPubnubSubscriptionKey walks the subscription list for the entry whose type matches
 * a fixed string and returns its key, so callers need not scan the list themselves.
 */
package com.jalnetix.bundesliga.data.model;

import androidx.annotation.Nullable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class LoginResponse extends BaseModel {

    private static final String PUBNUB_TYPE = "pubnub";

    // App token
    private String token;
    private String tokenExp;

    // Chat token
    private String ctoken;
    private String ctokenExp;

    /**
     * Gson fills these two fields from the keys err and errMsg; errorCode is 0 when the key is
     * missing.
     */
    @SerializedName("err")
    private int errorCode;
    @SerializedName("errMsg")
    private String errorMessage;

    private List<LeagueData> leagues;

    @SerializedName("user")
    private User user;

    @SerializedName("svcs")
    private List<SubscriptionData> subscriptionKeys;

    @SerializedName("fb")
    private String backgroundImageUrl;

    /**
     * Returns the key of the first entry whose type equals PUBNUB_TYPE exactly, since
     * String.equals is case-sensitive. Later matching entries are ignored, and the method returns
     * null when the list is null, is empty or has no match.
     */
    public @Nullable String getPubnubSubscriptionKey() {
        if (subscriptionKeys != null) {
            for (SubscriptionData data : subscriptionKeys) {
                if (data.getSubscriptionType().equals(PUBNUB_TYPE)) {
                    return data.getSubscriptionKey();
                }
            }
        }
        return null;
    }

    public String getAppToken() {
        return token;
    }

    public String getAppTokenExp() {
        return tokenExp;
    }

    public @Nullable String getBackgroundImageUrl() {
        return backgroundImageUrl;
    }

    public String getChatToken() {
        return ctoken;
    }

    public String getChatTokenExp() {
        return ctokenExp;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public List<LeagueData> getLeagues() {
        return leagues;
    }

    public List<SubscriptionData> getSubscriptionKeys() {
        return subscriptionKeys;
    }

    public User getUser() {
        return user;
    }
}
