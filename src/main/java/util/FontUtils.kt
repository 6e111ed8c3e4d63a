package util

import android.graphics.Typeface

object FontUtils {
    /** Roboto is the system's sans-serif face. */
    fun createRobotoBoldTypeface(): Typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
}
