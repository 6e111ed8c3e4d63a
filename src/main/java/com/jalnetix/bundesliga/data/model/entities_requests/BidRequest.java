/*
 * Wraps a bid price as a long that is set once at construction.
 */
package com.jalnetix.bundesliga.data.model.entities_requests;

import com.jalnetix.bundesliga.data.model.BaseModel;

public class BidRequest extends BaseModel {

    private long price;

    public BidRequest(long price) {
        this.price = price;
    }

}
