package app.model

import app.annotations.JsonKey

/**
 * Animation fields count in equals, hashCode and copy like the keyed fields, so entries differing
 * only in animation state compare unequal. Positions start at -1 until assigned; point counters
 * start at zero.
 */
data class ZalneRiaRankingClub(@JsonKey("tid") var teamId: String?,
                                       @JsonKey("tn") val teamName: String?,
                                       @JsonKey("mdpl") var placement: Int?,
                                       @JsonKey("spl") var seasonPlacement: Int?,
                                       @JsonKey("mdp") var matchDayPoints: Long?,
                                       @JsonKey("sp") var seasonPoints: Long?,
                                       @JsonKey("il") var isLive: Boolean?,
                                       var shouldAnimate: Boolean = false, //default false
                                       var pointsBeforeUpdate: Long = 0,
                                       var pointsFromEvent: Int = 0,
                                       var isPlacementChanged: Boolean = false,
                                       var oldPosition: Int = -1,
                                       var newPosition: Int = -1,
                                       var shouldFadeOut: Boolean = false
)
