package manager.performance

import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref
import app.util.vibrate

/**
 * Follows the item under the centre of the list while scrolling and
 * updates the season shown by [fragment] when it changes.
 */
class ScrollPositionListener(
    private val halfWidth: Float,
    private val halfHeight: Float,
    private val lastChildPosition: Ref.IntRef,
    private val fragment: PerformanceFragment,
    private val lastSeasonPosition: Ref.IntRef
) :
    RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // The centre point was measured once, when the listener was attached. A later resize of
        // the list is not followed.
        val centerChild = recyclerView.findChildViewUnder(halfWidth, halfHeight)
        if (centerChild != null) {
            var position = recyclerView.getChildAdapterPosition(centerChild)

            // Vibrates once per change of the centred item, not on every scroll event.
            if (position != lastChildPosition.element) {
                lastChildPosition.element = position
                vibrate(30)
            }

            // position can be NO_POSITION (-1) during changes, and getOrNull then gives null.
            val seasonPosition = fragment.getItems().getOrNull(position)?.seasonPos

            if (seasonPosition != null && seasonPosition != lastSeasonPosition.element) {
                fragment.showSeason(position)
                lastSeasonPosition.element = seasonPosition
            }

            // remembered as the scroll target when the list is built again
            position += 3
            fragment.setUserPosition(position)
        }
    }

}
