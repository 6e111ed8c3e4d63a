package app.model

import app.annotations.JsonKey
import java.io.Serializable

/**
 * A user's entry in a league ranking.
 */
data class LeagueRankingUser(
        @field:JsonKey("i")
        val id: String?,

        @field:JsonKey("n")
        val name: String?,


        @field:JsonKey("swc")
        val seasonWinCount: Int?,

        @field:JsonKey("adm")
        val isAdmin: Boolean?,

        @field:JsonKey("sp")
        var seasonPoints: Long?,

        @field:JsonKey("mdp")
        var matchDayPoints: Long?,

        @field:JsonKey("shp")
        var seasonPointsAfterSecondHalf: Long?,

        @field:JsonKey("tv")
        val teamValue: Double?,

        @field:JsonKey("spl")
        val seasonPlacement: Long?,

        @field:JsonKey("mdpl")
        val matchDayPlacement: Long?,

        @field:JsonKey("shpl")
        val seasonPlacementAfterSecondHalf: Long?,

        @field:JsonKey("lp")
        val linedUpPlayerIds: ArrayList<String>?,

        @field:JsonKey("pa")
        val allowedToReceivePoints: Boolean?,

        // indicates if any of the user's players is live
        @field:JsonKey("iapl")
        val isAnyPlayerLive: Boolean?,

        var shouldAnimate: Boolean = false,
        var pointsBeforeUpdate: Long? = null,
        var pointsFromEvent: Int = 0,

        var isPlacementChanged: Boolean = false,
        var oldPosition: Int = -1,
        var newPosition: Int = -1,
        var shouldFadeOut: Boolean = false,
        var shouldUpdateRank: Boolean = false
) : Serializable
