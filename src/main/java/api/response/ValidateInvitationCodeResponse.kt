/*
 * Gson fills the league id, league name, inviter's username and an extra payload, alongside error
 * code and message fields; every field is nullable, so any key missing from the JSON yields null.
 */
package api.response

import com.google.gson.annotations.SerializedName

data class ValidateInvitationCodeResponse(
    @SerializedName("li") val leagueId: String?,
    @SerializedName("lnm") val leagueName: String?,
    @SerializedName("ibun") val invitedByUsername: String?,
    @SerializedName("err") val errorCode: Int?,
    @SerializedName("errMsg") val errorMessage: String?,
    @SerializedName("pld") val payload: LeagueAdditionalData?){

}
