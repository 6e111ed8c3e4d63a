package com.jalnetix.bundesliga.data.model.entities_responses;

import com.jalnetix.bundesliga.data.model.BaseModel;

import java.util.List;

import r7.c;

import shop.Product;

/**
 * All three getters return the raw fields, so any of them may be null.
 */
public class ProductDataListResponse extends BaseModel
{
    @c("p")
    private List<Product> products;

    @c("ct")
    private String consentText;

    @c("cd")
    private String countryCode;

    // Getters
    public String getConsentText() {
        return consentText;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public List<Product> getProducts() {
        return products;
    }

}
