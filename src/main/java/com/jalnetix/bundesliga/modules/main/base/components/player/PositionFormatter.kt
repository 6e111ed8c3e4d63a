package com.jalnetix.bundesliga.modules.main.base.components.player

import android.content.res.Resources
import com.jalnetix.bundesliga.R

/** A player's position code as its short name: 1 goalkeeper, 2 defense, 3 midfield, 4 forward; other codes give "". */
object PositionFormatter {
    fun format(position: Int?, resources: Resources): String = when (position) {
        1 -> resources.getString(R.string.kb3_goalkeeper_short)
        2 -> resources.getString(R.string.kb3_defense_short)
        3 -> resources.getString(R.string.kb3_midfield_short)
        4 -> resources.getString(R.string.kb3_forward_short)
        else -> ""
    }
}
