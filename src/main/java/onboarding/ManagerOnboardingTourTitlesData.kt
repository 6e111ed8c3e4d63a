/*
 * Holds resource IDs for one onboarding bullet: icon, text and optional text color.
 */
package onboarding

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class ManagerOnboardingTourTitlesData(
    @DrawableRes val drawable: Int,
    @StringRes val title: Int,
    @ColorRes val textColor: Int? = null
)
