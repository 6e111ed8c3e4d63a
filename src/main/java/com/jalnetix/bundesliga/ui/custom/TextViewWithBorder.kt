/*
 * Draws its text twice per frame to get an outlined look: first as a stroke of borderWidth pixels
 * in borderColor, then filled in the view's own text color on top. Border color and width come
 * from styled attributes when inflated from XML, and from the defaults otherwise.
 */
package com.jalnetix.bundesliga.ui.custom

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.util.dpToPx
import app.util.resolveColor
import com.jalnetix.bundesliga.R

class TextViewWithBorder(context: Context, attrs: AttributeSet?, defStyle: Int) : AppCompatTextView(context, attrs, defStyle) {
    private var borderColor: Int = context.resolveColor(R.color.kb4_positive)
    private var borderWidth: Int = dpToPx(context, 3)

    /**
     * Runs after the property initializers, so styled attribute values replace the defaults, and
     * missing attributes fall back to those same defaults.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        val  a: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.TextViewWithBorder);

        borderColor = context.resolveColor( a.getResourceId(R.styleable.TextViewWithBorder_borderColor, R.color.kb4_positive) );
        borderWidth = a.getDimensionPixelSize( R.styleable.TextViewWithBorder_borderWidth, dpToPx(context, 3) );

        a.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        // Saved first because setTextColor below replaces textColors, and the fill pass must
        // restore the original color.
        val textColor = textColors.defaultColor

        // draw the text outline in the border color
        setTextColor(borderColor)
        paint.strokeWidth = borderWidth.toFloat()
        paint.style = Paint.Style.STROKE
        super.onDraw(canvas)

        // draw default text, this time with filling color
        setTextColor(textColor)
        paint.strokeWidth = 0f
        paint.style = Paint.Style.FILL
        super.onDraw(canvas)
    }
}
