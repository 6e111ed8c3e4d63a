package app.feed.item

/**
 * Base of the rows of the activities feed: each row has a type (a NotificationType code) and an id.
 */
abstract class FeedItem(open val feedType: Int, open val feedId: String) {
    /** Comment badge (colour resource, count text) that ActivityFeedMapper sets and the feed holders show. */
    var commentsItem: Pair<Int, String>? = null
}
