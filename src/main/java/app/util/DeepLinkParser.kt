package app.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.jalnetix.bundesliga.ui.home.DeepLinkHelperActivity

object DeepLinkParser {
    fun parseDeepLink(data: String): Pair<String, String>? {
        val uri = Uri.parse(data)
        val segments = uri.pathSegments
        var tabGroup = ""
        var id = ""

        when {
            // The checks match anywhere in the raw string, query included. A challenge profile
            // link wins over league.
            data.contains("challenges") && data.contains("profile") -> {
                tabGroup = "profile"
                // The id is the second-to-last path segment. For example,
                // "…/challenges/123/profile" gives ("profile", "123").
                id = segments.getOrNull(segments.size - 2) ?: ""
            }

            data.contains("league") -> {
                id = ""
                // League links without "activities" keep a blank tabGroup and return null.
                if (data.contains("activities")) {
                    tabGroup = "activities"
                    id = segments.getOrNull(segments.size - 2) ?: ""
                }
            }
        }
        // A missing segment leaves id empty, which also gives null.
        return if (tabGroup.isBlank() || id.isBlank()) {
            null
        } else {
            Pair(tabGroup, id)
        }
    }

    /** ".../leagues/{leagueId}/playerprofile/{playerId}" gives (leagueId, playerId); a missing league id is 0. */
    fun parsePlayerProfile(link: String): Pair<Int, String> {
        val segments = Uri.parse(link).pathSegments
        val leagueId = segments.getOrNull(segments.indexOf("leagues") + 1)?.toIntOrNull() ?: 0
        return leagueId to (segments.lastOrNull() ?: "")
    }

    /** ".../news/{newsId}" gives ("news", newsId). */
    fun parseNews(link: String): Pair<String, String> = "news" to (Uri.parse(link).lastPathSegment ?: "")

    /** Hands the link to the app's own link handling; [newTask] starts it in a task of its own. */
    fun open(uri: Uri, activity: Activity, newTask: Boolean) {
        val intent = Intent(activity, DeepLinkHelperActivity::class.java).setData(uri)
        if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
    }

    /** A link to a player's profile gives ("playerprofile", the player id, its last path segment). */
    fun parsePlayerProfileLink(link: String): Pair<String, String> = Pair("playerprofile", Uri.parse(link).lastPathSegment.orEmpty())

    /** A challenge link gives (the invite code after "join", the challenge code after "challenges"); a missing one is null. */
    fun parseChallengeLink(link: String): Pair<String?, String?> = Uri.parse(link).pathSegments.let { s ->
        fun after(name: String) = s.indexOf(name).takeIf { it >= 0 }?.let { s.getOrNull(it + 1) }
        Pair(after("join"), after("challenges"))
    }

    /** Whether a link is one of the app's own, which open a screen instead of a web page. */
    fun isDeepLink(link: String): Boolean =
        parseDeepLink(link) != null || link.contains("playerprofile") || (link.contains("challenges") && link.contains("join"))

    /** Hands a link to the app's link entry, which opens the screen it names. */
    fun openDeepLink(uri: Uri, activity: Activity, @Suppress("UNUSED_PARAMETER") fromPush: Boolean) = open(uri, activity, false)
}
