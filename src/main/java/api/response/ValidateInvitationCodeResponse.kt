package api.response

import app.annotations.JsonKey

/**
 * Every field is nullable, so callers must null-check each, including errorCode and payload.
 */
data class ValidateInvitationCodeResponse(
    @JsonKey("li") val leagueId: String?,
    @JsonKey("lnm") val leagueName: String?,
    @JsonKey("ibun") val invitedByUsername: String?,
    @JsonKey("err") val errorCode: Int?,
    @JsonKey("errMsg") val errorMessage: String?,
    @JsonKey("pld") val payload: LeagueAdditionalData?){

}
