package com.jalnetix.bundesliga.data.model.entities_requests;

import com.google.gson.l_2;
import com.jalnetix.bundesliga.data.model.BaseModel;

/**
 * Both fields are set only by the constructor, and the class has no accessors.
 */
public class FacebookLoginRequest extends BaseModel {

    private String fbToken;
    private l_2 refParams;

    public FacebookLoginRequest(String fbToken, l_2 refParams) {
        this.fbToken = fbToken;
        this.refParams = refParams;
    }

}
