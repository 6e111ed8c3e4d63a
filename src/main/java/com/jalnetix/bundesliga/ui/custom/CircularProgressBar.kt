/*
 * Draws a ring of ten arc segments centred horizontally, with a diameter equal to the view height.
 * The first `progress` segments use the given color with opacity rising along the ring, and the
 * rest use the inactive color. setProgress stores both values and invalidates, so onDraw repaints
 * with them.
 */
package com.jalnetix.bundesliga.ui.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import androidx.annotation.ColorInt

import app.util.resolveColor

import com.jalnetix.bundesliga.R

import kotlin.math.roundToInt

class CircularProgressBar(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val paint = Paint()
    /**
     * Resolved once at construction and used for every segment at or beyond `progress`.
     */
    private val inactiveColor = resolveColor(context, R.color.kb4_tertiary)

    private var progress = 0
    private var color = 0

    /**
     * Any int is accepted: zero or less leaves every segment inactive, and 10 or more fills all
     * ten.
     */
    fun setProgress(progress: Int, @ColorInt color: Int) {
        this.progress = progress
        this.color = color

        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val width = width.toFloat()
        val height = height.toFloat()

        val radius = height / 2.0f

        paint.style = Paint.Style.STROKE
        // Four density-independent pixels, for example 12 px on a density-3 screen.
        paint.strokeWidth =  (4 * context.resources.displayMetrics.density)

        paint.color = color

        for (i in 0..9) {
            if (i < progress) {
                // Filled segments fade in from 55% opacity up to fully opaque
                val drawn = minOf(progress, 10)
                // The steps run from 0.55 to 1.0 across the filled segments. With progress 5 the
                // step is 0.45/4 = 0.1125, so segment 0 gets alpha 140 and segment 4 gets 255. A
                // single filled segment avoids dividing by zero and gets 140.
                val alphaFactor = ((((1 - 0.55f) / (if (drawn - 1 == 0) 1 else drawn - 1)) * i + 0.55f) * 255).roundToInt()

                paint.alpha = alphaFactor
            } else {
                paint.color = inactiveColor
            }

            // Insetting the oval by half the stroke keeps the stroke inside the view, and
            // shortening each 36° sweep by the same amount leaves gaps between segments; the -90
            // start puts segment 0 at twelve o'clock.
            val strokeOffset = paint.strokeWidth / 2.0f

            canvas.drawArc(
                width / 2.0f - radius + strokeOffset,
                radius - radius + strokeOffset,
                width / 2.0f + radius - strokeOffset,
                radius + radius - strokeOffset,
                (i * 36).toFloat() + paint.strokeWidth - 90,
                36.0f - strokeOffset,
                false,
                paint
            )
        }


    }
}
