package app.model

import com.google.gson.annotations.SerializedName

/**
 * Each field binds to the short JSON key in its SerializedName. Placement is the only non-nullable field,
 * so every other key may be null. Prices and market value use Long, allowing amounts beyond the
 * Int range.
 */
data class ActivityFeedItemData(
    @SerializedName("day") val day: Int?,
    @SerializedName("us") val users: List<ActivityFeedUser>?,
    @SerializedName("pl") val placement: Int,
    @SerializedName("bn") val bonusAmount: Int?,
    @SerializedName("n") val name: String?,
    @SerializedName("i") val managerId: String?,
    @SerializedName("uc") val numberOfManagersInLeague: Int?,
    @SerializedName("spld") val numberOfSeasonsPlayed: Int?,
    @SerializedName("ibun") val managerWhoInvited: String?,
    @SerializedName("ds") val remainingDaysLeftInLeague: Int?,
    @SerializedName("pi") val playerId: String?,
    @SerializedName("pn") val playerName: String?,
    @SerializedName("fn") val playerFirstName: String?,
    @SerializedName("ln") val playerLastName: String?,
    @SerializedName("tid") val teamId: String?,
    @SerializedName("trp") val transferPrice: Long?,
    @SerializedName("uop") val userOfferPrice: Long?,
    @SerializedName("slr") val sellerName: String?,
    @SerializedName("byr") val buyerName: String?,
    @SerializedName("t") val type: Int?,
    @SerializedName("lnm") val leagueName: String?,
    @SerializedName("f") val leagueImageUrl: String?,
    @SerializedName("d") val description: String?,
    @SerializedName("mv") val marketValue: Long?,
    @SerializedName("iposl") val isPlayerOnScoutList: Boolean?,
)
