/*
 * Holds ad keywords and a timeout, which Gson reads from JSON keys "k" and "t".
 */
package api.response

import com.google.gson.annotations.SerializedName

data class AdConfigurationData(
    @SerializedName("k") val keywords: List<String>?,
    @SerializedName("t") val timeout: Long?) {

}
