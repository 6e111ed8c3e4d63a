/*
 * Gson reads three onboarding tutorial slide URLs from short keys; each may be null.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class SquadOnboardingTutorialData(
    @SerializedName("fsu")
    val firstSlideUrl: String?,

    @SerializedName("ssu")
    val secondSlideUrl: String?,

    @SerializedName("tsu")
    val thirdSlideUrl: String?
)
