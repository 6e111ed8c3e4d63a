/*
 * Converts dp to pixels, reads screen and status bar sizes, and checks the network, along with a
 * few number, resource and input helpers for the older screens. Most pixel figures come from the
 * system display metrics, which need no context; methods that take a Context use that context's
 * metrics instead.
 */
package helpers

import android.content.Context
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import com.jalnetix.bundesliga.App

/** Sizes of the screen and dp conversions for the older screens. */
object DimenUtils {

    /**
     * Read again on every use, from the system resources rather than the app's, so no context is
     * needed.
     */
    private val metrics get() = Resources.getSystem().displayMetrics

    /**
     * Rounded to the nearest pixel: 10 dp at density 2.75 gives 27.5, which rounds to 28.
     */
    @JvmStatic fun dpToPx(dp: Int): Int = Math.round(dp * metrics.density)

    @JvmStatic fun dp(dp: Int): Int = dpToPx(dp)

    /**
     * Integer division drops the remainder: 12_900_000 gives 12.
     */
    fun toMillions(value: Long): Long = value / 1_000_000

    /** Up to the next multiple of 100, e.g. 230 → 300. */
    fun roundUp(value: Long): Long = (value + 99) / 100 * 100

    @JvmStatic fun convertDpToPixel(dp: Float, context: Context): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

    /** The largest of the values, 0 for none. */
    @JvmStatic fun maxValue(values: IntArray): Int = values.maxOrNull() ?: 0

    /** The bundled logo drawable of a team (team_logo_<id>), or -1 when there is none. */
    @JvmStatic fun getTeamLogoResId(teamId: String?): Int =
        App.instance.resources.getIdentifier("team_logo_$teamId", "drawable", App.instance.packageName).takeIf { it != 0 } ?: -1

    @JvmStatic fun getScreenWidth(): Int = metrics.widthPixels

    @JvmStatic fun screenWidth(): Int = getScreenWidth()

    /**
     * Without a context the system metrics are used.
     */
    @JvmStatic @JvmOverloads
    fun getScreenHeight(context: Context? = null): Int =
        (context?.resources?.displayMetrics ?: metrics).heightPixels

    /** Stretches [view] to the window's height. */
    @JvmStatic fun fitToWindow(view: View, context: Context) {
        // A view without layout params is left as it is. The params are assigned back so the new
        // height takes effect.
        view.layoutParams?.let { it.height = getScreenHeight(context); view.layoutParams = it }
    }

    @JvmStatic fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // Gives 0 when the platform defines no status_bar_height dimension.
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    @JvmStatic fun removeOnGlobalLayoutListener(view: View, listener: ViewTreeObserver.OnGlobalLayoutListener) =
        view.viewTreeObserver.removeOnGlobalLayoutListener(listener)

    @JvmStatic fun isNetworkAvailable(): Boolean {
        val manager = App.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network, or one without capabilities, counts as unavailable.
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    @JvmStatic fun isValidUsername(text: CharSequence?) = app.util.hasMinThreeChars(text)
    @JvmStatic fun isValidPassword(text: CharSequence?) = app.util.hasMinSixChars(text)
    @JvmStatic fun isValidEmail(text: CharSequence?) = app.util.isValidEmail(text)
}
