/*
 * Shows each set-price notice as a plain alert with its message and an OK button that only closes
 * it. When a listener is given, it hears onDismiss however the alert closes.
 */
package dialogs

import android.app.AlertDialog
import android.content.Context
import com.jalnetix.bundesliga.R

/** The set-price screen's notices; the listener hears when one is closed. */
object PriceDialogs {
    interface Listener {
        fun onDismiss()
    }

    /**
     * The dismiss listener fires on OK, on back and on cancelling, so a caller gets one callback
     * per alert.
     */
    private fun show(context: Context, message: String, listener: Listener? = null) {
        AlertDialog.Builder(context).setMessage(message).setPositiveButton(R.string.ok, null)
            .setOnDismissListener { listener?.onDismiss() }.show()
    }

    fun openFreeOffersLimitInformation(context: Context, listener: Listener) =
        show(context, context.getString(R.string.transfers__set_price__free_offers_limit), listener)

    fun openFreePriceListLimitInformation(context: Context, listener: Listener) =
        show(context, context.getString(R.string.transfers__set_price__free_price_list_limit), listener)

    fun openErrorProcessingTransferInformation(context: Context, listener: Listener) =
        show(context, context.getString(R.string.something_went_wrong), listener)

    /**
     * positionName is a string resource id. It is resolved first, and then formatted with amount
     * into the position-space text.
     */
    fun openPositionSpaceAdvice(context: Context, positionName: Int, amount: Int, listener: Listener) =
        show(context, context.getString(R.string.transfers__set_price__position_space, context.getString(positionName), amount), listener)

    /**
     * Neither this alert nor the budget one takes a listener, so closing them tells nobody.
     */
    fun openBidLimitExceeded(context: Context, totalOffers: Int) =
        show(context, context.getString(R.string.transfers__set_price__bid_limit, totalOffers))

    fun openBudgetLimitWouldBeExceeded(context: Context) =
        show(context, context.getString(R.string.transfers__set_price__budget_limit))
}
