/*
 * Formats a string resource for each dialog, inserting the challenge or league name where the
 * function takes one. It hands the text to DialogHelper either as a dialog whose view goes to the
 * callback, or as a plain message for the error.
 */
package dialogs

import android.content.Context
import android.view.View
import com.jalnetix.bundesliga.R
import helpers.DialogHelper

/** The older home's dialogs, built on [DialogHelper]. */
object DialogUtils {
    fun showChallengeJoined(context: Context, name: String?, imageUrl: String?, cb: (View) -> Unit) =
        DialogHelper.showDialog(context, context.getString(R.string.dialog_challenge_joined, name), cb)

    fun showLeagueOptions(context: Context, name: String?, image: String?, cb: (View) -> Unit) =
        DialogHelper.showDialog(context, context.getString(R.string.dialog_leave_league, name), cb)

    /**
     * Reuses the general server error text and takes no callback.
     */
    fun showChallengeError(context: Context) = DialogHelper.showMessage(context, context.getString(R.string.server_error_message))

    fun showChallengeConfirmation(context: Context, cb: (View) -> Unit) =
        DialogHelper.showDialog(context, context.getString(R.string.dialog_challenge_confirm), cb)
}
