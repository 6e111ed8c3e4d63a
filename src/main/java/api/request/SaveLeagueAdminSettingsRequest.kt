package api.request

import app.annotations.c_2

/**
 * Name and description default to empty strings, other settings to null; every field is mutable.
 */
data class SaveLeagueAdminSettingsRequest(
    /**
     * league name
     */
    @c_2("lnm") var name: String? = "",
    /**
     * league description
     */
    @c_2("d") var description: String? = "",
    /**
     * public or private
     */
    @c_2("isp") var isPublic: Boolean? = null,
    @c_2("gpm") var gameplayMode: Int? = null,
    @c_2("mpst") var playerLimitPerTeam: Int? = null,
    @c_2("mppu") var squadLimit: Int? = null,
    @c_2("amd") var achievementBonusDisabled: Boolean? = null,
)
