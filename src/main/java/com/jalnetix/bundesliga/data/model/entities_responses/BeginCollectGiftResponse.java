/*
 * Immutable result of starting a gift collection: availability, amount, level and a live flag, all
 * fixed in the constructor.
 */
package com.jalnetix.bundesliga.data.model.entities_responses;

public class BeginCollectGiftResponse {

    private final boolean isAvailable;
    private final int amount;
    private final int level;
    /**
     * Stores the constructor's live argument, which isLive returns.
     */
    private final boolean il;

    public BeginCollectGiftResponse(boolean isAvailable, int amount, int level, boolean live) {
        this.isAvailable = isAvailable;
        this.amount = amount;
        this.level = level;
        this.il = live;
    }

    public int getAmount() {
        return amount;
    }

    public int getLevel() {
        return level;
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    public boolean isLive() {
        return il;
    }

}
