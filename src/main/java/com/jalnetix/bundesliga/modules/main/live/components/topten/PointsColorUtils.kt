package com.jalnetix.bundesliga.modules.main.live.components.topten

import app.util.getLivePlayerPointsColor
import com.jalnetix.bundesliga.App

/** The colour of a player's live match-day points, as the live screens show them. */
object PointsColorUtils {
    fun getColor(points: Int): Int = App.instance.getLivePlayerPointsColor(points.toLong(), true, true)
}
