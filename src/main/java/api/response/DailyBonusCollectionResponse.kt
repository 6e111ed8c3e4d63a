package api.response

import app.annotations.JsonKey
import com.jalnetix.bundesliga.data.model.LeagueBonusData

/**
 * Fields map to short JSON keys; every sponsor field is nullable, unlike leagues.
 */
data class DailyBonusCollectionResponse(
    @JsonKey("it") val leagues: ArrayList<LeagueBonusData>,
    @JsonKey("lf") val sponsorLogoUrl: String?,
    @JsonKey("fb") val sponsorBackgroundUrl: String?,
    @JsonKey("url") val sponsorRedirectUrl: String?){

}
