/*
 * Chooses between a production URL and an optional development URL, and recognizes URLs belonging
 * to either one.
 */
package app.util

class EnvironmentUrls(
    private val prodUrl: String,
    private val devUrl: String?,
    private val isDebugFramework: Boolean,
) {

    fun matchesUrl(url: String): Boolean {
        // The production URL must match exactly, while the development URL only needs to be a
        // prefix.
        return prodUrl == url || devUrl != null && url.startsWith(devUrl)
    }

    fun getLoadUrl(): String {
        if (isDebugFramework && devUrl != null) {
            // The current time in milliseconds is appended as a query, so each load gets a
            // different URL.
            return devUrl + "?" + System.currentTimeMillis()
        }

        return prodUrl
    }
}
