package helpers


/** Placements, points and team values in the stat rows, grouped by dots as [MoneyFormatter] does. */
object StatFormatter {
    @JvmStatic fun format(value: Number?): String = MoneyFormatter.format(value)
    @JvmStatic fun formatValue(value: Number?): String = MoneyFormatter.format(value)
}
