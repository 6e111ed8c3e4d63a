/*
 * Records a manager's team-value extremes with their dates, and the top buy, sell and earning
 * transfers, each with price, player id and names.
 */
package com.jalnetix.bundesliga.data.model;

public class LeagueManagerStats extends BaseModel {
    private long maxTeamValue;
    private long minTeamValue;
    private String maxTeamValueDate;
    private String minTeamValueDate;

    private long maxBuyPrice;
    private int maxBuyPlayerId;
    private String maxBuyFirstName;
    private String maxBuyLastName;

    private long maxSellPrice;
    private int maxSellPlayerId;
    private String maxSellFirstName;
    private String maxSellLastName;

    private long maxEarn;
    private int maxEarnPlayerId;
    private String maxEarnFirstName;
    private String maxEarnLastName;

    private long earnings;

    /**
     * getMaxTeamValue is the class's only accessor.
     */
    public long getMaxTeamValue() {
        return maxTeamValue;
    }
}
