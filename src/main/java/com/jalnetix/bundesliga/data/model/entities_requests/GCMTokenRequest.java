/*
 * Holds a name and a registration id, with the id written under the key connection, plus a type
 * field.
 */
package com.jalnetix.bundesliga.data.model.entities_requests;

import com.jalnetix.bundesliga.data.model.BaseModel;

import com.google.gson.annotations.SerializedName;

public class GCMTokenRequest extends BaseModel {

    private String name;
    @SerializedName("connection")
    private String registrationId;
    /**
     * The initializer fixes this at 2, and no constructor argument or setter changes it.
     */
    private int type = 2;

    public GCMTokenRequest(String name, String registrationId) {
        this.name = name;
        this.registrationId = registrationId;
    }

}
