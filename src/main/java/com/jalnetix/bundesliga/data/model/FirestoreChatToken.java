/*
 * Holds a chat token and its expiry string, read from the tokenExp key, and decides whether the
 * token can still be used.
 */
package com.jalnetix.bundesliga.data.model;

import util.DateFormatter;
import app.util.ErrorLogger;
import util.StringUtils;

import com.google.gson.annotations.SerializedName;

public class FirestoreChatToken extends BaseModel {
    private String token;

    @SerializedName("tokenExp")
    private String expire;

    public FirestoreChatToken(String token, String expire) {
        this.token = token;
        this.expire = expire;
    }

    /**
     * Fails closed: an empty token, an expiry that makes parsing throw, or any other exception
     * counts as expired; an expiry equal to the current time is also expired, because the test is
     * <=.
     */
    public boolean isExpired() {
        if (StringUtils.isEmpty(token)) {
            return true;
        }

        try {
            long expireTime = DateFormatter.parse(expire).getTime();
            long now = DateFormatter.getCurrentTime();
            return expireTime <= now;
        } catch (Exception e) {
            ErrorLogger.INSTANCE.log(e);
            return true;
        }
    }

    public String getExpire() {
        return expire;
    }

    public String getToken() {
        return token;
    }
}
