/*
 * Cuts text passed to setText down to maxTextLength characters with a styled "see more" suffix,
 * and toggles between that short form and the full text on tap. The expanded flag is true while
 * the short form is shown. Text given only through XML attributes is shown as is, with no
 * truncation or tapping.
 */
package com.jalnetix.bundesliga.ui.custom.collapsible

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.resolveColor
import app.util.setOnClickAction
import app.util.setTextStyle
import app.ui.binding.CollapsibleTextBinding
import com.jalnetix.bundesliga.R

class CollapsibleTextView : ConstraintLayout {
    companion object {
        /**
         * Called from the tap handler: when the flag is false it rebuilds the short form, and
         * otherwise it shows the stored full text and clears the flag.
         */
        private fun toggleText(che: CollapsibleTextView, txv: String, v: TextView) {
            if (!che.expanded) {
                che.setResizableText(txv)
                che.expanded = true
            } else {
                v.text = che.collapsibleText
                che.expanded = false
            }
        }
    }

    private val binding = CollapsibleTextBinding.inflate( LayoutInflater.from(context), this, true)
    private var expanded = false
    private var collapsibleText: String? = null
    private var maxTextLength = 150
    private var textStyle: Int? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

        maxTextLength = 150

        val  a = context.obtainStyledAttributes(attrs, R.styleable.CollapsibleTextView);
        maxTextLength = a.getInt(R.styleable.CollapsibleTextView_maxTextLength, 150 );
        textStyle = a.getResourceId(R.styleable.CollapsibleTextView_style, R.style.MontserratSemiBoldNormal );
        collapsibleText = a.getString(R.styleable.CollapsibleTextView_collapsibleText);

        a.recycle()
        applyTextAppearance()
    }

    private fun applyTextAppearance() {
        binding.collapsibleText.text = collapsibleText
        textStyle?.let { textStyleRes ->
            binding.collapsibleText.setTextStyle(textStyleRes)
        }
    }

    /**
     * Example with maxTextLength 150 and a 200-character text: the first 150 characters go through
     * the format string, the see-more string is appended, and both spans cover only that appended
     * tail.
     */
    private fun setResizableText(fullText: String) {
        val v = binding.collapsibleText

        if (fullText.length > maxTextLength) {

            val seeMoreText = v.context.getString(R.string.league_profile__description__see_more)
            val showingText = v.context.getString(R.string.collapsed_ellipsized_text_format, fullText.substring(0, maxTextLength))
            val s = SpannableStringBuilder(showingText).append(seeMoreText)

            // Styling only the See more part, and not the text before.
            s.setSpan(
                ForegroundColorSpan(v.context.resolveColor(R.color.kb4_secondary)),
                s.length - seeMoreText.length,
                s.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            s.setSpan(
                TextAppearanceSpan(v.context, R.style.FinePrint_noPadding),
                s.length - seeMoreText.length,
                s.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            expanded = true
            v.text = s

            // The listener keeps fullText so that each tap can rebuild the short form.
            v.setOnClickAction { toggleText(this, fullText, v ) }
        } else {
            // Short text needs no toggle, so tapping is disabled and any earlier listener is
            // removed.
            v.setOnClickListener(null)
            v.isClickable = false
            expanded = false
            v.text = fullText
        }
    }

    /**
     * A null value leaves the current text and state unchanged.
     */
    fun setText(txv: String?) {
        if (txv != null) {
            collapsibleText = txv
            setResizableText(txv)
        }
    }
}
