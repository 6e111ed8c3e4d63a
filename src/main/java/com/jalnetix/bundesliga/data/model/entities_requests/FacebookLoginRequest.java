/*
 * Holds a Facebook login token and refParams as a Gson JsonObject, both set once with no
 * accessors.
 */
package com.jalnetix.bundesliga.data.model.entities_requests;

import com.google.gson.JsonObject;
import com.jalnetix.bundesliga.data.model.BaseModel;

public class FacebookLoginRequest extends BaseModel {

    private String fbToken;
    private JsonObject refParams;

    public FacebookLoginRequest(String fbToken, JsonObject refParams) {
        this.fbToken = fbToken;
        this.refParams = refParams;
    }

}
