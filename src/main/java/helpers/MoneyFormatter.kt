package helpers

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.roundToLong

/**
 * Money, points and counts as whole numbers grouped by dots: 1234567 gives "1.234.567",
 * -1500 gives "-1.500", null gives "0". Fractions are rounded to the nearest whole number.
 */
object MoneyFormatter {

    private fun whole(value: Number?): Long = when (value) {
        null -> 0L
        is Long -> value
        is Int -> value.toLong()
        is Short -> value.toLong()
        is Byte -> value.toLong()
        else -> value.toDouble().roundToLong()
    }

    @JvmStatic
    fun format(value: Number?): String = String.format(Locale.US, "%,d", whole(value)).replace(',', '.')

    /** Euros as millions with at most one decimal and the unit: 12500000 and "Mio." give "12,5 Mio.". */
    @JvmStatic
    fun formatMillions(value: Number?, unit: String): String =
        DecimalFormat("0.#", DecimalFormatSymbols(Locale.GERMANY)).format(whole(value) / 1_000_000.0) + " " + unit

    // The same grouping under the names the screens call it by.
    @JvmStatic fun formatInt(value: Int?): String = format(value)
    @JvmStatic fun formatLong(value: Long?): String = format(value)
    @JvmStatic fun formatPoints(value: Number?): String = format(value)
    @JvmStatic fun formatMoney(value: Number?): String = format(value)
    @JvmStatic fun formatAmount(value: Number?): String = format(value)
    @JvmStatic fun formatNumber(value: Number?): String = format(value)
    @JvmStatic fun formatCurrency(value: Number?): String = format(value)

    /** The formatter that the charts and stat views are handed. */
    @JvmField
    val amountFormatter: helpers.AmountFormatter = helpers.AmountFormatter.getDefault()

    object Amount {
        @JvmStatic
        fun format(value: Number?): String = MoneyFormatter.format(value)
    }
}
