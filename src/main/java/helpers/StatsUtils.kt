package helpers

import com.jalnetix.bundesliga.data.model.entities_responses.PlayerSeasonResponse

object StatsUtils {
    /** The most points the player took on one match day in any of [seasons]; 0 without match days. */
    @JvmStatic fun getMaxPoints(seasons: List<PlayerSeasonResponse>): Int =
        seasons.flatMap { it.matchdays.orEmpty() }.maxOfOrNull { it?.points ?: 0 } ?: 0
}
