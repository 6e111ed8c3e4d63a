package com.jalnetix.bundesliga.version4.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import hq.getManagerPointsColor
import hq.getPlayerPointsColor
import jk.DranoZo
import app.ui.binding.LastMatchesBinding

/**
 * Colours up to five rows, one per list entry in order. Rows without an entry keep their earlier
 * background. Null points are coloured as 0.
 */
class PerformanceLastMatchesLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private lateinit var binding: LastMatchesBinding

    init {
        // Runs in init, so the lateinit binding is set before either public setter can be called.
        inflateBinding(context)
    }

    /**
     * Sets the background color of the specific row in the performance last matches layout.
     *
     * @param headerPosition The position of the header row (0 for row0, 1 for row1, etc.).
     * @param winColor The color to set as the background for the specified row.
     */
    private fun setRowBackgroundColor(headerPosition: Int, winColor: Int) {
        // Only positions 0 to 4 have rows. Entries at index 5 and beyond are ignored.
        when (headerPosition) {
            0 -> binding.row0.setBackgroundColor(winColor)
            1 -> binding.row1.setBackgroundColor(winColor)
            2 -> binding.row2.setBackgroundColor(winColor)
            3 -> binding.row3.setBackgroundColor(winColor)
            4 -> binding.row4.setBackgroundColor(winColor)
        }
    }

    /**
     * Inflates the binding for the performance last matches layout using the provided context.
     * This method must be called prior to using `setDranoZo`.
     *
     * @param context The context used to inflate the binding.
     */
    private fun inflateBinding(context: Context) {
        // Inflate the binding
        binding = LastMatchesBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Sets the background color of each row in the performance last matches layout
     * based on the provided points for each match.
     *
     * @param points A list of points for each match, where the position in the list
     * corresponds to the row in the layout. If the points list is null, no action is taken.
     */
    fun setManagerPerformance(points: List<Long?>?) {
        // Set background color on each row according to the points
        points?.forEachIndexed { headerPosition, point ->
            setRowBackgroundColor(
                headerPosition = headerPosition,
                context.getManagerPointsColor(point ?: 0L)
            )
        }
    }

    /**
     * Sets the performance of a player by adjusting the background color of each row
     * in the performance last matches layout based on the provided performance data.
     *
     * @param performances A list of [DranoZo] objects containing the performance
     * details for each game. The position in the list corresponds to the row in the layout.
     * If the performances list is null, no action is taken.
     */
    fun setDranoZo(performances: List<DranoZo>?) {
        // set background color on each row according to the DranoZo
        performances?.forEachIndexed { headerPosition, game ->
            setRowBackgroundColor(
                headerPosition = headerPosition,
                context.getPlayerPointsColor(game.points ?: 0L, game.hasPlayed)
            )
        }
    }
}
