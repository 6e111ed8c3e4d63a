/*
 * Holds a sale offer, with the player id as a String and the price as a long, both fixed at
 * construction.
 */
package com.jalnetix.bundesliga.data.model.entities_requests;

import com.jalnetix.bundesliga.data.model.BaseModel;

public class SellPlayerRequest extends BaseModel {

    private String playerId;
    private long price;

    public SellPlayerRequest(String playerId, long price) {
        this.playerId = playerId;
        this.price = price;
    }

}
