package com.jalnetix.bundesliga.modules.main.challenge.table.overview.model

/** One of a manager's best match days in a championship table: its points and its status (2 = finished). */
data class BestMatchDay(
    val points: Int? = null,
    val status: Int? = null,
    val day: Int? = null
) {
    val matchStatus get() = MatchStatus.fromStatus(status)
}
