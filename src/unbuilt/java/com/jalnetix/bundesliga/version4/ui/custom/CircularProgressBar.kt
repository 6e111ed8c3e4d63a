/*
 * Draws a ring of ten 36-degree arc segments clockwise from the top. The first progress segments
 * use the given color with rising alpha, and the rest use a fixed inactive color. setProgress
 * stores both values and invalidates, and onDraw rebuilds the paint on each pass.
 */
package com.jalnetix.bundesliga.version4.ui.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import com.jalnetix.bundesliga.R
import util.ColorResolver
import kotlin.math.roundToInt

class CircularProgressBar(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    @ColorInt
    private val inactiveColor: Int = ColorResolver.resolveColor(context, R.color.kb4_tertiary)
    private val paint = Paint()
    private var progress: Int = 0
    private var color: Int = 0

    fun setProgress(progress: Int, @ColorInt color: Int) {
        this.progress = progress
        this.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        val viewWidth = width.toFloat()
        val viewHeight = height.toFloat()
        val viewOffset = viewHeight / 2

        // Setup paint
        paint.style = Paint.Style.STROKE
        // 4 dp converted to pixels.
        paint.strokeWidth = 4 * context.resources.displayMetrics.density
        paint.color = color

        // A progress of 0 or less draws every segment inactive; above 10 draws all ten active.
        for (iconIndex in 0..9) {
            // Example: progress 5 steps alpha by 0.45 / 4 = 0.1125 per segment, giving 140 for
            // segment 0 and 255 for segment 4. Progress 1 uses divisor 1, so its one segment gets
            // 140.
            if (iconIndex < progress) {
                // alpha rises from 0.55 for the first segment to 1.0 for the last active one
                paint.alpha = (
                    ((1 - 0.55f) / (if (progress == 1) 1 else progress - 1) * iconIndex + 0.55f) * 255
                ).roundToInt()
            } else {
                // Assigning a color also resets alpha from that color. Because active segments
                // come first, every later segment stays inactive.
                paint.color = inactiveColor
            }
            // Half the stroke, used to inset the bounds so the stroke stays inside the view and to
            // shorten each sweep so segments leave gaps.
            val strokeWidth = paint.strokeWidth / 2
            // Subtracting 90 moves the start from 3 o'clock to 12 o'clock; segment 2 starts 72
            // degrees past the top, plus one stroke width.
            val startAngle = (iconIndex * 36.0f + paint.strokeWidth) - 90
            val sweepAngle = 36.0f - strokeWidth
            // The bounds form a square of side viewHeight centered horizontally, so the ring's
            // diameter follows the height.
            canvas?.drawArc(
                (viewWidth / 2) - viewOffset + strokeWidth,
                (viewOffset) - viewOffset + strokeWidth,
                (viewWidth / 2) + viewOffset - strokeWidth,
                (viewOffset) + viewOffset - strokeWidth,
                startAngle,
                sweepAngle,
                false,
                paint
            )
        }
    }
}
