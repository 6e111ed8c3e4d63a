/*
 * A button that sets its typeface from its XML attributes when it is built, and again whenever a
 * text appearance is applied. Both steps are skipped in the layout editor preview.
 */
package com.jalnetix.bundesliga.ui.common.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import fonts.TypefaceHelper

class TypefaceButton constructor(context: Context, attrs: AttributeSet) : AppCompatButton(context, attrs) {
    init {
        applyTypeface(context, attrs)
    }

    private fun applyTypeface(context: Context, attrs: AttributeSet) {
        if (!isInEditMode) {
            TypefaceHelper.applyFromAttributes(context, attrs, this)
        }
    }

    override fun setTextAppearance(context: Context, resId: Int) {
        // super is called first, so the helper's typeface is not overwritten by the appearance
        // style.
        super.setTextAppearance(context, resId)
        if (!isInEditMode) {
            TypefaceHelper.applyFromTextAppearance(context, resId, this)
        }
    }
}
