package com.jalnetix.bundesliga.data.model.entities_requests;

import com.jalnetix.bundesliga.data.model.BaseModel;

/**
 * Body of the admin's team reset (every squad is drawn again): the game mode the league goes on with, as the newer
 * api.request.ResetRequest sends it.
 */
public class ResetTeamsRequest extends BaseModel {

    private final int mode;

    public ResetTeamsRequest(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }
}
