/*
 * Holds a league id, player id, player name and offered price, filled through the no-argument
 * constructor and the setters. Each getter passes its field through returnValueOrEmpty.
 */
package com.jalnetix.bundesliga.data.model;

public class NotificationOfferData extends BaseModel {

    private String leagueId;
    private String playerId;
    private String playerName;
    /**
     * The price is kept as a String, not a number, so callers must parse it before doing any
     * arithmetic.
     */
    private String offerPrice;

    public NotificationOfferData() {}

    public String getLeagueId() {
        return returnValueOrEmpty(leagueId);
    }

    public String getOfferPrice() {
        return returnValueOrEmpty(offerPrice);
    }

    public String getPlayerId() {
        return returnValueOrEmpty(playerId);
    }

    public String getPlayerName() {
        return returnValueOrEmpty(playerName);
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public void setOfferPrice(String offerPrice) {
        this.offerPrice = offerPrice;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }
}
