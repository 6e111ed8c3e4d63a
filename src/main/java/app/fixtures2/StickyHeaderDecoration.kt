package app.fixtures2

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CompetitionFixtureTitleBinding

class StickyHeaderDecoration(
    recyclerView: RecyclerView,
    private val listener: StickyHeaderListener
) : RecyclerView.ItemDecoration() {

    private var headerHeight: Int = 0

    init {
        recyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            // Touches within the sticky header area are intercepted.
            override fun onInterceptTouchEvent(recyclerView: RecyclerView, motionEvent: MotionEvent): Boolean {
                // headerHeight is 0 until the first draw, so before then only touches at y <= 0
                // are taken. onTouchEvent is empty, so intercepted touches go nowhere.
                return motionEvent.y <= headerHeight
            }

            override fun onTouchEvent(recyclerView: RecyclerView, motionEvent: MotionEvent) {

            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

            }
        })
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        val topChild: View = parent.getChildAt(0) ?: return
        val topChildPosition: Int = parent.getChildAdapterPosition(topChild)

        if (topChildPosition == RecyclerView.NO_POSITION) {
            return
        }

        // A new header is inflated and bound for the top child's section on every draw.
        val headerView: View = createHeaderView(topChildPosition, parent)

        measureAndLayoutHeader(parent, headerView)

        // The child under the header's bottom edge decides how it is drawn. If no child spans that
        // line, no header is drawn this frame.
        val childInContact: View = findChildAtContactPoint(parent, headerView.bottom) ?: return

        if (listener.isHeaderPosition(parent.getChildAdapterPosition(childInContact))) {
            drawPushedHeader(c, headerView, childInContact)
            return
        }

        drawHeader(c, headerView)
    }

    private fun measureAndLayoutHeader(parent: ViewGroup, header: View) {
        val widthSpec =View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED)

        val childWidthSpec = ViewGroup.getChildMeasureSpec(
            widthSpec,
            parent.paddingLeft + parent.paddingRight,
            header.layoutParams.width
        )

        val childHeightSpec = ViewGroup.getChildMeasureSpec(
            heightSpec,
            parent.paddingTop + parent.paddingBottom,
            header.layoutParams.height
        )

        header.measure(childWidthSpec, childHeightSpec)

        // Laid out at 0,0 so it draws at the top of the list. Its measured height is kept for
        // touch interception.
        header.layout(
            0,
            0,
            header.measuredWidth,
            header.measuredHeight.also { headerHeight = it })
    }

    private fun drawPushedHeader(c: Canvas, header: View, childInContact: View) {
        c.save()
        // Shifts the header up by its overlap with the next header. For example, a next header at
        // top 30 and a header height of 50 draw it at -20, so it looks pushed off.
        c.translate(0f, (childInContact.top - header.height).toFloat())
        header.draw(c)
        c.restore()
    }

    private fun drawHeader(c: Canvas, header: View) {
        c.save()
        c.translate(0f, 0f)
        header.draw(c)
        c.restore()
    }

    private fun createHeaderView(position: Int, parent: RecyclerView): View {
        val headerPosition = listener.getHeaderId(position)
        val binding = CompetitionFixtureTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        listener.bindHeader(binding, headerPosition)
        return binding.root
    }

    private fun findChildAtContactPoint(parent: RecyclerView, contactPoint: Int): View? {
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child: View = parent.getChildAt(i)
            // Top is inclusive and bottom exclusive, so a shared edge matches only the lower
            // child.
            if (child.bottom > contactPoint && child.top <= contactPoint) {
                return child
            }
        }

        return null
    }

    interface StickyHeaderListener {
        fun bindHeader(binding: CompetitionFixtureTitleBinding, headerPosition: Int)

        fun getHeaderId(itemPosition: Int): Int

        fun isHeaderPosition(itemPosition: Int): Boolean
    }
}
