/*
 * Carries the league bonus list from key "it" plus sponsor logo, background and redirect URLs;
 * each URL is nullable and stays null when its key is missing.
 */
package api.response

import com.google.gson.annotations.SerializedName
import com.jalnetix.bundesliga.data.model.LeagueBonusData

data class DailyBonusCollectionResponse(
    @SerializedName("it") val leagues: ArrayList<LeagueBonusData>,
    @SerializedName("lf") val sponsorLogoUrl: String?,
    @SerializedName("fb") val sponsorBackgroundUrl: String?,
    @SerializedName("url") val sponsorRedirectUrl: String?){

}
