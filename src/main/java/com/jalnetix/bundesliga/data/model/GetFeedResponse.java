/*
 * Feed reply wrapper; items starts as an empty ArrayList, and the getter returns that same list.
 */
package com.jalnetix.bundesliga.data.model;

import java.util.ArrayList;
import java.util.List;

public class GetFeedResponse extends BaseModel {
    private List<FeedItem> items = new ArrayList<>();
    public List<FeedItem> getItems() {
        return items;
    }
}
