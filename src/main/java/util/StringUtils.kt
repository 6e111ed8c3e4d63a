package util

import java.io.File
import java.util.Locale
import kotlin.math.roundToLong
import helpers.MoneyFormatter

/** Null-safe text checks and small text formatting of the older screens. */
object StringUtils {

    @JvmStatic fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()
    @JvmStatic fun isNullOrEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()
    @JvmStatic fun isEmptyText(text: CharSequence?): Boolean = text.isNullOrEmpty()
    @JvmStatic fun isNotEmpty(text: CharSequence?): Boolean = !text.isNullOrEmpty()
    @JvmStatic fun isNotNullOrEmpty(text: CharSequence?): Boolean = !text.isNullOrEmpty()
    @JvmStatic fun isBlank(text: CharSequence?): Boolean = text.isNullOrBlank()
    @JvmStatic fun isNotBlank(text: CharSequence?): Boolean = !text.isNullOrBlank()
    /** Text with at least one non-blank character. */
    @JvmStatic fun hasText(text: CharSequence?): Boolean = !text.isNullOrBlank()
    @JvmStatic fun isValid(text: CharSequence?): Boolean = !text.isNullOrBlank()
    @JvmStatic fun areNotEmpty(vararg texts: CharSequence?): Boolean = texts.all { !it.isNullOrEmpty() }
    @JvmStatic fun allNotEmpty(vararg texts: CharSequence?): Boolean = texts.all { !it.isNullOrEmpty() }
    @JvmStatic fun isAnyNullOrBlank(vararg texts: CharSequence?): Boolean = texts.any { it.isNullOrBlank() }

    /** Equal when both are null or both read the same as text (an id may come as a number or a string). */
    @JvmStatic fun isEqual(a: Any?, b: Any?): Boolean = a?.toString() == b?.toString()
    @JvmStatic fun areEqual(a: Any?, b: Any?): Boolean = isEqual(a, b)
    @JvmStatic fun equalsIgnoreCase(a: String?, b: String?): Boolean = a.equals(b, ignoreCase = true)
    /** Ids match only when the first is set and the second reads the same. */
    @JvmStatic fun matchesId(id: String?, other: Any?): Boolean = id != null && id == other?.toString()
    @JvmStatic fun isSameId(id: String?, other: Any?): Boolean = matchesId(id, other)

    /** Keeps only the digits: "2.500.000 €" gives "2500000". */
    @JvmStatic fun replaceNonDigits(text: String): String = text.replace(Regex("\\D"), "")
    @JvmStatic fun isFileExists(path: String?): Boolean = path != null && File(path).exists()
    @JvmStatic fun format(format: String, vararg args: Any?): String = String.format(Locale.getDefault(), format, *args)

    /** Points scaled to money and grouped: 3 points at scale 1000 give "3.000". */
    @JvmStatic fun formatAmount(points: Int, scale: Float): String = MoneyFormatter.format((points * scale).roundToLong())
    @JvmStatic fun formatPrice(points: Int, multiplier: Float): String = formatAmount(points, multiplier)
}
