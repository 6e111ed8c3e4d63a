package app.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A user's entry in a league ranking.
 */
data class LeagueRankingUser(
        @field:SerializedName("i")
        val id: String?,

        @field:SerializedName("n")
        val name: String?,


        @field:SerializedName("swc")
        val seasonWinCount: Int?,

        @field:SerializedName("adm")
        val isAdmin: Boolean?,

        @field:SerializedName("sp")
        var seasonPoints: Long?,

        @field:SerializedName("mdp")
        var matchDayPoints: Long?,

        @field:SerializedName("shp")
        var seasonPointsAfterSecondHalf: Long?,

        @field:SerializedName("tv")
        val teamValue: Double?,

        @field:SerializedName("spl")
        val seasonPlacement: Long?,

        @field:SerializedName("mdpl")
        val matchDayPlacement: Long?,

        @field:SerializedName("shpl")
        val seasonPlacementAfterSecondHalf: Long?,

        @field:SerializedName("lp")
        val linedUpPlayerIds: ArrayList<String>?,

        @field:SerializedName("pa")
        val allowedToReceivePoints: Boolean?,

        // indicates if any of the user's players is live
        @field:SerializedName("iapl")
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
