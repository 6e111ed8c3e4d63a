/*
 * Holds one welcome tour page: image, title and description resource ids plus the screen event
 * name string.
 */
package onboarding

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class WelcomeUserTourContentData(
    @DrawableRes val image: Int,
    @StringRes val title: Int,
    @StringRes val description: Int,
    val screenEvent: String
)
