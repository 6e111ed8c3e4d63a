/*
 * Pairs the user's leagues from "it", whose entries may be null, with the allowed number of
 * leagues from "anol".
 */
package api.response

import com.google.gson.annotations.SerializedName
import com.jalnetix.bundesliga.data.response.V4MyLeague

data class MyLeaguesResponse(
    @SerializedName("it") val listOfMyLeagues: List<V4MyLeague?>,
    @SerializedName("anol") val allowedNumberOfLeagues: Int
) {

}
