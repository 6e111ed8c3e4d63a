/*
 * Joins strings into one spannable text, padding each with a space on both sides and colouring it.
 * Items equal to the separator string get the separator colour and all others the main colour,
 * with both resource ids resolved against the given context.
 */
package app.util

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorRes

fun buildColoredText(context: Context, list: List<String>, separatorString: String, @ColorRes mainStringColorRes: Int, @ColorRes separatorStringColorRes: Int): SpannableStringBuilder {
    val builder = SpannableStringBuilder()

    list.forEach { text ->
        val finalText = " $text "
        val textColor = when {
            text == separatorString -> separatorStringColorRes
            else -> mainStringColorRes
        }
        builder.append(finalText)
        // The span starts at the builder's length minus the padded piece's length, so it covers
        // exactly the piece just appended, padding included; " a " on an empty builder spans 0 to
        // 3.
        builder.setSpan(
            ForegroundColorSpan(context.resolveColor(textColor)),
            builder.length - finalText.length,
            builder.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
    }

    return builder
}
