/*
 * Wraps a list of feed item comments behind a getter that never returns null.
 */
package com.jalnetix.bundesliga.data.model.entities_responses;

import com.jalnetix.bundesliga.data.model.BaseModel;
import com.jalnetix.bundesliga.data.model.FeedItemComment;

import java.util.ArrayList;
import java.util.List;

public class FeedCommentsResponse extends BaseModel
{
    // Attributes
    private List<FeedItemComment> comments;

    public List<FeedItemComment> getComments ()
    {
        // A missing list yields a new empty ArrayList on each call, so items added to it are not
        // kept.
        return comments == null ? new ArrayList<>() : comments;
    }
}
