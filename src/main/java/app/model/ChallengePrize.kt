package app.model

import app.annotations.JsonKey

/**
 * Data class for a challenge prize. A prize includes the title, the description and an icon file id.
 */
data class ChallengePrize(
        @field:JsonKey("ti")
        val title: String?,

        @field:JsonKey("d")
        val description: String?,

        @field:JsonKey("url")
        val iconFileId: String?
)
