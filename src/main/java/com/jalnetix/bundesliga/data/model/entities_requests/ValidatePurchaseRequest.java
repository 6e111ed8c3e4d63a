/*
 * Holds a store receipt and an int store type for purchase validation, and the constructor takes
 * the type first.
 */
package com.jalnetix.bundesliga.data.model.entities_requests;

import com.jalnetix.bundesliga.data.model.BaseModel;

public class ValidatePurchaseRequest extends BaseModel {

    private String receipt;
    private int storeType;

    public ValidatePurchaseRequest(int storeType, String receipt) {
        this.storeType = storeType;
        this.receipt = receipt;
    }

}
