/*
 * Formats budgets, market values and points for display, mostly with String.format or
 * DecimalFormat followed by turning commas into dots. The compact formatters share one scheme: a
 * magnitude under 1,000 is shown whole, otherwise the count of three-digit groups picks a suffix
 * letter and the value is divided by that power of 1,000. Two helpers edit a formatted amount one
 * digit at a time and rebuild it through formatMarketValue. The BudgetFormatter object forwards to
 * the top-level functions.
 */
package app.util

import android.widget.EditText
import android.widget.TextView
import com.jalnetix.bundesliga.R
import api.response.BalanceIconStatus
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.abs
import kotlin.math.absoluteValue
import kotlin.math.ln
import kotlin.math.log10
import kotlin.math.pow

/**
 * Formats budget in the default locale, then turns every comma into a dot, so a grouping format
 * that prints 1,234,567 returns 1.234.567; a null budget prints as null.
 */
fun formatLongBudget(format: String, budget: Long?): String {
    val formattedBudget = String.format(Locale.getDefault(), format, budget)
    return formattedBudget.replace(",", ".")
}

fun formatBudgetValue(format: String, budget: Long?): String {
    return String.format(Locale.getDefault(), format, budget).replace(
        ",",
        "."
    )
}

/**
 * Both exclamation-mark statuses share the warning drawable, and any status other than these three
 * yields no icon.
 */
fun budgetStatusIcon(budgetStatus: Int?): Int? {
    // Icons to show near the team budget
    return when (budgetStatus) {
        BalanceIconStatus.EXCLAMATION_MARK_POSITIVE_BALANCE.status,
        BalanceIconStatus.EXCLAMATION_MARK_NEGATIVE_BALANCE.status ->
            R.drawable.ic_warning

        BalanceIconStatus.CHECK_MARK_POSITIVE_BALANCE.status ->
            R.drawable.ic_accept_positive

        else -> null
    }
}

/**
 * The suffix is attached with no space, e.g. 2,500,000 gives € 2.5M, and thousands are shown as a
 * fraction of a million, e.g. 500,000 gives € 0.5M. A zero budget returns € 0 even when isNegative
 * is set.
 */
internal fun formatBudgetShort(
    budget: Long,
    isNegative: Boolean
): String {

    val lessThanZero: String = when {
        // The minus is added when isNegative is set for a budget that is not negative, or when a
        // negative budget is under a million. A negative budget of a
        // million or more gets its minus from the division below.
        (isNegative && budget >= 0) || budget in -999_999L..-1L -> "€ -"
        else -> "€ "
    }

    val absoluteTotalMarketValue = abs(budget)

    if (budget == 0L)
        return "€ 0"

    if (budget in 1..999 || budget in -999..-1)
        return "$lessThanZero$absoluteTotalMarketValue"

    // Number of whole three-digit groups: 1,000 to 999,999 give 1, millions give 2, billions give
    // 3.
    val powering = (log10(absoluteTotalMarketValue.toDouble()) / 3).toInt()
    // Letter index 0 is M, so powering 2 gives M and 3 gives B; powering 1 falls back to M for the
    // fraction-of-a-million form.
    val suffix: Any = if (powering in 2..6) "MBTPE"[powering - 2] else "M"
    val formatter: NumberFormat = DecimalFormat("0.#")
    val unitvalue =
        if (powering >= 2) {
            // The signed budget is divided, so -2,500,000 becomes -2.5 and its minus comes from
            // here, giving € -2.5M.
            budget / (Math.pow(10.0, (powering * 3).toDouble()))
        } else {
            (absoluteTotalMarketValue / 1000000.0)
        }
    // DecimalFormat writes the default locale's decimal separator, so a result such as 2,5 becomes
    // 2.5.
    return String.format("%s%s", lessThanZero + formatter.format(unitvalue), suffix).replace(",", ".")
}

/**
 * Expresses the value in its largest power of 1,000 and truncates toward zero: 2,500,000 gives 2
 * and -1,500 gives -1. Magnitudes under 1,000 come back unchanged.
 */
fun roundToMagnitude(budget: Long): Long {
    if(budget == 0L)
        return 0

    if (budget in 1..999L || budget in -999L..-1L)
        return budget

    val power = (ln(abs(budget.toDouble())) / ln(1000.0)).toInt()
    val res = (budget / 1000.0.pow(power.toDouble()))
    return res.toLong()
}

/**
 * A space comes before the suffix, e.g. 2,345,678 gives € 2.3 M. The minus comes only from
 * isNegative, because the absolute value is divided.
 */
internal fun formatBudgetKmb(
    budget: Long,
    isNegative: Boolean,
    neededRoundedValue: Boolean = true,
): String {

    val lessThanZero: String = when {
        isNegative -> "€ -"
        else -> "€ "
    }

    val absoluteTotalMarketValue = abs(budget)

    if (budget == 0L)
        return "€ 0"

    if (budget in 1..999 || budget in -999..-1) {
        return "$lessThanZero$absoluteTotalMarketValue"
    }

    // 1,500 gives power 1, which selects K at index 0 of units.
    val power = (ln(abs(budget.toDouble())) / ln(1000.0)).toInt()
    val units = arrayOf("K", "M", "B", "T", "P", "E")
    val unitSuffix = units[power - 1]
    val formatter: NumberFormat = DecimalFormat("0.#")
    val unitvalue =
        (absoluteTotalMarketValue / 1000.0.pow(power.toDouble())).let {
            // Below one million the quotient is truncated unless neededRoundedValue is false, so
            // 1,500 shows as € 1 K, or as € 1.5 K with rounding off. The check uses the signed
            // budget, so every negative budget is truncated when rounding is on.
            if (budget >= 1_000_000F || !neededRoundedValue) {
                it
            } else {
                it.toLong()
            }
        }
    return "${lessThanZero + formatter.format(unitvalue)} $unitSuffix".replace(",", ".")
}

/**
 * Text is left as is when the default locale's language name is English.
 */
fun localizeDecimalSeparator(formatWithCommas: String): String {
    val displayLanguage = Locale.getDefault().displayLanguage
    return when (displayLanguage) {
        "English" -> formatWithCommas
        else -> formatWithCommas.replace(",", ".")
    }
}

fun formatMarketValue(format: String, marketValue: Long): String {
    val formatWithCommas: String = String.format(Locale.getDefault(), format, marketValue)
    return formatWithCommas.replace(",", ".")
}

/**
 * Values under 1,000, every negative value included, return as bare digits with no sign. Larger
 * values are truncated below one million, so 1,500 with isPositive true gives +1 K, and a null
 * isPositive adds no sign.
 */
fun formatSignedMarketValue(marketValue: Long, isPositive: Boolean? = null): String {

    if (marketValue < 1000L) {
        return marketValue.toString()
    }
    val units = arrayOf("K", "M", "B", "T", "P", "E")
    val power = (ln(marketValue.toDouble().absoluteValue) / ln(1000.0)).toInt()
    val unitSuffix = units[power - 1]
    val formatter: NumberFormat = DecimalFormat("0.#")
    val unitvalue =
        (marketValue / 1000.0.pow(power.toDouble())).let {
            if (marketValue >= 1_000_000F) {
                it
            } else {
                it.toLong()
            }
        }
    val sign = if (isPositive == true) "+" else if (isPositive == false) "-" else ""
    val s = formatter.format(unitvalue)
    val result = "$sign$s $unitSuffix"

    return if (Locale.getDefault().displayLanguage != "English") {
        val res = result.replace(",", ".")
        res
    } else {
        result
    }
}

/**
 * Only a plus is ever added; a negative value shows whatever minus the format itself prints.
 */
fun formatSignedValue(format: String, value: Long, isPositive: Boolean): String {

    val formattedValue = String.format(
        Locale.getDefault(),
        format,
        value
    )
    val separatorFormattedValue = formattedValue.replace(",", ".")

    val sign = if(isPositive) "+" else ""

    return "$sign$separatorFormattedValue"
}

/**
 * Each character is tested alone, so only dots are counted; a null receiver gives 0.
 */
fun EditText?.countDecimalPoints(): Int {
    var decimalsFound = 0
    if (this != null) {
        val inputText = text.toString()
        for (j in 0 until length()) {
            val symbol = inputText[j].toString()
            if (Regex(".*[.]").matches(symbol)) {
                decimalsFound += 1
            }
        }
    }
    return decimalsFound
}

/**
 * position is the index just after the character to delete and must lie between 1 and
 * amount.length. Deleting a dot is refused, e.g. 1.234 at position 2 returns 1.234. Text left
 * blank returns an empty string; otherwise its digits are reformatted, with 0 used when
 * extractLongDigits yields null.
 */
fun deleteDigitAt(amount: String, position: Int, format: String): String {
    var newText = amount
    val newNumber = StringBuilder(amount)

    if (newNumber[position - 1] != '.') {
        newNumber.deleteCharAt(position - 1)
        val text = newNumber.toString()
        newText = when {
            text.isBlank() -> {
                ""
            }
            else -> {
                val s = newNumber.toString().extractLongDigits() ?: 0L
                formatMarketValue(format, s)
            }
        }
    }
    return newText
}

/**
 * For example, 1.234 with 5 inserted at position 1 becomes 15234 before formatting. A position
 * outside 0..amount.length leaves amount unchanged, and digits that overflow Long parse as 0.
 */
fun insertDigitAt(
    amount: String,
    position: Int,
    enteredNumber: Int,
    format: String
): String {
    var newText = amount
    val newNumber = StringBuilder(amount)
    newNumber.let {
        if (position in 0..it.length) {
            it.insert(position, enteredNumber)
            val numericString = it.toString()
            val digitsOnly = Regex("\\D").replace(numericString, "")

            val s = digitsOnly.toLongOrNull() ?: 0L

            newText = formatMarketValue(format, s)
        }

    }

    return newText
}

internal fun formatPoints(
    format: String,
    points: Int
): String {
    val formatWithCommas =
        String.format(Locale.getDefault(), format, points)
    return formatWithCommas.replace(",", ".")
}

/**
 * Without needNegativeValues, any value under 1,000, negatives included, is returned without the
 * euro sign. Below one million the value is truncated, and this covers every negative value, so
 * -2,500,000 gives € -2 M.
 */
fun formatMarketValueEuro(marketValue: Long, needNegativeValues: Boolean = false): String {

    val lessThanZero: String = "€ "

    if (!needNegativeValues && marketValue < 1000L) {
        return "$marketValue"
    }

    if (marketValue in -999L..999L) {
        return "$lessThanZero$marketValue"
    }

    val powering =
        (ln(abs(marketValue.toDouble())) / ln(1000.0)).toInt()
    val units = arrayOf('K', 'M', 'B', 'T', 'P', 'E')
    val unit = units[powering - 1]

    val unitvalue = (marketValue / 1000.0.pow(powering.toDouble())).let {
        if (marketValue >= 1_000_000F) {
            it
        } else {
            it.toLong()
        }
    }

    val formatter: NumberFormat = DecimalFormat("0.#")
    val format = formatter.format(unitvalue)

    val result = "%s%c".format(lessThanZero + format + " ", unit)
    return result.replace(",", ".")
}

/**
 * Non-positive points keep their own text in the alert colour, so 0 shows as 0.
 */
fun TextView.setPointsText(arePointsPositive: Boolean, points: Int) {
    if (arePointsPositive) {
        setTextColor(context.resolveColor(R.color.kb4_positive))
        text = "+$points"
    } else {
        setTextColor(context.resolveColor(R.color.kb4_alert))
        text = points.toString()
    }
}

/** Callers reach these functions as `BudgetFormatter.x(...)`; each member hands on to the function above. */
object BudgetFormatter {
    fun formatLongBudget(format: String, budget: Long?) = app.util.formatLongBudget(format, budget)
    fun formatBudgetValue(format: String, budget: Long?) = app.util.formatBudgetValue(format, budget)
    fun budgetStatusIcon(budgetStatus: Int?) = app.util.budgetStatusIcon(budgetStatus)
    fun formatBudgetShort(budget: Long, isNegative: Boolean) = app.util.formatBudgetShort(budget, isNegative)
    fun formatBudgetKmb(budget: Long, isNegative: Boolean, neededRoundedValue: Boolean = true) =
        app.util.formatBudgetKmb(budget, isNegative, neededRoundedValue)
    fun formatMarketValue(format: String, marketValue: Long) = app.util.formatMarketValue(format, marketValue)
    fun formatSignedMarketValue(marketValue: Long, isPositive: Boolean? = null) =
        app.util.formatSignedMarketValue(marketValue, isPositive)
    fun formatSignedValue(format: String, value: Long, isPositive: Boolean) =
        app.util.formatSignedValue(format, value, isPositive)
    fun countDecimalPoints(editText: EditText?) = editText.countDecimalPoints()
    fun deleteDigitAt(amount: String, position: Int, format: String) = app.util.deleteDigitAt(amount, position, format)
    fun insertDigitAt(amount: String, position: Int, enteredNumber: Int, format: String) =
        app.util.insertDigitAt(amount, position, enteredNumber, format)
    fun formatPoints(format: String, points: Int) = app.util.formatPoints(format, points)
    fun setPointsText(textView: TextView, arePointsPositive: Boolean, points: Int) =
        textView.setPointsText(arePointsPositive, points)
}
