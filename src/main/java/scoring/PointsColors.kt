package scoring

import com.jalnetix.bundesliga.R

/** The points colour bands the live player views use: red below 0, orange to 60, then greens, yellow above 400. */
object PointsColors {
    fun getColorRes(points: Int?): Int = when (points ?: 0) {
        in Int.MIN_VALUE..-1 -> R.color.player_points_red
        in 0..60 -> R.color.player_points_orange
        in 61..125 -> R.color.player_points_light_green
        in 126..200 -> R.color.player_points_green
        in 201..400 -> R.color.player_points_glow_green
        else -> R.color.player_points_yellow
    }
}
