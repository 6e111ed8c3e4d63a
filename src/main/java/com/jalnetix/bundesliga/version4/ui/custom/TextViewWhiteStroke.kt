/*
 * Draws the text twice to get outlined text. The first pass strokes the glyphs in a stroke color
 * and width. The second pass fills them in the view's own text color over the stroke. The stroke
 * color and width come from the TextViewWithBorder attributes, or default to colorWhite and 1.5
 * dp.
 */
package com.jalnetix.bundesliga.version4.ui.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.jalnetix.bundesliga.R
import util.ColorResolver as ColorUtils
import util.DimensionUtils
import kotlin.math.roundToInt

class TextViewWhiteStroke : AppCompatTextView {

    private var strokeColor = 0
    private var strokeWidth = 0f

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        strokeColor = ColorUtils.resolveColor(context, R.color.colorWhite)
        strokeWidth = DimensionUtils.dpToPx(context, 1.5f)
    }

    /**
     * Delegating first lets the three-argument constructor set the defaults. Styleable index 0
     * (color resource) and index 1 (pixel size) then override them, and recycle releases the typed
     * array.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.TextViewWithBorder)
        strokeColor = ColorUtils.resolveColor(context, a.getResourceId(0, R.color.colorWhite))
        strokeWidth = a.getDimensionPixelSize(1, DimensionUtils.dpToPx(context, 1.5f).roundToInt()).toFloat()
        a.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        // The default color is saved because the stroke pass replaces it, and restoring it before
        // the second pass makes the fill use the real text color.
        val textColor = textColors.defaultColor
        setTextColor(strokeColor)
        paint.strokeWidth = strokeWidth
        paint.style = Paint.Style.STROKE
        super.onDraw(canvas)
        setTextColor(textColor)
        paint.strokeWidth = 0f
        paint.style = Paint.Style.FILL
        super.onDraw(canvas)
    }

}
