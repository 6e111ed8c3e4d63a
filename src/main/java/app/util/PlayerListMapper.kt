/*
 * Turns squad players into rows for a player list, sorted by position and then name. Each row
 * carries images, a short position name, a status icon and market values. Players on the transfer
 * market also get an offers badge from buildOffersBadge, whose colour scheme depends on whether
 * the list is the user's own profile, and getStatusIcon supplies the status drawable.
 */
package app.util

import android.content.Context
import android.graphics.drawable.Drawable
import app.model.SquadPlayer
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import playerview.OffersViewData
import playerview.PlayerViewData

object PlayerListMapper {
    fun mapPlayers(rawData: List<SquadPlayer>?, isOwnProfile: Boolean): List<PlayerViewData> {
        // Null or empty input gives an empty list.
        if (rawData.isNullOrEmpty()) {
            return emptyList()
        }

        // compareBy orders null positions and names before non-null ones, so players without a
        // position come first.
        val sortedData = rawData.sortedWith(
            compareBy(
                { it.position },
                { it.name },
            ),
        )

        val context = App.instance
        return sortedData.map {
            PlayerViewData(
                id = it.id.orEmpty(),
                name = it.name.orEmpty(),
                urlImage = ImageUrlUtils.getPlayerImageUrl(it.id.orEmpty()),
                urlPlayerDress = ImageUrlUtils.getTeamUrl(it.teamId.toString()),
                position = it.position?.let { position ->
                    App.instance.getPositionShortName(position)
                },
                isLinedUp = it.orderLineUp != null,
                statusIcon = getStatusIcon(it.status),
                isOnTransferMarket = it.isOnTransferMarket == true,
                offerViewData = if (it.isOnTransferMarket == true) {
                    // This always passes isNewOffers as false, so on the own profile the badge
                    // style depends only on the count, and a missing count counts as 0.
                    buildOffersBadge(
                        context = context,
                        isOwnProfile = isOwnProfile,
                        offersCount = it.offersCount ?: 0,
                        isNewOffers = false,
                    )
                } else {
                    // Players not on the market get no badge at all.
                    null
                },
                totalPoints = it.totalPoints,
                averagePoints = it.averagePoints,
                sevenDaysMarketValueTrend = it.sevenDaysMarketValueTrend,
                twentyFourHoursMarketValueTrend = it.twentyFourHoursMarketValueTrend,
                marketValueGainLoss = it.marketValueGainLoss,
                marketValueTendencies = it.marketValueTendencies,
                price = it.price,
                marketValue = it.marketValue,
            )
        }
    }

    /**
     * Chooses one of three styles: yellow with ink text when isNewOffers is set or the profile is
     * someone else's, gray with ivory text for own offers above zero, and gray with iron text
     * otherwise.
     */
    fun buildOffersBadge(
        context: Context,
        isOwnProfile: Boolean,
        offersCount: Int,
        isNewOffers: Boolean,
    ): OffersViewData {
        // Only the own profile shows the count: 3 offers gives "3" on one's own profile and an
        // empty title elsewhere.
        val title = if (isOwnProfile) {
            offersCount.toString()
        } else {
            ""
        }

        // This check comes first, so a foreign profile shows the yellow badge even with zero
        // offers.
        return if (isNewOffers || !isOwnProfile) {
            OffersViewData(
                offersCount = title,
                offersTextColor = context.resolveColor(R.color.kb_02_ink),
                offersLeftIcon = context.resolveDrawable(R.drawable.icon_player_offers_ink),
                offersBackground = context.resolveDrawable(R.drawable.yellow_rounded_shape),
            )
        } else if (offersCount > 0) {
            OffersViewData(
                offersCount = title,
                offersTextColor = context.resolveColor(R.color.kb_09_ivory),
                offersLeftIcon = context.resolveDrawable(R.drawable.icon_player_offers_white),
                offersBackground = context.resolveDrawable(R.drawable.gray_rounded_shape),
            )
        } else {
            OffersViewData(
                offersCount = title,
                offersTextColor = context.resolveColor(R.color.kb4_06_iron),
                offersLeftIcon = context.resolveDrawable(R.drawable.icon_player_offers_gray),
                offersBackground = context.resolveDrawable(R.drawable.gray_rounded_shape),
            )
        }
    }

    /**
     * Returns a drawable only when status.intOrZero() is non-zero and getPlayerStatusIcon gave a
     * resource, so status 0 gets no icon even if a resource exists.
     */
    fun getStatusIcon(status: Int?): Drawable? {
        val icon = getPlayerStatusIcon(status)

        return when {
            status.intOrZero() != 0 && icon != null -> App.instance.resolveDrawable(icon)
            else -> null
        }
    }
}
