/*
 * Extends Player with a market listing: seller id, name and image, the offers made on it, a date,
 * text, price, expiry, total points and a known name. Setters let callers build or adjust a
 * listing locally. getOffers hands out the stored ArrayList itself, so changes made through that
 * list alter this object.
 */
package com.jalnetix.bundesliga.data.model;

import java.util.ArrayList;

public class MarketPlayer extends Player {

    private String userId, username;
    private ArrayList<MarketPlayerOffer> offers;
    private String date, text, profile, userProfile, knownName;
    private int lus;
    private long expiry, price, totalPoints;

    public String getDate() {
        return returnValueOrEmpty(date);
    }

    public long getExpiry() {
        return expiry;
    }

    /**
     * Only delegates to Player.getId, so it returns the same value the inherited getter would.
     */
    @Override
    public String getId() {
        return super.getId();
    }

    public String getKnownName() {
        return returnValueOrEmpty(knownName);
    }

    public int getLus() {
        return lus;
    }

    public ArrayList<MarketPlayerOffer> getOffers() {
        return offers;
    }

    public long getPrice() {
        return price;
    }

    public String getProfile() {
        return returnValueOrEmpty(profile);
    }

    /**
     * getSellerUsername and getText return raw fields and can be null, unlike the other string
     * getters here, which go through returnValueOrEmpty.
     */
    public String getSellerUsername() {
        return username;
    }

    public String getText() {
        return text;
    }

    public long getTotalPoints() {
        return totalPoints;
    }

    public String getUserId() {
        return returnValueOrEmpty(userId);
    }

    public String getUserProfile() {
        return returnValueOrEmpty(userProfile);
    }

    public void setKnownName(String knownName) {
        this.knownName = knownName;
    }

    public void setLus(int lus) {
        this.lus = lus;
    }

    public void setOffers(ArrayList<MarketPlayerOffer> offers) {
        this.offers = offers;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTotalPoints(long totalPoints) {
        this.totalPoints = totalPoints;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserProfile(String userProfile) {
        this.userProfile = userProfile;
    }
}
