/*
 * Adds horizontal offsets to RecyclerView items. The first item gets a right offset of half the
 * spare screen width, the last item gets a left offset near mid-screen, and each listed position
 * gets extra left space of the performance bar width.
 */
package ui.matchday

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.getDimenPixelSize
import app.util.intOrZero
import com.jalnetix.bundesliga.R

class PerformanceBarDecoration(private val positions: List<Int>) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val viewPosition = parent.getChildAdapterPosition(view)
        // This is the last adapter index. Without an adapter it is -1, which matches no position.
        val itemCount = parent.adapter?.itemCount.intOrZero() - 1
        val screenWidth = parent.context.resources.displayMetrics.widthPixels

        if (viewPosition == 0) {
            // With a 1080px screen and a 200px view, the right offset is 440.
            outRect.set(outRect.left, 0, (screenWidth - view.width) / 2, 0)
            return
        } else if (viewPosition == itemCount) {
            outRect.set(screenWidth / 2 - view.width / 3, 0, outRect.right, 0)
            return
        } else if (positions.contains(viewPosition)) {
            outRect.set(outRect.left + parent.context.getDimenPixelSize(R.dimen.performance_bar_width), outRect.top, outRect.bottom, outRect.right)
            return
        }

        super.getItemOffsets(outRect, view, parent, state)
    }
}
