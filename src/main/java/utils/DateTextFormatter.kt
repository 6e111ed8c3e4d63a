package utils

import util.DateFormatter
import java.util.Date

object DateTextFormatter {
    /** A short day label, e.g. "05.03.". */
    @JvmStatic fun format(date: Date): String = DateFormatter.format(date.time)
}
