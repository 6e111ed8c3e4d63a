/*
 * Gson model holding one nullable url read from the "url" key.
 */
package api.response

import com.google.gson.annotations.SerializedName

data class UrlDataResponse(@field:SerializedName("url") val url: String?)
