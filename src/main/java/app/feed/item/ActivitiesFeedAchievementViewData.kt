/*
 * Immutable feed item describing an achievement, which passes its own feed type and id up to
 * FeedItem. Equality is by value: equals and hashCode both cover all seven constructor fields in
 * the same order, so two instances built from equal data are equal and hash alike.
 */
package app.feed.item

import androidx.annotation.ColorRes

class ActivitiesFeedAchievementViewData(
    override val feedId: String,
    override val feedType: Int,
    val achievementType: Int,
    val name: String,
    val descriptionText: String,
    val achievementIconResource: Int,
    @ColorRes val achievementIconTintColorResource: Int
) : FeedItem(feedType, feedId) {

    /**
     * Checks identity, then type, then each field in turn, returning false at the first mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActivitiesFeedAchievementViewData) return false

        if (feedId != other.feedId) return false
        if (feedType != other.feedType) return false
        if (achievementType != other.achievementType) return false
        if (name != other.name) return false
        if (descriptionText != other.descriptionText) return false
        if (achievementIconResource != other.achievementIconResource) return false
        if (achievementIconTintColorResource != other.achievementIconTintColorResource) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies the running result by 31 and adds the next field's hash. For field
        // hashes 1 then 2 that gives 31 * 1 + 2 = 33, and Int overflow simply wraps.
        var result = feedId.hashCode()
        result = 31 * result + feedType.hashCode()
        result = 31 * result + achievementType.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + descriptionText.hashCode()
        result = 31 * result + achievementIconResource.hashCode()
        result = 31 * result + achievementIconTintColorResource.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActivitiesFeedAchievementViewData(feedId=$feedId, feedType=$feedType, achievementType=$achievementType, name=$name, descriptionText=$descriptionText, achievementIconResource=$achievementIconResource, achievementIconTintColorResource=$achievementIconTintColorResource)"
    }
}
