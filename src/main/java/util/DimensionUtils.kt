/*
 * Turns dp into pixels and back by the display density, rounding Int results to whole pixels, and
 * reads the screen size; calls without a Context use the system metrics, the others the Context's
 * metrics.
 */
package util

import android.content.Context
import android.content.res.Resources
import kotlin.math.roundToInt

/** dp/px conversions and screen sizes. */
object DimensionUtils {

    private val metrics get() = Resources.getSystem().displayMetrics

    /**
     * Rounds to the nearest pixel: 3 dp at density 2.625 is 7.875, which gives 8.
     */
    @JvmStatic fun dpToPx(dp: Int): Int = (dp * metrics.density).roundToInt()

    @JvmStatic fun dpToPx(dp: Int, context: Context): Int = (dp * context.resources.displayMetrics.density).roundToInt()

    @JvmStatic fun dpToPx(context: Context, dp: Int): Int = dpToPx(dp, context)

    @JvmStatic fun dpToPx(context: Context, dp: Float): Float = dp * context.resources.displayMetrics.density

    @JvmStatic fun dpToPxInt(dp: Int): Int = dpToPx(dp)

    @JvmStatic fun toPixels(context: Context, dp: Int): Int = dpToPx(dp, context)

    /**
     * Rounded the same way: 10 px at density 2.625 is 3.81, which gives 4 dp.
     */
    @JvmStatic fun pxToDp(context: Context, px: Int): Int = (px / context.resources.displayMetrics.density).roundToInt()

    @JvmStatic fun getScreenWidth(): Int = metrics.widthPixels

    @JvmStatic fun getScreenHeight(): Int = metrics.heightPixels

    /** The club's drawable `team_<id>` when the app holds one, else -1. */
    @JvmStatic fun getTeamImageResId(teamId: String): Int = com.jalnetix.bundesliga.App.instance.let { it.resources.getIdentifier("team_$teamId", "drawable", it.packageName) }.takeIf { it != 0 } ?: -1
}
