package app.model

import com.google.gson.annotations.SerializedName

/**
 * Data class for a challenge prize. A prize includes the title, the description and an icon file id.
 */
data class ChallengePrize(
        @field:SerializedName("ti")
        val title: String?,

        @field:SerializedName("d")
        val description: String?,

        @field:SerializedName("url")
        val iconFileId: String?
)
