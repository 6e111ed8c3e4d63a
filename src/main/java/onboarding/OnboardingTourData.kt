package onboarding

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Data holder for a single page in the onboarding tour.
 *
 * @param imageId Drawable resource for static content, or null if video.
 * @param videoPath Video URL/path for video content, or null if image.
 * @param title Localized title string resource ID.
 * @param description Localized description string resource ID.
 * @param screenEvent Optional analytics event name for impression tracking.
 */
data class OnboardingTourData(
    @DrawableRes val imageId: Int? = null,
    val videoPath: String? = null,
    @StringRes val title: Int,
    @StringRes val description: Int,
    val screenEvent: String? = null
)
