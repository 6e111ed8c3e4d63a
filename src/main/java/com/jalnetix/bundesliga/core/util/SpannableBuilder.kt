/*
 * Wraps text in a SpannableString that chained addSpan calls style; build hands out that same
 * object, so later spans still change it.
 */
package com.jalnetix.bundesliga.core.util

import android.content.Context
import android.text.SpannableString
import android.text.Spanned

class SpannableBuilder(context: Context, text: String) {
    private val spannable = SpannableString(text)

    fun addSpan(span: Any, start: Int, end: Int) = apply { spannable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }

    fun build(): Spanned = spannable
}
