package com.jalnetix.bundesliga.ui.payment.model;

import java.io.Serializable;

/** A ticket as the store prices it: product, store type ("subs"), the price as shown and in micros, and its offer. */
public class ProductDetails implements Serializable {
    private final String productId;
    private final String type;
    private final String price;
    private final long priceInMicros;
    private final String offerToken;

    public ProductDetails(String productId, String type, String price, long priceInMicros, String offerToken) {
        this.productId = productId;
        this.type = type;
        this.price = price;
        this.priceInMicros = priceInMicros;
        this.offerToken = offerToken;
    }

    public String getProductId() { return productId; }
    public String getType() { return type; }
    public String getPrice() { return price; }
    public long getPriceInMicros() { return priceInMicros; }
    public String getOfferToken() { return offerToken; }
}
