/*
 * Maps point values to color resources through getColorCompat. Each function tests its flags
 * before the points, so a locked or non-live state overrides any value. The band limits differ:
 * live totals split at 800, 1600 and 2400; match points at 800 and 1300; season points at 500, 900
 * and 1300; played and live player points at 100, 200 and 400.
 */
package app.util

import android.content.Context
import com.jalnetix.bundesliga.R

/**
 * On a non-live day every value, including null, is kb4_secondary. On a live day 1600 gives
 * kb4_positive and 2400 gives kb4_outstanding.
 */
fun Context.getLivePointsColor(points: Long?, isLiveMatchDay: Boolean): Int {
    return getColorCompat(
        when {
            !isLiveMatchDay -> R.color.kb4_secondary

            points == null -> R.color.kb4_secondary
            points < 0 -> R.color.kb4_alert // negative
            points == 0L -> R.color.kb4_secondary // zero
            points in 1..799 -> R.color.kb4_low // below 800
            points in 800..1599 -> R.color.kb4_medium // 800 to 1599
            points in 1600..2399 -> R.color.kb4_positive // 1600 to 2399
            points >= 2400 -> R.color.kb4_outstanding // 2400 and above
            else -> R.color.kb4_secondary
        }
    )
}

/**
 * Not live gives kb4_primary and zero gives kb4_tertiary. For example, 1299 gives kb4_medium and
 * 1300 gives kb4_positive.
 */
fun Context.getMatchPointsColor(points: Long?, isLiveMatchDay: Boolean = true): Int {
    return getColorCompat(
        when {
            !isLiveMatchDay -> R.color.kb4_primary

            points == null -> R.color.kb4_secondary
            points < 0 -> R.color.kb4_alert // negative
            points == 0L -> R.color.kb4_tertiary // zero
            points in 1..799 -> R.color.kb4_low // below 800
            points in 800..1299 -> R.color.kb4_medium // 800 to 1299
            points >= 1300 -> R.color.kb4_positive // 1300 and above
            else -> R.color.kb4_primary
        }
    )
}

/**
 * Checks run top-down, so the locked state wins even on a live day. Negative values give
 * kb4_secondary and 1 to 499 gives kb4_alert, so 450 is kb4_alert and 900 is kb4_medium.
 */
fun Context.getSeasonPointsColor(
    points: Long,
    isSeasonOption: Boolean,
    isLiveMatchDay: Boolean,
    allowedToReceivePoints: Boolean,
): Int {
    return getColorCompat(
        when {
            !allowedToReceivePoints -> R.color.kb4_primary // use default color if locked

            !isLiveMatchDay -> R.color.kb4_primary
            isSeasonOption -> R.color.kb4_primary

            points < 0 -> R.color.kb4_secondary
            points == 0L -> R.color.kb4_tertiary
            points in 1..499 -> R.color.kb4_alert // below 500
            points in 500..899 -> R.color.kb4_low // 500 to 899
            points in 900..1299 -> R.color.kb4_medium // 900 to 1299
            points >= 1300 -> R.color.kb4_positive // 1300 and above

            else -> R.color.kb4_primary
        }
    )
}

/**
 * Only hasPlayed == true uses the bands. null or false gives kb4_secondary, and 250 with hasPlayed
 * true gives kb4_positive.
 */
fun Context.getPlayedPointsColor(points: Long, hasPlayed: Boolean? = true): Int {
    return if (hasPlayed == true) {
        getColorCompat(
            when {
                points < 0 -> R.color.kb4_alert // negative
                points == 0L -> R.color.kb4_secondary // zero
                points in 1..99 -> R.color.kb4_low // below 100
                points in 100..199 -> R.color.kb4_medium // 100 to 199
                points in 200..399 -> R.color.kb4_positive // 200 to 399
                points >= 400 -> R.color.kb4_outstanding // 400 and above
                else -> R.color.kb4_positive
            }
        )
    } else {
        getColorCompat(R.color.kb4_secondary)
    }
}

/**
 * The bands match getPlayedPointsColor. The locked state returns kb4_secondary and is checked
 * first, while a non-live day returns kb4_primary.
 */
fun Context.getLivePlayerPointsColor(
    points: Long,
    isLiveMatchDay: Boolean,
    allowedToReceivePoints: Boolean
): Int {
    return getColorCompat(
        when {
            !allowedToReceivePoints -> R.color.kb4_secondary

            !isLiveMatchDay -> R.color.kb4_primary

            points < 0 -> R.color.kb4_alert // negative
            points == 0L -> R.color.kb4_secondary // zero
            points in 1..99 -> R.color.kb4_low // below 100
            points in 100..199 -> R.color.kb4_medium // 100 to 199
            points in 200..399 -> R.color.kb4_positive // 200 to 399
            points >= 400 -> R.color.kb4_outstanding // 400 and above

            else -> R.color.kb4_primary
        }
    )
}
