package app.model

import app.annotations.JsonKey

/**
 * Each of the three slide URLs is nullable on its own.
 */
data class SquadOnboardingTutorialData(
    @JsonKey("fsu")
    val firstSlideUrl: String?,

    @JsonKey("ssu")
    val secondSlideUrl: String?,

    @JsonKey("tsu")
    val thirdSlideUrl: String?
)
