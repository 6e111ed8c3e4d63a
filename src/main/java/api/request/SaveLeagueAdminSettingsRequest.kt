/*
 * Holds league settings sent as JSON, with each property mapped by Gson to a short key.
 */
package api.request

import com.google.gson.annotations.SerializedName

/**
 * Name and description default to empty strings, while the other five fields default to null.
 */
data class SaveLeagueAdminSettingsRequest(
    /**
     * league name
     */
    @SerializedName("lnm") var name: String? = "",
    /**
     * league description
     */
    @SerializedName("d") var description: String? = "",
    /**
     * public or private
     */
    @SerializedName("isp") var isPublic: Boolean? = null,
    @SerializedName("gpm") var gameplayMode: Int? = null,
    @SerializedName("mpst") var playerLimitPerTeam: Int? = null,
    @SerializedName("mppu") var squadLimit: Int? = null,
    @SerializedName("amd") var achievementBonusDisabled: Boolean? = null,
)
