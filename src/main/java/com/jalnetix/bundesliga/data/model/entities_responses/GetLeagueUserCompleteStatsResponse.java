/*
 * Holds a manager's full league statistics: placement, flags, level, current and highest team
 * value, counts sold and bought, points split over four position groups, and arrays of team-value
 * and season entries plus permission ids. No field has a SerializedName, so JSON keys are whatever
 * the Gson naming policy derives from the field names. Getters hand back the arrays themselves, so
 * an absent array comes back as null.
 */
package com.jalnetix.bundesliga.data.model.entities_responses;

import com.jalnetix.bundesliga.data.model.BaseModel;
import com.jalnetix.bundesliga.data.model.LeagueManagerSeasonStats;
import com.jalnetix.bundesliga.data.model.LeagueManagerTeamValueStats;

public class GetLeagueUserCompleteStatsResponse extends BaseModel
{
    // Attributes
    private int placement;
    private int flags;
    private int levelAchieved;
    private int teamValue;
    private int highestTeamValue;
    private int sold;
    private int bought;
    private int pointsGK;
    private int pointsDEF;
    private int pointsMF;
    private int pointsFWD;
    private LeagueManagerTeamValueStats[] teamValues;
    private LeagueManagerSeasonStats[] seasons;
    /**
     * Read back through getPermissions, but a reflective deserialiser matches the field name
     * perms, not the getter name.
     */
    private Integer[] perms;

    // Getters
    public int getBought ()
    {
        return bought;
    }

    public int getFlags ()
    {
        return flags;
    }

    public int getHighestTeamValue ()
    {
        return highestTeamValue;
    }

    public int getLevelAchieved ()
    {
        return levelAchieved;
    }

    public Integer[] getPermissions ()
    {
        return perms;
    }

    public int getPlacement ()
    {
        return placement;
    }

    public int getPointsDEF ()
    {
        return pointsDEF;
    }

    public int getPointsFWD ()
    {
        return pointsFWD;
    }

    public int getPointsGK ()
    {
        return pointsGK;
    }

    public int getPointsMF ()
    {
        return pointsMF;
    }

    public LeagueManagerSeasonStats[] getSeasons ()
    {
        return seasons;
    }

    public int getSold ()
    {
        return sold;
    }

    public int getTeamValue ()
    {
        return teamValue;
    }

    public LeagueManagerTeamValueStats[] getTeamValues ()
    {
        return teamValues;
    }
}
