/*
 * Gson model of a ranking reply, with the club list read from key "it".
 */
package api.response

import app.model.ZalneRiaRankingClub
import com.google.gson.annotations.SerializedName

data class ZalneRiaRankingResponse(
    @field:SerializedName("it")
    val zalneRiaClubs: List<ZalneRiaRankingClub>?
)
