/*
 * Maps the challenge prompts onto DialogHelper. There is a join confirmation that runs onConfirm,
 * a dialog titled with the challenge name whose view goes to onOpen, and a message about the
 * league limit.
 */
package dialog

import android.app.Activity
import android.view.View
import com.jalnetix.bundesliga.R
import helpers.DialogHelper

/** The challenge dialogs of the older league-type screen, on the shared [DialogHelper] dialogs. */
object ChallengeDialogs {
    fun showJoinLeagueDialog(activity: Activity, onConfirm: () -> Unit) =
        DialogHelper.showConfirmationDialog(activity, activity.getString(R.string.league_profile__join_league), onConfirm)

    fun showChallengeDialog(activity: Activity, name: String?, imageUrl: String?, onOpen: (View) -> Unit) =
        DialogHelper.showDialog(activity, name, onOpen)

    /**
     * A plain message with no callback.
     */
    fun showLimitReachedDialog(activity: Activity) =
        DialogHelper.showMessage(activity, activity.getString(R.string.join_league_max_leagues_title))
}
