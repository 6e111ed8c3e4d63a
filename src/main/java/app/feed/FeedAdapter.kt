/*
 * Shows a feed in which data items are interleaved with ad slots at fixed list positions. items
 * holds the data, and adPositions holds the list positions of ads, rebuilt by updateAdPositions
 * after every setItems or appendItems. getDataPosition turns a list position into an items index
 * by subtracting the ads in front of it. getItemViewType picks an ad slot or a type from the
 * item's class, onCreateViewHolder inflates the matching holder, and onBindViewHolder casts the
 * item and binds it with onActivityClick. A banner item shows the AdView given earlier through
 * setAdView.
 */
package app.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ads.AdCacheManager.ScreenType
import ads.BannerAdViewHolder
import ads.ScreenAdViewHolder
import app.feed.item.ActivitiesFeedAchievementViewData
import app.feed.item.ActivitiesFeedDailyBonusViewData
import app.feed.item.ActivitiesFeedLeagueAdminViewData
import app.feed.item.ActivitiesFeedManagerEventViewData
import app.feed.item.ActivitiesFeedMatchDaySummaryViewData
import app.feed.item.FeedItem
import app.feed.item.NotificationFeedItem
import app.model.GoogleAdFeedItem
import app.ui.binding.AdContainerBinding
import app.ui.binding.AchievementItemBinding2
import app.ui.binding.BannerAdBinding
import app.ui.binding.DailyBonusTypeBinding
import app.ui.binding.LeagueAdminTypeBinding
import app.ui.binding.ManagerTypeItemBinding
import app.ui.binding.MatchdaySummaryTypeBinding
import app.ui.binding.PlayerTypeActivityItemBinding
import com.google.android.gms.ads.AdView

class FeedAdapter(
    private val shouldShowGraviteAd: Boolean,
    private val onActivityClick: (String, Int, String?) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_DAILY_BONUS = 1
        private const val TYPE_MATCH_SUMMARY = 2
        private const val TYPE_PLAYER = 3
        private const val TYPE_EVENTS = 4
        private const val TYPE_NOTIFICATION = 5
        private const val TYPE_ACHIEVEMENT = 6
        private const val TYPE_GOOGLE_AD = 7
        private const val TYPE_GRAVITA_AD = 8

        /**
         * With 30 items and no banner, ads sit at list positions 13 and 27, and the list has 32
         * rows.
         */
        private const val INITIAL_AD_DISTANCE = 13 // zero-based list position of the first ad
        private const val AD_DISTANCE = 14 // list positions from one ad to the next
    }

    private var items = arrayListOf<FeedItem>()
    /**
     * Sorted ascending list positions, empty whenever shouldShowGraviteAd is false.
     */
    private var adPositions: MutableList<Int> = arrayListOf()
    /**
     * When true, each ad slot moves one position later to make room for a GoogleAdFeedItem in
     * items.
     */
    private var hasGoogleAd = false

    private var adView: AdView? = null

    /**
     * Trace with 30 items and no banner: index 13 and dataIndex 13 add 13. Index 27 and dataIndex
     * 26 add 27. dataIndex 39 stops the loop. An ad is placed only if at least one data item would
     * follow it.
     */
    private fun updateAdPositions() {
        adPositions.clear()
        if (!shouldShowGraviteAd) return

        var index = INITIAL_AD_DISTANCE
        var dataIndex = INITIAL_AD_DISTANCE
        while (dataIndex + (if (hasGoogleAd) 1 else 0) < items.count()) {
            if (hasGoogleAd) adPositions += index + 1
            else adPositions += index
            index += AD_DISTANCE
            // List index grows by 14 per ad, but the data index grows by 13, because each gap
            // holds 13 items plus the ad.
            dataIndex += AD_DISTANCE - 1 // ads themselves are not part of items
        }
    }

    /**
     * For position 28 with ads at 13 and 27, two ads lie before it, so it maps to items[26].
     */
    private fun getDataPosition(position: Int) = position - adPositions.count { it < position }


    fun appendItems(items: List<FeedItem>) {
        if (items.isEmpty()) return
        // This is the old row count, so the new rows start right after the previous last row.
        val insertStart = this.items.count() + adPositions.count()
        this.items += items
        val existingCount = adPositions.size
        updateAdPositions()
        // The count covers the new items plus any new ad slots. With 20 items and an ad at 13,
        // appending 10 gives ads at 13 and 27, so 11 rows are inserted from 21.
        notifyItemRangeInserted(insertStart, items.size + adPositions.count() - existingCount)
    }

    /**
     * Replaces all content and sets the banner offset before the ad positions are recomputed,
     * because updateAdPositions reads hasGoogleAd; this method makes no notify call.
     */
    fun setItems(items: List<FeedItem>, isGoogleAdInList: Boolean) {
        hasGoogleAd = isGoogleAdInList
        this.items.clear()
        this.items += items
        updateAdPositions()
    }

    override fun getItemCount() = if (shouldShowGraviteAd) items.size + adPositions.size else items.size

    override fun getItemViewType(position: Int): Int {
        // Ad slots are checked first, because their list positions have no matching data item.
        if (shouldShowGraviteAd && adPositions.contains(position)) return TYPE_GRAVITA_AD
        // Any item class not listed here falls through to the notification layout.
        return when (items[getDataPosition(position)]) {
            is ActivitiesFeedDailyBonusViewData -> TYPE_DAILY_BONUS
            is ActivitiesFeedManagerEventViewData -> TYPE_PLAYER
            is ActivitiesFeedMatchDaySummaryViewData -> TYPE_MATCH_SUMMARY
            is ActivitiesFeedLeagueAdminViewData -> TYPE_EVENTS
            is ActivitiesFeedAchievementViewData -> TYPE_ACHIEVEMENT
            is GoogleAdFeedItem -> TYPE_GOOGLE_AD
            else -> TYPE_NOTIFICATION
        }
    }

    fun setAdView(adView: AdView?) {
        this.adView = adView
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val dataPosition = getDataPosition(position)
        // Skips positions whose mapped index lies past the end of items.
        if (dataPosition >= items.size) return
        val feedItem = items[dataPosition]
        // Each data holder binds only when the item has the class it expects, so a mismatched item
        // leaves the holder untouched. The screen ad holder receives the list position, not the
        // data index.
        when (holder) {
            is ScreenAdViewHolder -> holder.bind(gravitaAdPositionForFeed = position)
            is StreakViewHolder -> (feedItem as? ActivitiesFeedDailyBonusViewData)?.let { holder.bind(feedItem) }
            is ManagerEventFeedViewHolder -> (feedItem as? ActivitiesFeedManagerEventViewData)?.let { holder.bind(feedItem, onActivityClick) }
            is MatchDaySummaryFeedViewHolder -> (feedItem as? ActivitiesFeedMatchDaySummaryViewData)?.let { holder.bind(feedItem, onActivityClick) }
            is LeagueAdminFeedViewHolder -> (feedItem as? ActivitiesFeedLeagueAdminViewData)?.let { holder.bind(feedItem, onActivityClick) }
            is AchievementFeedViewHolder -> (feedItem as? ActivitiesFeedAchievementViewData)?.let { holder.bind(feedItem, onActivityClick) }
            is BannerAdViewHolder -> (feedItem as? GoogleAdFeedItem)?.let { holder.setAdView(adView) }
            is NotificationViewHolder -> (feedItem as? NotificationFeedItem)?.let { holder.bind(feedItem, onActivityClick) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_DAILY_BONUS -> StreakViewHolder(DailyBonusTypeBinding.inflate(inflater, parent, false))
            TYPE_MATCH_SUMMARY -> MatchDaySummaryFeedViewHolder(MatchdaySummaryTypeBinding.inflate(inflater, parent, false))
            TYPE_PLAYER -> ManagerEventFeedViewHolder(ManagerTypeItemBinding.inflate(inflater, parent, false))
            TYPE_EVENTS -> LeagueAdminFeedViewHolder(LeagueAdminTypeBinding.inflate(inflater, parent, false))
            TYPE_NOTIFICATION -> NotificationViewHolder(PlayerTypeActivityItemBinding.inflate(inflater, parent, false))
            TYPE_ACHIEVEMENT -> AchievementFeedViewHolder(AchievementItemBinding2.inflate(inflater, parent, false))
            TYPE_GOOGLE_AD -> BannerAdViewHolder(BannerAdBinding.inflate(inflater, parent, false))
            TYPE_GRAVITA_AD -> ScreenAdViewHolder(
                adScreenType = ScreenType.ActivitiesFeed.type,
                binding = AdContainerBinding.inflate(inflater, parent, false)
            )
            else -> NotificationViewHolder(PlayerTypeActivityItemBinding.inflate(inflater, parent, false))
        }
    }
}
