/*
 * Marks a feed slot for a Google ad, carrying only its feed id and type.
 */
package app.model

import app.feed.item.FeedItem

data class GoogleAdFeedItem(
    override val feedId: String,
    override val feedType: Int
) : FeedItem(feedType, feedId) {

    override fun toString(): String =
        "ActivitiesFeedGoogleAdViewData(feedId=$feedId, feedType=$feedType)"
}
