package com.jalnetix.bundesliga.version4.ui.baseSection

import com.jalnetix.bundesliga.ui.baseSection.NewsFeedItemsListActivity

/**
 * Passes clicks to the activity. The id is always set, but the title and url may be null.
 */
private class ItemClickForwarder(private val activity: NewsFeedItemsListActivity) : Function3<String, String?, String?, Unit> {
    public final fun onItemClick(id: String, title: String?, url: String?) {
        activity.openArticle(id, title, url)
    }

    override fun invoke(p1: String, p2: String?, p3: String?) {
        onItemClick(p1, p2, p3)
    }
}
