/*
 * Wraps one comment string as a request body, with no accessors after construction.
 */
package com.jalnetix.bundesliga.data.model.entities_requests;

import com.jalnetix.bundesliga.data.model.BaseModel;

public class AddFeedCommentRequest extends BaseModel {

    private String comment;

    public AddFeedCommentRequest(String comment) {
        this.comment = comment;
    }

}
