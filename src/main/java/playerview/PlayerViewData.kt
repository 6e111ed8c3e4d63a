/*
 * Bundles what a player view shows: identity, images, lineup state, market listing with an
 * optional offer badge, points, market value trends and prices; only statusIcon and offerViewData
 * can be reassigned.
 */
package playerview

import android.graphics.drawable.Drawable

open class PlayerViewData (
    val id: String,
    val name: String,
    val urlImage: String,
    val urlPlayerDress: String,
    val position: String?,
    val isLinedUp: Boolean,
    var statusIcon: Drawable?,

    val isOnTransferMarket: Boolean,
    var offerViewData: OffersViewData?,

    val totalPoints: Int?,
    val averagePoints: Int?,

    val sevenDaysMarketValueTrend: Long?,
    val twentyFourHoursMarketValueTrend: Long?,
    val marketValueGainLoss: Long?,
    val marketValueTendencies: Int?,

    val price: Long?,
    val marketValue: Long?
)
