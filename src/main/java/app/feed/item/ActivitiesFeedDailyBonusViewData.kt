/*
 * Immutable feed item for a daily bonus whose feed type is always
 * NotificationType.DailyBonus.type, so callers supply only the id and the display fields. equals
 * and hashCode compare by value over the six constructor fields.
 */
package app.feed.item

import app.model.NotificationType

class ActivitiesFeedDailyBonusViewData(
    override val feedId: String,
    val displayTitle: String,
    val descriptionString: String,
    val day: Int,
    val bonusAmountShortFormat: String,
    val progressBarColor: Int
) : FeedItem(NotificationType.DailyBonus.type, feedId) {

    /**
     * feedType is not compared because the class fixes it to the same value for every instance.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActivitiesFeedDailyBonusViewData) return false

        if (feedId != other.feedId) return false
        if (displayTitle != other.displayTitle) return false
        if (descriptionString != other.descriptionString) return false
        if (day != other.day) return false
        if (bonusAmountShortFormat != other.bonusAmountShortFormat) return false
        if (progressBarColor != other.progressBarColor) return false

        return true
    }

    override fun hashCode(): Int {
        // Same multiply-by-31 fold over the fields equals compares, starting from feedId's hash,
        // so equal objects get equal hashes.
        var result = feedId.hashCode()
        result = 31 * result + displayTitle.hashCode()
        result = 31 * result + descriptionString.hashCode()
        result = 31 * result + day.hashCode()
        result = 31 * result + bonusAmountShortFormat.hashCode()
        result = 31 * result + progressBarColor.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActivitiesFeedDailyBonusViewData(feedId=$feedId, displayTitle=$displayTitle, descriptionString=$descriptionString, day=$day, bonusAmountShortFormat=$bonusAmountShortFormat, progressBarColor=$progressBarColor)"
    }
}
