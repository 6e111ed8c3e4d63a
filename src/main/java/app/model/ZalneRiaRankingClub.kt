/*
 * Holds one club's ranking entry. The first seven fields are filled from short JSON keys through
 * @SerializedName. The remaining fields have no key annotation and start from defaults, so they
 * hold animation and position state for the entry.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * Every property except teamName is a var, so an entry can be updated in place. Placement and
 * points are each kept twice, for the match day and for the season, and oldPosition and
 * newPosition both start at -1.
 */
data class ZalneRiaRankingClub(@SerializedName("tid") var teamId: String?,
                                       @SerializedName("tn") val teamName: String?,
                                       @SerializedName("mdpl") var placement: Int?,
                                       @SerializedName("spl") var seasonPlacement: Int?,
                                       @SerializedName("mdp") var matchDayPoints: Long?,
                                       @SerializedName("sp") var seasonPoints: Long?,
                                       @SerializedName("il") var isLive: Boolean?,
                                       var shouldAnimate: Boolean = false, //default false
                                       var pointsBeforeUpdate: Long = 0,
                                       var pointsFromEvent: Int = 0,
                                       var isPlacementChanged: Boolean = false,
                                       var oldPosition: Int = -1,
                                       var newPosition: Int = -1,
                                       var shouldFadeOut: Boolean = false
)
