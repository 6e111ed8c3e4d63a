/*
 * Immutable feed item for a match day summary, holding a manager image URL, a title, a description
 * and a comment count, with feed type and id passed to FeedItem. It is compared by value over all
 * six constructor fields.
 */
package app.feed.item

class ActivitiesFeedMatchDaySummaryViewData(
    override val feedId: String,
    override val feedType: Int,
    val urlManagerImage: String,
    val displayTitle: String,
    val descriptionText: String,
    val countOfComments: Int
) : FeedItem(feedType, feedId) {

    /**
     * Returns false at the first differing field, after the identity and type checks.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActivitiesFeedMatchDaySummaryViewData) return false

        if (feedId != other.feedId) return false
        if (feedType != other.feedType) return false
        if (urlManagerImage != other.urlManagerImage) return false
        if (displayTitle != other.displayTitle) return false
        if (descriptionText != other.descriptionText) return false
        if (countOfComments != other.countOfComments) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts at feedId's hash and folds in each later field with a multiplier of 31, covering
        // the same fields that equals compares.
        var result = feedId.hashCode()
        result = 31 * result + feedType.hashCode()
        result = 31 * result + urlManagerImage.hashCode()
        result = 31 * result + displayTitle.hashCode()
        result = 31 * result + descriptionText.hashCode()
        result = 31 * result + countOfComments.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActivitiesFeedMatchDaySummaryViewData(feedId=$feedId, feedType=$feedType, urlManagerImage=$urlManagerImage, displayTitle=$displayTitle, descriptionText=$descriptionText, countOfComments=$countOfComments)"
    }
}
