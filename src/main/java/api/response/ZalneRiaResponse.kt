/*
 * Gson model of a club list reply, with the list read from key "it".
 */
package api.response

import app.model.ZalneRiaClub
import com.google.gson.annotations.SerializedName

data class ZalneRiaResponse(
    @field:SerializedName("it")
    val zalneRiaClubs: List<ZalneRiaClub>?
)
