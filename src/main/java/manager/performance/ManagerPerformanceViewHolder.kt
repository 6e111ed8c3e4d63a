/*
 * Binds one matchday row of the manager performance list from prepared ManagerPerformanceData.
 * Most values go straight onto the views. The colour indicator is the exception: it gets a height
 * from the data and a background that is either the given drawable or a default shape tinted by
 * the matchday points.
 */
package manager.performance

import androidx.recyclerview.widget.RecyclerView

import com.jalnetix.bundesliga.R

import app.util.applyColorFilter
import app.util.extractLongDigits
import app.util.getMatchPointsColor
import app.util.longOrZero
import app.util.makeVisible
import app.util.resolveDrawable
import app.util.setVisibleState

import app.ui.binding.ManagerPerformanceMatchdayBinding

class ManagerPerformanceViewHolder(
    private val binding: ManagerPerformanceMatchdayBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Every view is set on each bind because recycled holders keep the state left by the previous
     * row.
     */
    fun bind(viewData: ManagerPerformanceData) {
        binding.matchDayNumberText.apply {
            text = viewData.matchDayNumberText
            setTextColor(viewData.matchDayNumberTextColor)
        }

        binding.matchDayDateText.apply {
            setVisibleState(viewData.isMatchDayDateVisible)
            text = viewData.matchDayDateText
        }

        binding.matchDayPointsText.apply {
            setVisibleState(viewData.isMatchDayPointsVisible)
            // Text and color are only set when visible, so a hidden points view keeps the text
            // from its last visible bind.
            if (viewData.isMatchDayPointsVisible) {
                setTextColor(viewData.matchDayPointsTextColor)
                text = viewData.matchDayPointsText
            }
        }

        binding.matchdayWinImage.apply {
            setVisibleState(viewData.isMatchDayWon)
        }

        binding.colorIndicatorView.apply {
            setVisibleState(viewData.colorIndicatorViewVisible)
            if (viewData.colorIndicatorViewVisible) {
                makeVisible()
                // Changing layoutParams alone does not start a layout pass, so requestLayout is
                // needed for the new height to show.
                layoutParams.height = viewData.colorIndicatorViewHeight
                requestLayout()

                background = if (viewData.colorIndicatorViewBackground != null) {
                    context.resolveDrawable(viewData.colorIndicatorViewBackground)
                } else {
                    // The points text goes through extractLongDigits and then longOrZero, and the
                    // resulting number chooses the tint color. A null points text passes null into
                    // longOrZero.
                    context.resolveDrawable(R.drawable.rounded_shape_with_low_contrast_fill)
                        .applyColorFilter(
                            context.getMatchPointsColor(
                                viewData.matchDayPointsText?.extractLongDigits().longOrZero()
                            )
                        )
                }
            }
        }
    }
}
