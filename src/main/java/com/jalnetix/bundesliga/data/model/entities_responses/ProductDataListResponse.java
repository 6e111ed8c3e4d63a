/*
 * Holds a list of ProductData with a consent text and a country code, each read from a short JSON
 * key; all getters return raw fields, so absent values come back null.
 */
package com.jalnetix.bundesliga.data.model.entities_responses;

import com.jalnetix.bundesliga.data.model.BaseModel;

import java.util.List;

import com.google.gson.annotations.SerializedName;

import app.model.ProductData;

public class ProductDataListResponse extends BaseModel
{
    @SerializedName("p")
    private List<ProductData> products;

    @SerializedName("ct")
    private String consentText;

    @SerializedName("cd")
    private String countryCode;

    // Getters
    public String getConsentText() {
        return consentText;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public List<ProductData> getProducts() {
        return products;
    }

}
