package com.jalnetix.bundesliga.ui.customView

/** A match as the older live-scores header shows it: both teams and their goals. */
class Match(
    val t1Id: String?,
    val t1Name: String?,
    val t2Id: String?,
    val t2Name: String?,
    val t1GoalsScored: Int,
    val t2GoalsScored: Int,
)
