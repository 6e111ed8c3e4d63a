/*
 * Builds image and file URLs by joining a base URL with fixed relative paths. Each image builder
 * passes its path to resolveUrl, which calls getBaseUrl again on every call, so the base is never
 * cached. getBaseUrl either returns the fixed CDN address or blocks to read a stored URL.
 */
package app.util

import com.jalnetix.bundesliga.App
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

object ImageUrlUtils {

    /**
     * Example: true gives base plus "v4/files/", false gives base plus "files/".
     */
    fun getFilesBaseUrl(isVersionFour: Boolean): String {
        return if (isVersionFour) {
            "${getBaseUrl()}v4/files/"
        } else {
            "${getBaseUrl()}files/"
        }
    }

    fun getBaseUrl(): String {
        return if ("live".equals("staging", ignoreCase = true)
            || "live".equals("develop", ignoreCase = true)
        ) {
            // runBlocking blocks the calling thread until the repository emits its first value. A
            // null value becomes an empty base, so the relative path alone is returned.
            runBlocking {
                App.instance.component.datastoreHelper().filesUrlForTesting.first() ?: ""
            }
        } else "http://cdn.kickbase.com/"
    }

    fun getManagerAvatarUrl(managerId: String?): String? {
        // A null or blank id gives null rather than a URL with an empty path segment.
        return if (!managerId.isNullOrBlank()) {
            resolveUrl("files/users/$managerId/0")
        } else {
            null
        }
    }

    fun getTeamUrl(teamId: String?): String {
        // A null id is written into the path as the text "null", for example
        // "files/teams/null/11".
        return resolveUrl("files/teams/$teamId/11")
    }

    fun getPlayerImageUrl(playerId: String?): String {
        return resolveUrl("files/players/$playerId/1")
    }

    /**
     * The base already ends with a slash, so relative paths must not start with one.
     */
    private fun resolveUrl(relativePath: String): String = getBaseUrl() + relativePath

    fun getTeamCrestUrl(teamId: String?): String {
        return resolveUrl("files/teams/$teamId/9")
    }

    fun getCompetitionBadgeUrl(competitionId: String): String {
        // The competition builders differ only in the trailing number segment.
        return resolveUrl("v4/files/competitions/$competitionId/6")
    }

    fun getCompetitionLogoUrl(competitionId: String): String {
        return resolveUrl("v4/files/competitions/$competitionId/7")
    }

    fun getCompetitionPictureUrl(competitionId: String): String {
        return resolveUrl("v4/files/competitions/$competitionId/2")
    }

    fun getCompetitionBannerUrl(competitionId: String): String {
        return resolveUrl("v4/files/competitions/$competitionId/4")
    }

    fun getCompetitionHeaderUrl(competitionId: String?): String {
        return resolveUrl("v4/files/competitions/$competitionId/0")
    }

    fun getLeagueUrl(leagueId: String?): String {
        // Unlike the other builders, this path has no trailing number segment.
        return resolveUrl("v4/files/leagues/$leagueId")
    }
}
