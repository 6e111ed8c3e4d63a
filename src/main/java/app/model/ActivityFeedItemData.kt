package app.model

import app.annotations.JsonKey

/**
 * Each field binds to the short JSON key in its JsonKey. Placement is the only non-nullable field,
 * so every other key may be null. Prices and market value use Long, allowing amounts beyond the
 * Int range.
 */
data class ActivityFeedItemData(
    @JsonKey("day") val day: Int?,
    @JsonKey("us") val users: List<ActivityFeedUser>?,
    @JsonKey("pl") val placement: Int,
    @JsonKey("bn") val bonusAmount: Int?,
    @JsonKey("n") val name: String?,
    @JsonKey("i") val managerId: String?,
    @JsonKey("uc") val numberOfManagersInLeague: Int?,
    @JsonKey("spld") val numberOfSeasonsPlayed: Int?,
    @JsonKey("ibun") val managerWhoInvited: String?,
    @JsonKey("ds") val remainingDaysLeftInLeague: Int?,
    @JsonKey("pi") val playerId: String?,
    @JsonKey("pn") val playerName: String?,
    @JsonKey("fn") val playerFirstName: String?,
    @JsonKey("ln") val playerLastName: String?,
    @JsonKey("tid") val teamId: String?,
    @JsonKey("trp") val transferPrice: Long?,
    @JsonKey("uop") val userOfferPrice: Long?,
    @JsonKey("slr") val sellerName: String?,
    @JsonKey("byr") val buyerName: String?,
    @JsonKey("t") val type: Int?,
    @JsonKey("lnm") val leagueName: String?,
    @JsonKey("f") val leagueImageUrl: String?,
    @JsonKey("d") val description: String?,
    @JsonKey("mv") val marketValue: Long?,
    @JsonKey("iposl") val isPlayerOnScoutList: Boolean?,
)
