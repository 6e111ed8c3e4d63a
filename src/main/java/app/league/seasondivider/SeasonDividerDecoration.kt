/*
 * Draws a season divider above each item in a challenge list whose season name differs, ignoring
 * case, from the previous item's. getItemOffsets reserves a 64dp gap above such items, and
 * onDrawOver paints two horizontal lines inside that gap with the season label centred between
 * them. Both methods apply the same comparison to the adapter's items, so the gap and the drawing
 * land on the same rows. The first item never gets a divider.
 */
package app.league.seasondivider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.util.dpToPxFloat
import app.util.getDimenPixelSize
import app.util.resolveColor
import app.challenge.adapter.ChallengeAdapter
import app.model.ArchivedChallenge
import com.jalnetix.bundesliga.R

class SeasonDividerDecoration(
        private val adapter: ChallengeAdapter,
        private val context: Context
) : RecyclerView.ItemDecoration() {

    private val dividerPaint = Paint().apply {
        color = context.resolveColor(R.color.kb4_low_contrast)
        // Stroke width comes from a dimension resource, so line thickness follows the display
        // density.
        strokeWidth = context.getDimenPixelSize(R.dimen.default_divider_dimension).toFloat()
    }

    private val labelPaint = Paint().apply {
        color = context.resolveColor(R.color.kb4_secondary)
        textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                12f,
                context.resources.displayMetrics
        )
        textAlign = Paint.Align.CENTER
        typeface = ResourcesCompat.getFont(context, R.font.kb_volksans_regular)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)

        // Position 0 has no predecessor. NO_POSITION (-1), returned for a view being removed, also
        // fails this check, so neither gets a gap.
        if (position > 0) {
            val currentSeasonName = adapter.items[position].seasonName
            val previousSeasonName = adapter.items[position - 1].seasonName

            // The nullable equals treats two null names as equal, so consecutive items without a
            // season name stay in one group.
            if (
                    currentSeasonName.equals(previousSeasonName, ignoreCase = true)
            ) {
                outRect.setEmpty()
            } else {
                // At density 2, 64dp becomes a 128px top offset. The line drawn later sits 44dp
                // (88px) above the item, inside this gap.
                outRect.set(0, TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        64f,
                        context.resources.displayMetrics).toInt(),
                        0,
                        0
                )
            }
        } else {
            outRect.setEmpty()
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount

        val divideMarginHorizontal = context.getDimenPixelSize(R.dimen.app_margin_xlarge)
        val listMarginHorizontal = context.getDimenPixelSize(R.dimen.app_margin)

        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)

            val currentChildPosition = parent.getChildAdapterPosition(child)
            // The upper bound keeps a child whose adapter position lies past the current item list
            // from indexing out of range.
            if (currentChildPosition > 0 && currentChildPosition < adapter.items.size) {
                val currentSeasonName = adapter.items[currentChildPosition].seasonName
                val previousSeasonName = adapter.items[currentChildPosition - 1].seasonName

                if (!currentSeasonName.equals(previousSeasonName, ignoreCase = true)) {
                    val itemSeparatorSize = context.dpToPxFloat(88f)
                    val ptop = child.top - (itemSeparatorSize / 2f)
                    val pcenter = parent.width / 2f

                    // The left line runs from the list's start padding to the xlarge margin left
                    // of centre. The right line runs from the same margin right of centre to the
                    // app margin before the right edge, leaving room for the label.
                    c.drawLine(parent.paddingStart.toFloat(), ptop, pcenter - divideMarginHorizontal, ptop, dividerPaint)
                    c.drawLine(pcenter + divideMarginHorizontal, ptop, parent.width.toFloat() - listMarginHorizontal, ptop, dividerPaint)

                    // Falls back to seasonId when the name is null, and to an empty label when
                    // both are null.
                    val label = currentSeasonName ?: adapter.items[currentChildPosition].seasonId ?: ""
                    // Text is positioned by its baseline and centred on pcenter by the paint's
                    // alignment. Adding a third of the text size moves the baseline down so the
                    // glyphs sit roughly centred on the line.
                    c.drawText(
                            label,
                            pcenter,
                            ptop + (labelPaint.textSize / 3),
                            labelPaint
                    )
                }
            }
        }
    }
}
