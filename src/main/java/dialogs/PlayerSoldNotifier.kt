package dialogs

import android.content.Context
import com.jalnetix.bundesliga.R
import helpers.DialogHelper

/** Tells the user one of his players was sold: the player, the price and the buyer. */
object PlayerSoldNotifier {
    fun showPlayerSold(context: Context?, playerLastName: String?, price: String?, buyerName: String?) {
        context ?: return
        DialogHelper.showMessage(context, listOfNotNull(playerLastName, price, context.getString(R.string.sell_interaction__buyer_info, buyerName)).joinToString("\n"))
    }
}
