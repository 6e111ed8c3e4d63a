package helpers

import android.app.Activity
import com.jalnetix.bundesliga.R

object BonusDialogHelper {
    /** Asks to turn the league's bonus money off (it is [isEnabled]) or on; [onConfirm] runs on OK. */
    fun showBonusToggleDialog(activity: Activity, isEnabled: Boolean, onConfirm: () -> Unit) = DialogHelper.showConfirmationDialog(activity,
        activity.getString(if (isEnabled) R.string.kb3_league_settings__bonus_money_inactive else R.string.kb3_league_settings__bonus_money_active), onConfirm)
}
