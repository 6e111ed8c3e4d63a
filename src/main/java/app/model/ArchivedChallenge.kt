/*
 * Holds one archived challenge entry that Gson decodes from short JSON keys. The text fields may
 * be null, while points and placement are plain Int values.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class ArchivedChallenge(

    @SerializedName("ch")
    val challengeId: String?,

    @SerializedName("sid")
    val seasonId: String?,

    @SerializedName("fo")
    val organizerImageUrl: String?,

    @SerializedName("fb")
    val challengeBackgroundImageUrl: String?,

    @SerializedName("lie")
    val endDate: String?,

    @SerializedName("p")
    val points: Int,

    @SerializedName("pl")
    val placement: Int,

    @SerializedName("sn")
    val seasonName: String?
)
