package com.jalnetix.bundesliga.data.model;

/**
 * A row of the transfer market's sell list: one of the user's players put on the market, handed
 * with a chosen offer to the sell confirmation screen (extra "player").
 */
public class TransferMarketSellPlayerItem extends BaseModel {

    private final MarketPlayer player;

    public TransferMarketSellPlayerItem(MarketPlayer player) {
        this.player = player;
    }

    public MarketPlayer getPlayer() {
        return player;
    }
}
