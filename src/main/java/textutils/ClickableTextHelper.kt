/*
 * Makes the terms-link string tappable as a whole.
 */
package textutils

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import com.jalnetix.bundesliga.R

object ClickableTextHelper {
    /** The terms link as a text whose tap runs [onClick]. */
    fun createClickableText(context: Context, onClick: (View) -> Unit): CharSequence =
        SpannableString(context.getString(R.string.challenge_profile__terms_link)).apply {
            // The span covers the whole string, so a tap anywhere on it calls onClick; the
            // TextView still needs a link movement method to deliver taps.
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = onClick(widget)
            }, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
}
