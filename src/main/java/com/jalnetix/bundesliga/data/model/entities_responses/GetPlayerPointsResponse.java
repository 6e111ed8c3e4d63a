/*
 * Wraps a player's list of season entries, read from JSON key "s", behind a null-safe getter.
 */
package com.jalnetix.bundesliga.data.model.entities_responses;

import com.jalnetix.bundesliga.data.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GetPlayerPointsResponse extends BaseModel
{
    // Attributes
    @SerializedName("s")
    private List<PlayerSeasonResponse> seasons;

    public List<PlayerSeasonResponse> getSeasons ()
    {
        // A null list gives a fresh empty list on each call.
        return seasons == null ? new ArrayList<>() : seasons;
    }
}
