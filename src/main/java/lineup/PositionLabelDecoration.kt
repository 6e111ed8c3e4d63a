/*
 * Groups the bench list by player position: getItemOffsets widens the gap wherever the next
 * player's position changes, and onDrawOver writes each position's short name over its group. Both
 * read players through BenchPlayerAdapter.getPlayer by adapter position. The text paint is built
 * on the first draw that reaches a visible child and is reused after that.
 */
package lineup

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.Build
import android.text.TextPaint
import android.view.View
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.dpToPx
import app.util.dpToPxFloat
import app.util.getPositionShortName
import com.jalnetix.bundesliga.R

class PositionLabelDecoration : RecyclerView.ItemDecoration() {
    /**
     * Stays null until onDrawOver first needs it, and initPaint fills it from the parent's
     * context.
     */
    private var textPaint: TextPaint? = null

    private fun initPaint(context: Context) {
        textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.kb4_secondary)
            textAlign = Paint.Align.LEFT
            textSize = context.dpToPxFloat(12f)
            typeface = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.resources.getFont(R.font.kb_volksans_regular)
            } else {
                ResourcesCompat.getFont(context, R.font.kb_volksans_regular)
            }
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val pos = parent.getChildAdapterPosition(view)
        // Offsets are left unchanged when the adapter is not a BenchPlayerAdapter.
        val adapter = parent.adapter as? BenchPlayerAdapter ?: return

        // The last item gets no right offset, which also keeps pos + 1 inside the adapter. Every
        // other item gets 16 dp before a player of the same position and 32 dp before a change of
        // position.
        if (parent.adapter?.itemCount != pos + 1) {
            if (adapter.getPlayer(pos).position == adapter.getPlayer(pos + 1).position) {
                outRect.right = view.context.dpToPx(16)
            } else {
                outRect.right = view.context.dpToPx(32)
            }
        }
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)

        val context = parent.context
        // These casts are unchecked, unlike in getItemOffsets, so drawing throws
        // ClassCastException unless the list uses a LinearLayoutManager and a BenchPlayerAdapter.
        val layoutManager = parent.layoutManager as LinearLayoutManager
        val firstPos = layoutManager.findFirstVisibleItemPosition()
        val lastPos = layoutManager.findLastVisibleItemPosition()
        val adapter = parent.adapter as BenchPlayerAdapter
        // Each position label is drawn only once, above the first visible player holding it
        val handled = mutableSetOf<String>()

        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)

            // The label centres on the player image card when the row has one; otherwise half the
            // row width less 10 dp is used as the centre.
            val halfCardWidth = (
                child.findViewById<CardView>(R.id.player_image_card)
                    ?.let { it.width / 2 }
                    ?: (child.width / 2f - context.dpToPx(10)).toInt()
                )
            val pos = parent.getChildAdapterPosition(child)
            // A child whose adapter position lies outside the range the layout manager reports as
            // visible draws no label.
            if (pos !in firstPos..lastPos) {
                continue
            }

            val text = adapter.getPlayer(pos).position?.let { context.getPositionShortName(it) }.orEmpty()

            if (textPaint == null) {
                initPaint(parent.context)
            }

            if (!text.isBlank() && !handled.contains(text)) {
                // The centre is held at 30 dp or more and then moved left by half the text size.
                // For example, a child at left = -60 px with a 40 px half card gives -20 px, so 30
                // dp is used instead and the label stays on screen.
                val x: Float = kotlin.math.max(
                    child.left + halfCardWidth,
                    context.dpToPx(30)
                ).toFloat() - textPaint!!.textSize / 2f
                canvas.drawText(
                    text,
                    x,
                    child.top.toFloat() + context.dpToPx(12),
                    textPaint!!
                )
                handled.add(text)
            }
        }
    }
}
