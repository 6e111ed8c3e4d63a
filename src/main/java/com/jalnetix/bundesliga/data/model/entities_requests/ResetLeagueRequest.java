package com.jalnetix.bundesliga.data.model.entities_requests;

import com.jalnetix.bundesliga.data.model.BaseModel;

/**
 * Body of the admin's league reset (all managers start over): the game mode the league goes on with, as the newer
 * api.request.ResetRequest sends it.
 */
public class ResetLeagueRequest extends BaseModel {

    private final int mode;

    public ResetLeagueRequest(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }
}
