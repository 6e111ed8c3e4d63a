package api.response

import app.annotations.c_2

/**
 * The URL is nullable; check it before opening or loading it.
 */
data class UrlDataResponse(@field:c_2("url") val url: String?)
