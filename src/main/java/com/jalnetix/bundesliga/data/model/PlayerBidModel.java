/*
 * Bid value: the constructor sets league id, player id and price once, as given, and they are only
 * read afterwards.
 */
package com.jalnetix.bundesliga.data.model;

public class PlayerBidModel extends BaseModel {

    private final String leagueId;

    private final String playerId;

    private final long price;

    public PlayerBidModel(String leagueId, String playerId, long price) {
        this.leagueId = leagueId;
        this.playerId = playerId;
        this.price = price;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public String getPlayerId() {
        return playerId;
    }

    public long getPrice() {
        return price;
    }
}
