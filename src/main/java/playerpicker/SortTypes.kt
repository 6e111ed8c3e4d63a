/*
 * Maps a sort button of the picker to its SortType and a SortType to its icon. Any unknown button
 * id gives AVERAGE_POINTS, and AVERAGE_POINTS or a null type gives the match day icon.
 */
package playerpicker

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.jalnetix.bundesliga.R

object SortTypes {
    fun fromButtonId(id: Int): SortType = when (id) {
        R.id.total_points_button -> SortType.TOTAL_POINTS
        R.id.market_value_button -> SortType.MARKET_VALUE
        R.id.name_button -> SortType.NAME
        else -> SortType.AVERAGE_POINTS
    }

    fun getIcon(context: Context, sortType: SortType?): Drawable? = ContextCompat.getDrawable(context, when (sortType) {
        SortType.TOTAL_POINTS -> R.drawable.ic_sorting_leaderboard
        SortType.MARKET_VALUE -> R.drawable.ic_sorting_market_value
        SortType.NAME -> R.drawable.ic_sorting_name
        else -> R.drawable.ic_sorting_match_day
    })
}
