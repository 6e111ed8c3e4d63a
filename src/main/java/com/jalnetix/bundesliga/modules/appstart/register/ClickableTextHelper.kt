/*
 * Finds each linked phrase in the translated sentence and puts a click span over it that calls the
 * matching callback.
 */
package com.jalnetix.bundesliga.modules.appstart.register

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import com.jalnetix.bundesliga.R

/** The sign-up terms sentence, its terms and its privacy-policy parts each opening their page. */
object ClickableTextHelper {
    fun createSpannable(context: Context, onTerms: (View) -> Unit, onPrivacy: (View) -> Unit): SpannableString {
        val text = SpannableString(context.getString(R.string.registration_terms_and_privacy))
        for ((part, action) in listOf(R.string.kb4_clickable__terms_and_conditions to onTerms, R.string.kb4_clickable_registration_privacy_policy to onPrivacy)) {
            // Only the first occurrence is linked, and a phrase missing from the sentence is
            // skipped instead of failing.
            val start = text.indexOf(context.getString(part)).takeIf { it >= 0 } ?: continue
            // The span covers the phrase exactly: a 5-character phrase found at index 13 spans 13
            // to 18, end exclusive.
            text.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = action(widget)
            }, start, start + context.getString(part).length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return text
    }
}
