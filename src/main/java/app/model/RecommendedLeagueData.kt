package app.model

import app.annotations.JsonKey

/**
 * Every field is nullable, and managerCount arrives as a String rather than a number.
 */
data class RecommendedLeagueData(@JsonKey("i")val leagueId:String?,
                                 @JsonKey("cpn")val competitionName:String?,
                                 @JsonKey("lnm")val leagueName:String?,
                                 @JsonKey("mgc")val managerCount:String?,
                                 @JsonKey("mid")val managerIds:ArrayList<String>?)
