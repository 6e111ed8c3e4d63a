/*
 * Holds one offer id, set through the constructor, on a model extending BaseModel.
 */
package com.jalnetix.bundesliga.data.model.entities_responses;

import com.jalnetix.bundesliga.data.model.BaseModel;

public class BidResponse extends BaseModel
{
    // Attributes
    private long offerId;

    public BidResponse (long offerId)
    {
        this.offerId = offerId;
    }
}
