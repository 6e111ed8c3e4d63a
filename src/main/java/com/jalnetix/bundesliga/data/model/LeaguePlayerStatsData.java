/*
 * Describes one owner's holding of a player: purchase date and price, earnings while owned,
 * market-value change as an absolute long and a float percentage, matches owned against the total,
 * and the owner's id, name and profile image. Only getters exist, so nothing in this class changes
 * the values after they are loaded.
 */
package com.jalnetix.bundesliga.data.model;

public class LeaguePlayerStatsData extends BaseModel {

    private String buyDate;

    private long buyPrice, earningsOwned;

    private long marketValueChange;

    private float marketValuePercent;

    private int matchesOwned;
    private int matchesTotal;

    private String userProfileUrl;
    private String userName;
    private String userId;

    public String getUserName() {
        return returnValueOrEmpty(userName);
    }

    public String getBuyDate() {
        return returnValueOrEmpty(buyDate);
    }

    public long getBuyPrice() {
        return buyPrice;
    }

    public long getEarningsOwned() {
        return earningsOwned;
    }

    public long getMarketValueChange() {
        return marketValueChange;
    }

    public float getMarketValuePercent() {
        return marketValuePercent;
    }

    public int getMatchesOwned() {
        return matchesOwned;
    }

    public int getMatchesTotal() {
        return matchesTotal;
    }

    public String getUserId() {
        return returnValueOrEmpty(userId);
    }

    /**
     * Reads the userProfileUrl field even though the getter is named for a picture.
     */
    public String getUserProfilePicture() {
        return returnValueOrEmpty(userProfileUrl);
    }
}
