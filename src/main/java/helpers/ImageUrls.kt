package helpers

import app.util.ImageUrlUtils

/**
 * The image addresses under the names the older screens use;
 * each is one of [ImageUrlUtils]'. A missing id gives no address.
 */
object ImageUrls {

    @JvmStatic fun playerImageUrl(playerId: String?): String? = playerId?.let(ImageUrlUtils::getPlayerImageUrl)
    @JvmStatic fun playerImage(playerId: String?): String? = playerImageUrl(playerId)
    @JvmStatic fun playerPhotoUrl(playerId: String?): String? = playerImageUrl(playerId)
    @JvmStatic fun getPlayerImageUrl(playerId: String?): String? = playerImageUrl(playerId)

    @JvmStatic fun teamImageUrl(teamId: String?): String? = teamId?.let(ImageUrlUtils::getTeamUrl)
    @JvmStatic fun teamLogoUrl(teamId: String?): String? = teamImageUrl(teamId)
    @JvmStatic fun teamLogo(teamId: String?): String? = teamImageUrl(teamId)
    @JvmStatic fun getTeamLogoUrl(teamId: String?): String? = teamImageUrl(teamId)
    @JvmStatic fun getClubLogoUrl(teamId: String?): String? = teamImageUrl(teamId)
    @JvmStatic fun getClubImageUrl(teamId: String?): String? = teamImageUrl(teamId)
    @JvmStatic fun teamBadgeUrl(teamId: String?): String? = teamId?.let(ImageUrlUtils::getTeamCrestUrl)

    /** A player without a photo is shown with his team's picture. */
    @JvmStatic fun teamPlaceholder(teamId: String?): String? = teamImageUrl(teamId)
    @JvmStatic fun teamFallbackUrl(teamId: String?): String? = teamImageUrl(teamId)
    @JvmStatic fun getFallbackImageUrl(teamId: String?): String? = teamImageUrl(teamId)
    @JvmStatic fun getPlayerFallbackImageUrl(teamId: String?): String? = teamImageUrl(teamId)

    @JvmStatic fun playerAvatarUrl(userId: String?): String? = ImageUrlUtils.getManagerAvatarUrl(userId)
    @JvmStatic fun logoUrl(competitionId: String?): String? = competitionId?.let(ImageUrlUtils::getCompetitionLogoUrl)

    /** A path relative to the files host, or an address as it is. */
    @JvmStatic fun buildUrl(path: String?): String? =
        path?.let { if (it.startsWith("http")) it else ImageUrlUtils.getBaseUrl() + it.removePrefix("/") }
    @JvmStatic fun getImageUrl(path: String?): String? = buildUrl(path)

    /** The flag and the badge art of an achievement or level, by its type code. */
    @JvmStatic fun flagUrl(type: Int?): String? = type?.let { ImageUrlUtils.getFilesBaseUrl(false) + "achievements/$it/flag" }
    @JvmStatic fun badgeUrl(type: Int?): String? = type?.let { ImageUrlUtils.getFilesBaseUrl(false) + "achievements/$it/badge" }
    /** The league's lineup picture on the older player profile. */
    @JvmStatic fun lineupUrl(leagueId: String?): String? = leagueId?.let { ImageUrlUtils.getFilesBaseUrl(false) + "leagues/$it/lineup" }
    @JvmStatic fun getAchievementFlagUrl(type: Int?): String? = flagUrl(type)
    @JvmStatic fun getAchievementIconUrl(type: Int?): String? = badgeUrl(type)
    @JvmStatic fun getLevelIconUrl(level: Int): String = ImageUrlUtils.getFilesBaseUrl(false) + "levels/$level"
}
