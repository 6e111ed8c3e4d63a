package com.jalnetix.bundesliga.version4.ui.custom.collapsible

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.jalnetix.bundesliga.R
import app.util.getColorCompat
import app.util.onClick
import hq.setTextAppearanceCompat
import app.ui.binding.CollapsibleTextBinding

/**
 * A custom view that supports collapsible text with expandable functionality.
 */
class CollapsibleTextView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private var maxTextLength: Int = 150 // Maximum length for collapsed text
    private var textStyle: Int? = null
    private var fullText: String? = null // Variable to store the full text
    /**
     * The flag is set before each click, which shows full text when true and truncated text when
     * false.
     */
    private var expanded = false // True while the truncated text is shown
    private var binding: CollapsibleTextBinding

    init {
        // Inflate the layout
        val inflater = LayoutInflater.from(context)
        binding = CollapsibleTextBinding.inflate(inflater, this, true)

        // Parse custom attributes
        val styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.CollapsibleTextView)
        // Both the limit and the style fall back to defaults when the XML omits them.
        maxTextLength = styledAttrs.getInt(R.styleable.CollapsibleTextView_maxTextLength, 150)
        textStyle = styledAttrs.getResourceId(R.styleable.CollapsibleTextView_style, R.style.MontserratSemiBoldNormal)// Default style
        // Text from XML is shown untruncated by applyTextStyle. Truncation applies only through
        // setText.
        fullText = styledAttrs.getString(R.styleable.CollapsibleTextView_collapsibleText)
        styledAttrs.recycle()

        applyTextStyle()
    }

    private fun applyTextStyle() {
        binding.collapsibleText.let {
            it.text = fullText
            textStyle?.apply {
                it.setTextAppearanceCompat(this)
            }
        }
    }

    /**
     * Set the text, and truncate it if it exceeds the maximum length.
     */
    private fun setResizableText(text: String) {
        val collapsibleText = binding.collapsibleText
        val seeMore = collapsibleText.context.getString(R.string.league_profile__description__see_more)

        // Text whose length equals maxTextLength is shown as is.
        if (text.length > maxTextLength) {
            // Counts UTF-16 characters. For example, a 200-character text keeps its first 150
            // characters, followed by the format text and "See More".
            val truncatedText = text.substring(0, maxTextLength)
            val collapsedText = collapsibleText.context.getString(R.string.collapsed_ellipsized_text_format, truncatedText)

            // Construct the collapsed text with "See More" button
            val spannableText = SpannableStringBuilder(collapsedText)
                .append(seeMore)

            // Set color and other styling for "See More"
            spannableText.setSpan(
                ForegroundColorSpan(collapsibleText.context.getColorCompat(R.color.kb4_secondary)),
                spannableText.length - seeMore.length,
                spannableText.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            // Both spans cover only the trailing "See More" characters, measured from the end of
            // the built text.
            spannableText.setSpan(
                TextAppearanceSpan(collapsibleText.context, R.style.FinePrint_noPadding),
                spannableText.length - seeMore.length,
                spannableText.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )

            // The truncated text is now shown
            expanded = true
            collapsibleText.text = spannableText

            // Handle interaction to toggle between expanded and collapsed text
            collapsibleText.onClick {
                // Re-collapsing calls setResizableText again. That rebuilds the spans and
                // re-registers this click handler.
                if (!expanded) {
                    // Show the truncated text and "See More" again
                    setResizableText(text)
                    expanded = true
                } else {
                    // Show the full text
                    collapsibleText.text = fullText
                    expanded = false
                }
            }
        } else {
            // No truncation needed, set text as is
            collapsibleText.setOnClickListener(null)
            expanded = false
            collapsibleText.text = text
        }
    }

    /**
     * Set the full text (either initially or via code).
     */
    fun setText(text: String?) {
        // A null text is ignored, and the previous text stays shown.
        text?.apply {
            fullText = this
            setResizableText(this)
        }
    }

    companion object
}
