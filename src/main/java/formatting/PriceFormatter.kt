package formatting

import helpers.MoneyFormatter

/** Prices and points grouped by dots, as [MoneyFormatter] does. */
object PriceFormatter {
    @JvmStatic fun format(value: Number?): String = MoneyFormatter.format(value)
    @JvmStatic fun formatPrice(value: Number?): String = MoneyFormatter.format(value)
}
