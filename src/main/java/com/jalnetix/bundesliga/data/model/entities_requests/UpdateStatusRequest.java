/*
 * Sends a player status code and a message under the keys s and m. The constructor takes the
 * status first, the reverse of the field order.
 */
package com.jalnetix.bundesliga.data.model.entities_requests;

import com.jalnetix.bundesliga.data.model.BaseModel;

import com.google.gson.annotations.SerializedName;

public class UpdateStatusRequest extends BaseModel {

    @SerializedName("m")
    private String message;
    @SerializedName("s")
    private int playerStatus;

    public UpdateStatusRequest(int playerStatus, String message) {
        this.playerStatus = playerStatus;
        this.message = message;
    }

}
