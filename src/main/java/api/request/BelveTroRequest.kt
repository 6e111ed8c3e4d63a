/*
 * Request body pairing a player id with a team id; both default to null, so a caller can set just
 * one.
 */
package api.request

import com.google.gson.annotations.SerializedName

data class BelveTroRequest(
    @SerializedName("pi") val playerId: String? = null,
    @SerializedName("gid") val teamId: String? = null
)
