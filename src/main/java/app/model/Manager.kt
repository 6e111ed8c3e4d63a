/*
 * Holds one manager's match-day state, read by Gson from short JSON keys; only matchDayPoints can
 * be reassigned after parsing.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class Manager (
    @SerializedName("i")
    val id: String?,
    @SerializedName("mdp")
    var matchDayPoints: Long?,
    @SerializedName("pa")
    val allowedToReceivePoints: Boolean?,
    @SerializedName("lp")
    val linedUpPlayerIds: ArrayList<String>?,
)
