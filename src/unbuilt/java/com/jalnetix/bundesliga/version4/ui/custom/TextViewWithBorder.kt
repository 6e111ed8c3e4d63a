package com.jalnetix.bundesliga.version4.ui.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.jalnetix.bundesliga.R
import hq.dpToPxInteger
import app.util.getColorCompat

/**
 * A custom TextView that draws a border around its text.
 *
 * This TextView allows you to specify a border color and width using XML attributes.
 * If no attributes are provided, default values are used.
 */
class TextViewWithBorder : AppCompatTextView {

    /**
     * Both constructors assign these. The XML constructor overrides the defaults with any
     * attributes given.
     */
    private var borderColor: Int
    private var borderWidth: Int

    /**
     * Constructor for inflating from XML.
     * If attributes are not specified, default values are used.
     *
     * @param context The context of the view.
     * @param attrs The attributes of the XML tag.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        // Obtain custom attributes
        context.obtainStyledAttributes(attrs, R.styleable.TextViewWithBorder).apply {
            // Falls back to the same colour and 3dp width that the three-argument constructor
            // already set.
            borderColor = context.getColorCompat(
                getResourceId(R.styleable.TextViewWithBorder_borderColor, R.color.kb4_positive)
            )
            // The XML value is converted to whole pixels, defaulting to 3dp in pixels.
            borderWidth = getDimensionPixelSize(
                R.styleable.TextViewWithBorder_borderWidth, context.dpToPxInteger(3)
            )
            // The typed array must be recycled once the values are read.
            recycle()
        }
    }

    /**
     * Constructor for creating the view with a default style.
     * Border color and width are set to their default values.
     *
     * @param context The context of the view.
     * @param attrs The attributes of the XML tag.
     * @param defStyle The default style to apply to this view.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        // Initialize with default values
        borderColor = context.getColorCompat(R.color.kb4_positive)
        borderWidth = context.dpToPxInteger(3)
    }

    /**
     * Draws the TextView with a border.
     *
     * This method is overridden to customize the drawing of the text and its border.
     *
     * @param canvas The Canvas on which the text and border will be drawn.
     */
    override fun onDraw(canvas: Canvas) {
        // Get the current text color
        val defColor = textColors.defaultColor

        // Set the paint to draw the border
        setTextColor(borderColor)
        // The stroke is centred on the glyph outline. The fill pass drawn over it hides the inner
        // half, so the visible border is about half this width outside the text.
        paint.strokeWidth = borderWidth.toFloat()  // Set the border thickness
        paint.style = Paint.Style.STROKE            // Set paint style to stroke (border)

        // Draw the text with the border
        super.onDraw(canvas)

        // Reset the text color to the original color for the fill
        setTextColor(defColor)
        // The text colour was read before the stroke pass overwrote it. Here it is restored for
        // the fill pass.
        paint.strokeWidth = 0f                     // Reset the stroke width to 0
        paint.style = Paint.Style.FILL              // Set paint style to fill (text)

        // Draw the text again with the original color
        super.onDraw(canvas)
    }
}
