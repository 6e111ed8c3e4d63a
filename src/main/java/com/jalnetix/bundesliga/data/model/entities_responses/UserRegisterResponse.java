/*
 * Holds what a registration returns: the user, app and chat tokens with their expiry strings, an
 * error code under key "err", a background image URL and a list of subscription entries.
 * getPubnubSubscriptionKey searches that list for the entry whose type equals the PUBNUB_TYPE
 * constant.
 */
package com.jalnetix.bundesliga.data.model.entities_responses;

import androidx.annotation.Nullable;

import com.jalnetix.bundesliga.data.model.BaseModel;
import com.jalnetix.bundesliga.data.model.SubscriptionData;
import com.jalnetix.bundesliga.data.model.User;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class UserRegisterResponse extends BaseModel
{
    /**
     * Matched with case-sensitive equals, so a type of "PubNub" would not match.
     */
    private static final String PUBNUB_TYPE = "pubnub";

    // Attributes
    private User user;
    private String token;
    private String tokenExp;
    private String ctoken;
    private String ctokenExp;

    @SerializedName("err")
    private int errorCode;

    @SerializedName("fb")
    private String backgroundImageUrl;

    @SerializedName("svcs")
    private List<SubscriptionData> subscriptionKeys;

    /**
     * Scans in list order and returns the first matching entry's key, so later duplicates are
     * ignored; a null list or no match gives null.
     */
    public String getPubnubSubscriptionKey()
    {
        if (subscriptionKeys != null)
        {
            for (SubscriptionData sd : subscriptionKeys)
            {
                if (sd.getSubscriptionType().equals(PUBNUB_TYPE))
                {
                    return sd.getSubscriptionKey();
                }
            }
        }

        return null;
    }

    // Getters
    public String getAppToken ()
    {
        return token;
    }

    public String getAppTokenExp ()
    {
        return tokenExp;
    }

    @Nullable
    public String getBackgroundImageUrl()
    {
        return backgroundImageUrl;
    }

    public String getChatToken ()
    {
        return ctoken;
    }

    public String getChatTokenExp ()
    {
        return ctokenExp;
    }

    public int getErrorCode ()
    {
        return errorCode;
    }

    public List<SubscriptionData> getSubscriptionKeys()
    {
        return subscriptionKeys;
    }

    public User getUser ()
    {
        return user;
    }
}
