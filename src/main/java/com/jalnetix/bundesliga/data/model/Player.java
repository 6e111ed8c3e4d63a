/*
 * Base model for a player, extended by LeaguePlayerStats and MarketPlayer. Besides plain getters
 * and setters for identity, team, market value and averages, it turns the numeric position and
 * status codes into localized short labels through Android Resources, and treats a status of zero
 * as fit. Both label methods fall back to an empty string whenever no label applies, so their
 * result is never null.
 */
package com.jalnetix.bundesliga.data.model;

import android.content.res.Resources;

import com.jalnetix.bundesliga.R;

public class Player extends BaseModel {

    /**
     * position and status are numeric codes that getPositionName and getStatusName decode; all
     * four ints default to zero when unset.
     */
    private int marketValueTrend, position, number, status;
    private String id, firstName, lastName, teamId, teamName;
    private long averagePoints, marketValue;

    public Player() {
    }

    public long getAveragePoints() {
        return averagePoints;
    }

    public String getFirstName() {
        return returnValueOrEmpty(firstName);
    }

    public String getId() {
        return returnValueOrEmpty(id);
    }

    public String getLastName() {
        return returnValueOrEmpty(lastName);
    }

    public long getMarketValue() {
        return marketValue;
    }

    public int getMarketValueTrend() {
        return marketValueTrend;
    }

    public int getNumber() {
        return number;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Maps positions 1 to 4 to the goalkeeper, defense, midfield and forward short strings. For
     * example, position 3 yields the midfield string, while 0, 5 or any other code, or a null
     * Resources, leaves the empty default.
     */
    public String getPositionName(Resources resources) {
        // Default value
        String name = "";
        if (resources != null) {

            switch (position) {
                case 1:
                    name = resources.getString(R.string.kb3_goalkeeper_short);
                    break;
                case 2:
                    name = resources.getString(R.string.kb3_defense_short);
                    break;
                case 3:
                    name = resources.getString(R.string.kb3_midfield_short);
                    break;
                case 4:
                    name = resources.getString(R.string.kb3_forward_short);
                    break;
                default:
                    break;
            }

        }
        return name;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Each status label matches exactly one power of two, from 1 to 256. The switch compares the
     * whole int, so a status holding two bits, such as 3 (1 plus 2), matches no case and returns
     * the empty string; status 0 and a null Resources also return the empty string.
     */
    public String getStatusName(Resources resources) {
        // Default value
        String name = "";
        // Status 0 skips the switch entirely; it is the same value isPlayerFit treats as fit.
        if (status != 0 && resources != null) {

            switch (status) {
                case 1:
                    name = resources.getString(R.string.player_status_Injured);
                    break;
                case 2:
                    name = resources.getString(R.string.player_status_Stricken);
                    break;
                case 4:
                    name = resources.getString(R.string.player_status_Rehab);
                    break;
                case 8:
                    name = resources.getString(R.string.player_status_RedCard);
                    break;
                case 16:
                    name = resources.getString(R.string.player_status_YellowRedCard);
                    break;
                case 32:
                    name = resources.getString(R.string.player_status_FifthYellowCard);
                    break;
                case 64:
                    name = resources.getString(R.string.player_status_NotInTeam);
                    break;
                case 128:
                    name = resources.getString(R.string.player_status_NotInLeague);
                    break;
                case 256:
                    name = resources.getString(R.string.player_status_Absent);
                    break;
                default:
                    break;
            }

        }
        return name;
    }

    public String getTeamId() {
        return returnValueOrEmpty(teamId);
    }

    /**
     * Unlike getTeamId, returns the raw field, so it can be null.
     */
    public String getTeamName() {
        return teamName;
    }

    /**
     * True only when status is exactly 0; any nonzero code counts as not fit, including codes
     * getStatusName has no label for.
     */
    public boolean isPlayerFit() {
        return (status == 0);
    }

    public void setAveragePoints(long averagePoints) {
        this.averagePoints = averagePoints;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMarketValue(long marketValue) {
        this.marketValue = marketValue;
    }

    public void setMarketValueTrend(int marketValueTrend) {
        this.marketValueTrend = marketValueTrend;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }
}
