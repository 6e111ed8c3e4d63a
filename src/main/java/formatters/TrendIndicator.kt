package formatters

import android.widget.TextView
import app.util.getMarketTrendIcon
import helpers.MoneyFormatter

object TrendIndicator {
    /** The price with the market value's trend arrow after it. */
    fun show(trend: Int, price: Long, view: TextView) {
        view.text = MoneyFormatter.format(price)
        view.setCompoundDrawablesWithIntrinsicBounds(null, null, view.context.getMarketTrendIcon(trend), null)
    }
}
