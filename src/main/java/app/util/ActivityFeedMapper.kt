/*
 * Turns a league activities response into a list of feed row view models, and builds the detail
 * view models for manager events. getFeedItems walks each activity once. It formats the activity's
 * date, picks a builder by comparing the feed type against NotificationType values, and then
 * attaches a comment badge to the built row. Every builder reads strings, colors and drawables
 * through the global App.instance, so the application object must exist before any method here
 * runs. The detail builders are called on their own and share the icon, title and description
 * helpers with the feed builders.
 */
package app.util

import android.content.Context
import app.achievement.AchievementIconMapper
import app.feed.item.ActivitiesFeedAchievementViewData
import app.feed.item.ActivitiesFeedDailyBonusViewData
import app.feed.item.ActivitiesFeedLeagueAdminViewData
import app.feed.item.ActivitiesFeedManagerEventViewData
import app.feed.item.ActivitiesFeedMatchDaySummaryViewData
import app.feed.item.FeedItem
import app.feed.item.NotificationFeedItem
import app.league.detail.EventDetailViewData
import app.league.detail.LeagueEventDetailViewData
import app.league.detail.UserUnlockedEventDetailViewData
import app.model.ActivityFeedItemData
import app.model.LeagueActivityItemData as LeagueActivityItem
import app.model.NotificationType
import app.model.FeedNotificationType
import api.response.LeagueActivitiesResponse
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import java.util.Locale

object ActivityFeedMapper {

    // ── public entry-points ────────────────────────────────────────────────

    fun getFeedItems(rawData: LeagueActivitiesResponse?): List<FeedItem> {
        // A null response and an empty activitiesFeed both return an empty list before
        // App.instance is read.
        if (rawData == null || rawData.activitiesFeed.isEmpty()) return emptyList()

        val app = App.instance
        val result = mutableListOf<FeedItem>()

        for (leagueActivityItemData in rawData.activitiesFeed) {
            val contentData = leagueActivityItemData.contentData
            // The date is formatted once, before classification, so every branch gets the same
            // relative time text. A null or blank date becomes an empty string.
            val formattedDate = formatEventDate(app, leagueActivityItemData.date)

            val isDailyBonus = leagueActivityItemData.feedType == NotificationType.DailyBonus.type
            val isLeagueManagerEvent =
                leagueActivityItemData.feedType == NotificationType.JoinedLeague.type ||
                        leagueActivityItemData.feedType == NotificationType.LeftLeague.type ||
                        leagueActivityItemData.feedType == NotificationType.UserUnlocked.type
            val isMatchDaySummary =
                leagueActivityItemData.feedType == NotificationType.MatchDaySummary.type
            val isLeagueAdminEvent =
                leagueActivityItemData.feedType == NotificationType.AdminReset.type ||
                        leagueActivityItemData.feedType == NotificationType.LeagueSettingsChanged.type
            val isAchievement = leagueActivityItemData.feedType == NotificationType.Achievements.type

            // The first true flag wins. Any feed type that matches none of the five flags falls
            // through to createTransferItem, which then branches on DeclinedOffer and NewOnMarket
            // itself.
            val feedItem: FeedItem = when {
                isDailyBonus -> createDailyBonusItem(leagueActivityItemData.id, contentData, formattedDate)
                isLeagueManagerEvent -> createManagerItem(leagueActivityItemData.id, leagueActivityItemData.feedType, contentData,
                    leagueActivityItemData.countComments, formattedDate)
                isMatchDaySummary -> createMatchDayItem(leagueActivityItemData.id, leagueActivityItemData.feedType, contentData,
                    leagueActivityItemData.countComments, formattedDate)
                isLeagueAdminEvent -> createLeagueItem(leagueActivityItemData.id, leagueActivityItemData.feedType, contentData,
                    leagueActivityItemData.countComments, formattedDate)
                // Achievement rows need contentData.type to be non-null, because the !! operator
                // throws NullPointerException otherwise. A missing name becomes an empty string.
                isAchievement -> createAchievementItem(
                    leagueActivityItemData.id, leagueActivityItemData.feedType, contentData.type!!,
                    contentData.name ?: "", contentData.description, formattedDate
                )
                else -> createTransferItem(leagueActivityItemData, formattedDate)
            }
            // The badge is assigned after the row is built and replaces whatever commentsItem the
            // builder left. Daily bonus and declined offer rows get null here.
            feedItem.commentsItem = getCommentBadge(leagueActivityItemData)
            result.add(feedItem)
        }
        return result
    }

    /**
     * Builds detail screen data for a league join or leave event. Any feed type other than
     * JoinedLeague gets the left-league detail text. The value text and title stay empty unless
     * the type is exactly JoinedLeague or LeftLeague. The league name is formatted with
     * Locale.getDefault(), and a null name becomes an empty string.
     */
    fun createManagerDetails(
        feedType: Int,
        lastUpdatedAt: String,
        managerId: String?,
        managerName: String?,
        managerWhoInvited: String?,
        numberOfSeasonsPlayed: Int?,
        remainingDaysLeftInLeague: Int?,
        numberOfManagersInLeague: Int?,
        leagueName: String?
    ): EventDetailViewData {
        val managerDetailText = String.format(
            Locale.getDefault(),
            App.instance.getString(
                if (feedType == NotificationType.JoinedLeague.type)
                    R.string.activities_details__manager_joined__description
                else R.string.activities_details__manager_left__description
            ),
            leagueName ?: ""
        )
        val description = getManagerDescription(feedType, managerName, managerWhoInvited)
        val feedIcon = getFeedIcon(feedType)
        val imageUrl = ImageUrlUtils.getManagerAvatarUrl(managerId)
        var valueText = ""
        var valueTitle = ""
        // For a joined manager, the value is the seasons played: once intOrZero yields 4, the text
        // is "4" under the seasons title. A manager who left shows the remaining days under the
        // days title instead.
        if (feedType == NotificationType.JoinedLeague.type) {
            valueText = numberOfSeasonsPlayed.intOrZero().toString()
            valueTitle = App.instance.getString(R.string.base_details__manager_joined__seasons)
        } else if (feedType == NotificationType.LeftLeague.type) {
            valueText = remainingDaysLeftInLeague.intOrZero().toString()
            valueTitle = App.instance.getString(R.string.base_details__manager_left__days)
        }
        // Null manager id, image URL and name become empty strings, so the view data never
        // receives null text.
        return LeagueEventDetailViewData(
            feedType, lastUpdatedAt, managerId ?: "",
            imageUrl ?: "", managerName ?: "", managerDetailText, description, numberOfManagersInLeague.intOrZero(),
            "/18", valueText, valueTitle, feedIcon
        )
    }

    /**
     * Builds detail data for a user-unlocked event. For a matchDay of 3, the description argument
     * is "3" followed by whatever OrdinalSuffix.getOrdinalSuffix returns for 3. Placement and
     * total points go through intOrZero.
     */
    fun createManagerUnlockedDetails(
        feedType: Int,
        lastUpdatedAt: String,
        managerId: String?,
        managerName: String?,
        matchDay: Int?,
        placement: Int?,
        totalPoints: Int?
    ): EventDetailViewData {
        val detailDescription = String.format(
            Locale.getDefault(),
            App.instance.getString(R.string.activities_details__manager_unlocked__description),
            matchDay.intOrZero().toString() + OrdinalSuffix.getOrdinalSuffix(matchDay.intOrZero())
        )
        // The icon is fixed whatever feedType is passed. It is the same drawable that getFeedIcon
        // returns for UserUnlocked.
        val icPointsUnlocked = R.drawable.ic_activity_points_unlocked
        val imageUrl = ImageUrlUtils.getManagerAvatarUrl(managerId)
        return UserUnlockedEventDetailViewData(
            feedType, lastUpdatedAt, managerId ?: "", imageUrl ?: "",
            managerName ?: "", detailDescription, icPointsUnlocked, placement.intOrZero(),
            totalPoints.intOrZero()
        )
    }

    // ── creation helpers ───────────────────────────────────────────────────

    private fun createAchievementItem(
        itemId: String?,
        type: Int,
        achievementId: Int,
        achievementName: String,
        achievementDescription: String?,
        eventTimeText: String
    ): ActivitiesFeedAchievementViewData {
        // Every feed row description uses activity_feed_description_format, with the event text
        // first and the relative time second. Here the achievement description is passed even when
        // it is null.
        val description = App.instance.getString(
            R.string.activity_feed_description_format,
            achievementDescription, eventTimeText
        )
        // The pair from AchievementIconMapper is unpacked by position, first then second, into the
        // last two constructor arguments.
        val iconAndColor = AchievementIconMapper.getIconAndColor(achievementId)
        return ActivitiesFeedAchievementViewData(
            itemId ?: "", type, achievementId, achievementName, description,
            iconAndColor.first, iconAndColor.second
        )
    }

    private fun createManagerItem(
        itemId: String?,
        type: Int,
        itemData: ActivityFeedItemData,
        commentsCount: Int?,
        eventTimeText: String
    ): ActivitiesFeedManagerEventViewData {
        // Manager rows show the manager's avatar URL as their image. The title comes from
        // getFeedTitle, which covers JoinedLeague, LeftLeague and UserUnlocked; any other type
        // gets an empty title and an icon of 0.
        val icon = ImageUrlUtils.getManagerAvatarUrl(itemData.managerId)
        val description = App.instance.getString(
            R.string.activity_feed_description_format,
            getFeedTitle(type), eventTimeText
        )
        // A missing id becomes an empty string, and a missing comment count becomes 0.
        return ActivitiesFeedManagerEventViewData(
            itemId ?: "", type, icon ?: "",
            itemData.name ?: "", description, getFeedIcon(type), commentsCount ?: 0
        )
    }

    private fun createDailyBonusItem(
        itemId: String?,
        itemData: ActivityFeedItemData,
        eventTimeText: String
    ): ActivitiesFeedDailyBonusViewData {
        val ctx = App.instance
        val title = ctx.getString(R.string.activities__daily_bonus__title)
        // The bonus amount is nested three levels deep. It fills activity_daily_bonus_format, that
        // text fills the daily bonus subtitle, and the subtitle plus the time fill the shared
        // description format.
        val description = ctx.getString(
            R.string.activity_feed_description_format,
            ctx.getString(
                R.string.activities__daily_bonus__subtitle,
                ctx.getString(
                    R.string.activity_daily_bonus_format,
                    itemData.bonusAmount.intOrZero()
                )
            ),
            eventTimeText
        )
        // Integer division drops the remainder. Once intOrZero yields 25500, the short value gets
        // 25, and any amount under 1000 gets 0.
        val shortMarketValue = ctx.getString(
            R.string.activity_feed__daily_bonus_short_format,
            itemData.bonusAmount.intOrZero() / 1000
        )
        // The day value drives both the number shown on the row and its progress color from
        // getProgressColor.
        val day = itemData.day.intOrZero()
        return ActivitiesFeedDailyBonusViewData(
            itemId ?: "", title, description, day, shortMarketValue, getProgressColor(day)
        )
    }

    private fun createLeagueItem(
        itemId: String?,
        type: Int,
        itemData: ActivityFeedItemData,
        commentsCount: Int?,
        eventTimeText: String
    ): ActivitiesFeedLeagueAdminViewData {
        val ctx = App.instance
        // Only AdminReset gets the reset text. Every other type that reaches this builder from
        // getFeedItems, which means LeagueSettingsChanged, gets the settings-updated text.
        val eventRedId = if (type == NotificationType.AdminReset.type)
            R.string.activities__league_reset
        else R.string.activites__settings_updated
        val description = ctx.getString(
            R.string.activity_feed_description_format,
            ctx.getString(eventRedId),
            eventTimeText
        )
        val feedIcon = getFeedIcon(type)
        // A missing league image URL or league name becomes an empty string rather than null.
        return ActivitiesFeedLeagueAdminViewData(
            itemId ?: "", type,
            itemData.leagueImageUrl ?: "", itemData.leagueName ?: "",
            description, feedIcon, commentsCount.intOrZero()
        )
    }

    private fun createMatchDayItem(
        itemId: String?,
        type: Int,
        itemData: ActivityFeedItemData,
        commentsCount: Int?,
        eventTimeText: String
    ): ActivitiesFeedMatchDaySummaryViewData {
        // The image is the avatar of the contentData manager, not a league image.
        val imageUrl = ImageUrlUtils.getManagerAvatarUrl(itemData.managerId)
        val ctx = App.instance
        // String.format without an explicit Locale uses the default locale, which matches the
        // Locale.getDefault() calls in the detail builders.
        val title = String.format(
            ctx.getString(R.string.matchday_number__long),
            itemData.day.intOrZero()
        )
        val description = ctx.getString(
            R.string.activity_feed_description_format,
            ctx.getString(R.string.activities__matchday_summary__subtitle),
            eventTimeText
        )
        return ActivitiesFeedMatchDaySummaryViewData(
            itemId ?: "", type, imageUrl ?: "", title, description, commentsCount.intOrZero()
        )
    }

    /**
     * Builds the row for declined offers, new-on-market players and every unmatched type, which
     * are treated as transfers. Each branch of the when assigns all five vals, and Kotlin's
     * definite assignment requires this before the constructor call.
     */
    private fun createTransferItem(
        leagueActivityItemData: LeagueActivityItem,
        eventTimeText: String
    ): NotificationFeedItem {
        val app = App.instance
        val data = leagueActivityItemData.contentData
        // The first non-null value wins: playerName, then name, then the last name, then the first
        // name, otherwise an empty string.
        val name = data.playerName ?: data.name ?: data.playerLastName ?: data.playerFirstName ?: ""
        // A player image is preferred over a manager avatar. If both ids are null, the URL is
        // null.
        val imageUrl = resolveAvatarUrl(data.playerId, data.managerId)
        // A null teamId is passed on as an empty string.
        val teamUrl = ImageUrlUtils.getTeamUrl(data.teamId.orEmpty())
        val indicatorBg: Int
        val icon: Int
        val textColors: Pair<Int, Int>
        val description: String
        val priceString: Long
        when (leagueActivityItemData.feedType) {
            NotificationType.DeclinedOffer.type -> {
                indicatorBg = R.drawable.ic_activity_red_indicator_bg
                icon = R.drawable.ic_cancel
                textColors = Pair(
                    app.resolveColor(R.color.kb4_low_contrast),
                    app.resolveColor(R.color.kb4_greyscale)
                )
                // The declined-offer text names the seller and shows the price the user offered.
                description = String.format(
                    app.getString(R.string.activities__offer_rejected),
                    data.sellerName
                )
                priceString = data.userOfferPrice.longOrZero()
            }
            NotificationType.NewOnMarket.type -> {
                indicatorBg = R.drawable.ic_activity_green_indicator_bg
                icon = R.drawable.ic_add
                textColors = Pair(
                    app.resolveColor(R.color.kb4_high_contrast),
                    app.resolveColor(R.color.kb4_secondary)
                )
                description = app.getString(R.string.activities__new_on_tm)
                // New-on-market rows show the player's market value instead of a price.
                priceString = data.marketValue.longOrZero()
            }
            else -> {
                indicatorBg = R.drawable.ic_activity_indicator_bg
                icon = R.drawable.ic_activity_transfer
                // The color pair depends on which of sellerName and buyerName are present. Both
                // present means a transfer between two named parties, shown in low-contrast and
                // greyscale. Only a seller gets the alert colors. Anything else, including neither
                // name, gets the positive colors.
                textColors = when {
                    data.sellerName != null && data.buyerName != null -> {
                        Pair(
                            app.resolveColor(R.color.kb4_low_contrast),
                            app.resolveColor(R.color.kb4_greyscale)
                        )
                    }
                    data.sellerName != null -> {
                        Pair(
                            app.resolveColor(R.color.kb4_alert_with_opacity),
                            app.resolveColor(R.color.kb4_alert)
                        )
                    }
                    else -> {
                        Pair(
                            app.resolveColor(R.color.kb4_positive_with_opacity),
                            app.resolveColor(R.color.kb4_positive)
                        )
                    }
                }
                // These cases mirror the color cases above. When one side is missing, a fixed app
                // name string takes its place in the transfer text. With neither name present, an
                // empty buyer follows that string.
                description = when {
                    data.sellerName != null && data.buyerName != null -> {
                        String.format(
                            app.getString(R.string.activity_player_transfer),
                            data.sellerName,
                            data.buyerName
                        )
                    }
                    data.sellerName != null -> {
                        String.format(
                            app.getString(R.string.activity_player_transfer),
                            data.sellerName,
                            app.getString(R.string.kickbase_name)
                        )
                    }
                    else -> {
                        String.format(
                            app.getString(R.string.activity_player_transfer),
                            app.getString(R.string.kickbase_name),
                            data.buyerName ?: ""
                        )
                    }
                }
                // transferPrice is used directly when present, otherwise the offer price is used.
                // For example, a null transferPrice with a userOfferPrice of 1500000 shows 1500000
                // through market_value_format.
                priceString = data.transferPrice ?: data.userOfferPrice.longOrZero()
            }
        }

        return NotificationFeedItem(
            leagueActivityItemData.id ?: "", leagueActivityItemData.feedType,
            name, app.getString(
                R.string.activity_feed_description_format,
                description, eventTimeText
            ),
            leagueActivityItemData.countComments.intOrZero(),
            imageUrl, teamUrl, indicatorBg, icon, leagueActivityItemData.countComments != null, false,
            countText = formatMarketValue(
                app.getString(R.string.market_value_format),
                priceString
            ),
            countColors = textColors,
            notificationType = data.playerId,
            playerOnScoutList = data.isPlayerOnScoutList ?: false
        )
    }

    private fun resolveAvatarUrl(playerId: String?, managerId: String?): String? {
        return when {
            playerId != null -> ImageUrlUtils.getPlayerImageUrl(playerId)
            managerId != null -> ImageUrlUtils.getManagerAvatarUrl(managerId)
            else -> null
        }
    }

    // ── color / icon helpers ──────────────────────────────────────────────

    private fun getCommentBadge(item: LeagueActivityItem): Pair<Int, String>? {
        // Daily bonus and declined offer rows get no badge. A positive count gives kb4_secondary
        // with the count, so 3 comments give (kb4_secondary, "3"); otherwise the result is
        // kb4_tertiary with the intOrZero text. The first value is a color resource id, unlike the
        // resolved color that getProgressColor returns.
        return if (item.feedType == NotificationType.DailyBonus.type
            || item.feedType == NotificationType.DeclinedOffer.type
        ) null
        else if (item.countComments.intOrZero() > 0) Pair(R.color.kb4_secondary, item.countComments.toString())
        else Pair(R.color.kb4_tertiary, item.countComments.intOrZero().toString())
    }

    private fun getProgressColor(progress: Int): Int {
        val ctx = App.instance
        // The ranges are inclusive: a day of 5 selects kb4_low, while 10 or more, and any negative
        // day, select kb4_positive.
        val colorRes = when {
            progress in 0..3 -> R.color.kb4_alert
            progress in 4..6 -> R.color.kb4_low
            progress in 7..9 -> R.color.kb4_medium
            else -> R.color.kb4_positive
        }
        // The resource is resolved to an actual color value here, so callers receive a color and
        // not a resource id.
        return resolveColor(ctx, colorRes)
    }

    private fun getFeedIcon(feedType: Int): Int {
        // Types without their own drawable get 0, and callers pass that on unchanged as the icon.
        return when {
            feedType == NotificationType.LeftLeague.type -> R.drawable.ic_base_section_manager_left
            feedType == NotificationType.JoinedLeague.type -> R.drawable.ic_base_section_manager_add
            feedType == NotificationType.AdminReset.type -> R.drawable.ic_activity_reset
            feedType == NotificationType.LeagueSettingsChanged.type -> R.drawable.ic_activity_settings_changed
            feedType == NotificationType.UserUnlocked.type -> R.drawable.ic_activity_points_unlocked
            else -> 0
        }
    }

    private fun getFeedTitle(feedType: Int): String {
        val ctx = App.instance
        // Types other than the three manager events get an empty title.
        return when {
            feedType == NotificationType.JoinedLeague.type -> ctx.getString(R.string.activities__manager_joined)
            feedType == NotificationType.LeftLeague.type -> ctx.getString(R.string.activities__manager_left)
            feedType == NotificationType.UserUnlocked.type -> ctx.getString(R.string.activities__manager_unlocked)
            else -> ""
        }
    }

    private fun getManagerDescription(
        feedType: Int,
        managerName: String?,
        invitedManagerName: String?
    ): String {
        val ctx = App.instance
        // Only FeedNotificationType.LeftLeague gets the left text with the manager name. Every
        // other type formats the joined text with the manager name and the inviter's name.
        return if (feedType == FeedNotificationType.LeftLeague.type) {
            String.format(
                ctx.getString(R.string.base_details__manager_left__info),
                managerName
            )
        } else {
            // When no inviter is known, the literal "Manager" fills the second format slot.
            val guestManager = invitedManagerName ?: "Manager"
            String.format(
                ctx.getString(R.string.base_details__manager_joined__info),
                managerName, guestManager
            )
        }
    }

    private fun formatEventDate(context: Context, eventDate: String?): String {
        // A blank string such as "  " returns early, as null does. A null result from
        // formatTimeAgo also becomes an empty string.
        if (eventDate == null || eventDate.isBlank()) return ""
        return context.formatTimeAgo(eventDate) ?: ""
    }
}
