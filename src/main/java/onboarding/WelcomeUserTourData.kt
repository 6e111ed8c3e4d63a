/*
 * Groups welcome tour slides with string resources for next and finish buttons.
 */
package onboarding

import androidx.annotation.StringRes

data class WelcomeUserTourData(
    val slides: List<WelcomeUserTourContentData>,
    @StringRes val nextButtonText: Int,
    @StringRes val finishButtonText: Int,
)
