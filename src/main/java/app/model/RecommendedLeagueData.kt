/*
 * Carries a recommended league as read from JSON, with its competition, name, manager count and
 * manager ids.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class RecommendedLeagueData(@SerializedName("i")val leagueId:String?,
                                 @SerializedName("cpn")val competitionName:String?,
                                 @SerializedName("lnm")val leagueName:String?,
                                 @SerializedName("mgc")val managerCount:String?,
                                 @SerializedName("mid")val managerIds:ArrayList<String>?)
