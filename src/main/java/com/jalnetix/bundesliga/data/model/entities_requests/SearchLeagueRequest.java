/*
 * Holds a league search text and an int index, both fixed at construction with no accessors.
 */
package com.jalnetix.bundesliga.data.model.entities_requests;

import com.jalnetix.bundesliga.data.model.BaseModel;

public class SearchLeagueRequest extends BaseModel {

    private String text;
    private int index;

    public SearchLeagueRequest(String text, int index) {
        this.text = text;
        this.index = index;
    }

}
