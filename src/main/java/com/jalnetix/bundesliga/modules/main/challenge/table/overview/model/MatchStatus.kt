package com.jalnetix.bundesliga.modules.main.challenge.table.overview.model

/** A match day's state by the status codes of the match data (0 none, 1 started, 2 finished). */
enum class MatchStatus(val status: Int) {
    PENDING(0),
    LIVE(1),
    FINISHED(2);

    companion object {
        fun fromStatus(status: Int?) = values().firstOrNull { it.status == status } ?: PENDING
    }
}
