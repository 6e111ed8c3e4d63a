package app.activity2

import android.net.Uri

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
}
