package helpers

import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R

/** A daily bonus level as the day it stands for ("Day 3"). */
object LevelFormatter {
    fun formatLevel(level: Int): String = App.instance.getString(R.string.daily_bonus__day, level)
}
