/*
 * Models one league player as parsed by Gson, with the JSON keys id, pp and stlas mapped to
 * renamed properties and all other keys matched by property name. convertToMarketPlayer builds a
 * MarketPlayer from part of these fields, and the name getters turn numeric position and status
 * codes into localized strings, returning an empty string for unhandled codes.
 */
package com.jalnetix.bundesliga.data.model

import android.content.res.Resources

import com.jalnetix.bundesliga.R

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin generates a no-argument constructor; Gson
 * then starts from these defaults, leaving a field null or zero when its key is absent.
 */
data class LeaguePlayer(
    @SerializedName("id")
    var playerId: String? = null,

    var userId: String? = null,

    var firstName: String? = null,

    var lastName: String? = null,

    var knownName: String? = null,

    var profile: String? = null,

    var teamId: String? = null,

    var team: String? = null,

    var teamName: String? = null,

    var teamCover: String? = null,

    var status: Int = 0,

    var position: Int = 0,

    var number: Int = 0,

    var marketValue: Long = 0L,

    var averagePoints: Long = 0L,

    var totalPoints: Long = 0L,

    var dayPoints: Int = 0,

    var dayStatus: Int = 0,

    var dayTendency: Int = 0,

    var price: Long = 0L,

    @SerializedName("pp")
    var playProbability: Int = 0,

    var marketValueTrend: Int = 0,

    var offers: ArrayList<MarketPlayerOffer>? = null,

    var teamSymbol: String? = null,

    @SerializedName("stlas")
    var showClubLogoAndSymbol: Boolean? = null
) : BaseModel() {
    /**
     * Inside apply, unqualified names refer to the new MarketPlayer, so source values are read
     * through this@LeaguePlayer; team, teamCover, teamSymbol, dayPoints, dayTendency,
     * playProbability and showClubLogoAndSymbol are not carried over.
     */
    fun convertToMarketPlayer() = MarketPlayer().apply {
        id = playerId
        teamId = this@LeaguePlayer.teamId
        userId = this@LeaguePlayer.userId
        firstName = this@LeaguePlayer.firstName
        lastName = this@LeaguePlayer.lastName
        knownName = this@LeaguePlayer.knownName
        profile = this@LeaguePlayer.profile
        number = this@LeaguePlayer.number
        status = this@LeaguePlayer.status
        teamName = this@LeaguePlayer.teamName
        position = this@LeaguePlayer.position
        price = this@LeaguePlayer.price
        marketValue = this@LeaguePlayer.marketValue
        totalPoints = this@LeaguePlayer.totalPoints
        averagePoints = this@LeaguePlayer.averagePoints
        offers = this@LeaguePlayer.offers
        // dayStatus is stored in MarketPlayer's lus property, not in a field of the same name.
        lus = this@LeaguePlayer.dayStatus
        marketValueTrend = this@LeaguePlayer.marketValueTrend
    }

    // Position codes: 1 goalkeeper, 2 defense, 3 midfield, 4 forward
    fun getPositionName(resources: Resources): String =
        when (position) {
            // An unset position keeps its default 0, which falls to the else branch and yields an
            // empty string.
            1 -> resources.getString(R.string.kb3_goalkeeper_short)
            2 -> resources.getString(R.string.kb3_defense_short)
            3 -> resources.getString(R.string.kb3_midfield_short)
            4 -> resources.getString(R.string.kb3_forward_short)
            else -> ""
        }

    fun getPositionLongName(resources: Resources): String =
        when (position) {
            // Same codes as getPositionName but with full-length strings, so position 3 returns
            // the kb3_midfield text.
            1 -> resources.getString(R.string.kb3_goalkeeper)
            2 -> resources.getString(R.string.kb3_defense)
            3 -> resources.getString(R.string.kb3_midfield)
            4 -> resources.getString(R.string.kb3_forward)
            else -> ""
        }

    // Status is a single bit flag value
    fun getStatusName(resources: Resources): String =
        when (status) {
            // Matching is by exact value, so a combined value such as 1 + 8 = 9, or the default 0,
            // hits no branch and returns an empty string.
            1 -> resources.getString(R.string.player_status_Injured)
            8 -> resources.getString(R.string.player_status_RedCard)
            16 -> resources.getString(R.string.player_status_YellowRedCard)
            32 -> resources.getString(R.string.player_status_FifthYellowCard)
            2 -> resources.getString(R.string.player_status_Stricken)
            256 -> resources.getString(R.string.player_status_Absent)
            4 -> resources.getString(R.string.player_status_Rehab)
            64 -> resources.getString(R.string.player_status_NotInTeam)
            128 -> resources.getString(R.string.player_status_NotInLeague)
            else -> ""
        }
}
