package helpers

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Vertical space between the rows of a list: every row but the first gets [spacing] pixels above it;
 * the first row gets [firstItemSpacing] (by default none).
 */
class SpacingItemDecoration @JvmOverloads constructor(
    private val spacing: Int,
    private val firstItemSpacing: Int = 0,
) : RecyclerView.ItemDecoration() {

    constructor(spacing: Float) : this(spacing.toInt())

    @JvmOverloads
    constructor(context: Context, @DimenRes spacingRes: Int, firstItemSpacing: Int = 0) :
        this(context.resources.getDimensionPixelSize(spacingRes), firstItemSpacing)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        outRect.top = if (position == 0) firstItemSpacing else spacing
    }
}
