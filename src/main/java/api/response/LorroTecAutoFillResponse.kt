/*
 * Gson reads a lineup type and a list of Ints from lt and pls.
 */
package api.response

import com.google.gson.annotations.SerializedName

data class LorroTecAutoFillResponse(

    @SerializedName("lt")
    val lineupType: String?,

    @SerializedName("pls")
    val players: List<Int>?
)
