/*
 * Wraps a list of news feed items; getItems returns the field as is, so it is null until filled.
 */
package com.jalnetix.bundesliga.data.model.entities_responses;

import com.jalnetix.bundesliga.data.model.BaseModel;

import java.util.List;

import feed.NewsFeedItem;

public class LeagueNewFeedItemsResponse extends BaseModel
{
    // Attributes
    private List<NewsFeedItem> items;

    public List<NewsFeedItem> getItems ()
    {
        return items;
    }
}
