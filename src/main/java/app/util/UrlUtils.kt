/*
 * Static URL helpers. They cut a URL down to its directory, build percent-encoded query strings,
 * and fill bracketed macros.
 */
package app.util

import java.io.UnsupportedEncodingException
import java.net.MalformedURLException
import java.net.URL
import java.net.URLEncoder

object UrlUtils {

    @JvmStatic
    fun getBaseUrl(urlString: String?): String? {
        try {
            val url = URL(urlString)
            // The port is kept only when given explicitly. The path is then cut after its last
            // slash, so "/a/b/c.js" becomes "/a/b/" and an empty path becomes "".
            val server = url.protocol + "://" + url.host + (if (url.port != -1) ":" + url.port else "")
            val path =
                url.path.substring(startIndex = 0, endIndex = url.path.lastIndexOf("/") + 1)

            return server + path
        } catch (e: MalformedURLException) {
            return null
        }
    }

    @JvmStatic
    fun buildQueryString(parameters: Map<String, String>): String {
        val sb = StringBuilder()
        for ((key, value) in parameters) {
            if (value != null) {
                // The separator goes only between pairs, so one pair gives "k=v" with no "&".
                if (sb.isNotEmpty()) {
                    sb.append("&")
                }
                // Only the value is encoded; the key is appended as given.
                sb.append(key + "=" + encodeParameter(value))
            }
        }

        return sb.toString()
    }

    @JvmStatic
    fun replaceMacros(url: String, macros: Map<String, String>): String {
        if (macros.isEmpty()) {
            return url
        }

        var result = url

        for ((key, value) in macros) {
            // Placeholders have the form "[key]". For example, "x=[id]" with id mapped to 7
            // becomes "x=7". Every occurrence is replaced, in the map's iteration order.
            result = result.replace("[$key]", value)
        }

        return result
    }

    @JvmStatic
    fun encodeParameter(parameter: String): String {
        try {
            // URLEncoder turns spaces into "+", which is rewritten to "%20". A literal plus is
            // already encoded as "%2B", so it is unaffected.
            val param =
                URLEncoder.encode(parameter, "UTF-8").replace("+", "%20")
            return param
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

        // If encoding fails, the parameter is returned unencoded.
        return parameter
    }
}
