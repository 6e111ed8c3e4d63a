/*
 * A text view that applies its typeface from its XML attributes at construction, and again
 * whenever a text appearance is applied, except in the layout editor preview.
 */
package com.jalnetix.bundesliga.ui.common.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import fonts.TypefaceHelper

class TypefaceTextView constructor(context: Context, attrs: AttributeSet) :
        AppCompatTextView(context, attrs) {
    init {
        applyTypeface(context, attrs)
    }

    private fun applyTypeface(context: Context, attrs: AttributeSet) {
        if (!isInEditMode) {
            TypefaceHelper.applyFromAttributes(context, attrs, this)
        }
    }

    /**
     * This overrides the one-argument setTextAppearance, so the helper receives the view's own
     * context.
     */
    override fun setTextAppearance(resId: Int) {
        super.setTextAppearance(resId)
        if (!isInEditMode) {
            TypefaceHelper.applyFromTextAppearance(context, resId, this)
        }
    }
}
