/*
 * Draws outlined text by calling the parent's draw twice each frame. The first pass draws the text
 * as a 3 dp white stroke. The second draws it filled in its own color on top.
 */
package com.jalnetix.bundesliga.ui.customView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.jalnetix.bundesliga.R
import helpers.DimenUtils
import util.ColorResolver

//this enables direct stroking of text
class CustomTextView : androidx.appcompat.widget.AppCompatTextView {
  constructor(context: Context, attrs: AttributeSet?,
              defStyleAttr: Int) : super(context, attrs, defStyleAttr)

  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

  override fun onDraw(canvas: Canvas) {
    // The current color is saved before drawing and restored for the fill pass, so the view keeps
    // its own text color between frames.
    val color = textColors.defaultColor
    setTextColor(ColorResolver.resolveColor(context, R.color.kb_01_white))
    paint.strokeWidth = DimenUtils.convertDpToPixel(3F, context)
    paint.style = Paint.Style.STROKE
    super.onDraw(canvas)
    setTextColor(color)
    // Stroke width and style are reset so the fill pass, and anything using the paint afterwards,
    // sees the normal paint.
    paint.strokeWidth = 0F
    paint.style = Paint.Style.FILL
    super.onDraw(canvas)
  }
}
