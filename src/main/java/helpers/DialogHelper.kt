/*
 * Builds the older screens' dialogs in two ways: plain AlertDialogs shown at once on a context,
 * and dialogs whose builder runs inside HelperDialogFragment and are shown through a
 * FragmentManager, so they follow the fragment lifecycle. Every AlertDialog starts from builder,
 * which sets only the message; each method then adds its own buttons, title, list or view. Results
 * go back through the listener or callback each method takes, never as return values. Account
 * deletion and logout both end in signOut, which clears the stored login before the listener opens
 * the welcome screen.
 */
package helpers

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.NumberPicker
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import calrivik.CalriVikHost
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.ui.dialog.LeaguesRestrictionDialog
import dialog.DialogActions
import listener.DialogListener
import listener.ShareListener
import listeners.OptionsDialogListener
import listeners.PermissionDialogListener
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.model.User
import com.jalnetix.bundesliga.data.model.entities_responses.EmptyResponse
import com.jalnetix.bundesliga.ui.settings.dialog.EmailDialog
import com.jalnetix.bundesliga.ui.settings.dialog.PasswordChangeDialog
import com.jalnetix.bundesliga.ui.settings.dialog.UsernameDialog
import io.reactivex.observers.DisposableSingleObserver
import profiledialogs.AccountDialogListener
import profiledialogs.PhotoDialogListener
import profiledialogs.ProfileDialogListener
import profiledialogs.UserDialogListener
import profilesettings.UserSettingsRepository
import util.ViewUtils

/** The older screens' dialogs: messages, confirmations, choices and the membership offer. */
object DialogHelper {

    /**
     * Shared start of every AlertDialog here. The list, picker and input dialogs pass null, so
     * only their items or view appear.
     */
    private fun builder(context: Context, message: CharSequence?) = AlertDialog.Builder(context).setMessage(message)

    /**
     * Hands the builder lambda to a new HelperDialogFragment, which calls it with its own context
     * in onCreateDialog. The fragment's class name is the tag, so every dialog shown this way
     * shares one tag.
     */
    private fun show(fragmentManager: FragmentManager, create: (Context) -> Dialog) =
        HelperDialogFragment().also { it.create = create }.show(fragmentManager, HelperDialogFragment::class.java.name)

    /**
     * A message with a single OK that only closes the dialog.
     */
    @JvmStatic
    fun showMessage(context: Context, message: String?) {
        builder(context, message).setPositiveButton(R.string.ok, null).show()
    }

    /** No connection: the user tries again or gives up; dismissing the dialog gives up too. */
    @JvmStatic
    fun showConnectionDialog(context: Context, message: String?, listener: DialogListener) {
        // A back press or an outside tap also reaches onCancel, so closing without a button is
        // handled the same as tapping close.
        builder(context, message)
            .setPositiveButton(R.string.no_internet_retry) { _, _ -> listener.onRetry() }
            .setNegativeButton(R.string.no_internet_dialog_close) { _, _ -> listener.onCancel() }
            .setOnCancelListener { listener.onCancel() }
            .show()
    }

    /** A question under [title]; agreeing hands [cb] the button tapped. */
    @JvmStatic
    fun showDialog(context: Context, title: String?, cb: (View) -> Unit) {
        // The callback gets the positive Button view itself, looked up by the which index that
        // AlertDialog passes to the click. Cancel only closes the dialog.
        builder(context, null).setTitle(title)
            .setPositiveButton(R.string.ok) { dialog, which -> cb((dialog as AlertDialog).getButton(which)) }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /**
     * A limit the user reached: a member is told the member's limit; anyone else is told the free limit and offered
     * the membership, which [host] opens.
     */
    @JvmStatic
    fun showProDialog(fragmentManager: FragmentManager, isPro: Boolean, host: CalriVikHost) {
        // Members and non-members get different limit texts. isPro also goes on to the dialog,
        // together with the callback that opens the membership screen through host.
        val message = if (isPro) R.string.promember_max_leagues_info else R.string.amateur_max_leagues_info
        LeaguesRestrictionDialog.newInstance(message, isPro) { host.openCalriVik() }
            .show(fragmentManager, LeaguesRestrictionDialog::class.java.name)
    }

    /**
     * Same as showProDialog under another name.
     */
    @JvmStatic
    fun showCalriVikDialog(fragmentManager: FragmentManager, isPro: Boolean, calriVikHost: CalriVikHost) =
        showProDialog(fragmentManager, isPro, calriVikHost)

    /** A feature for members only: the upgrade button opens the membership shop of [activity]. */
    @JvmStatic
    fun <T> showUpgradeDialog(activity: T) where T : Activity, T : CalriVikHost {
        // The upgrade button calls openCalriVik on the same activity, which is why T must be both
        // an Activity and a CalriVikHost.
        builder(activity, activity.getString(R.string.ticket_shop__pro__description))
            .setPositiveButton(R.string.upgrade_now_button) { _, _ -> activity.openCalriVik() }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /**
     * OK passes true to actions.onSwitchChanged, turning the club limit on.
     */
    @JvmStatic
    fun showClubLimitActivationDialog(activity: Activity, actions: DialogActions) =
        showSwitchDialog(activity, activity.getString(R.string.league_info__playerlimit_per_club__description), actions, true)

    /**
     * As above, but OK passes false, for removing the club limit.
     */
    @JvmStatic
    fun showClubLimitDeactivationDialog(activity: Activity, actions: DialogActions) =
        showSwitchDialog(activity, activity.getString(R.string.kb3_league_settings__club_limit__no_limit), actions, false)

    /** Asks to turn the setting of [type] (an index of the admin setting names) on or off, as [isEnabled] says. */
    @JvmStatic
    fun showSettingDialog(activity: Activity, type: Int, actions: DialogActions, isEnabled: Boolean) =
        showSwitchDialog(activity, activity.resources.getStringArray(R.array.admin_setting_dialog_messages)[type], actions, isEnabled)

    /**
     * OK reports checked as the switch's new state. Cancel, a back press and an outside tap all
     * call onDialogDismissed, so every way of leaving without OK reaches the same callback.
     */
    private fun showSwitchDialog(activity: Activity, message: String, actions: DialogActions, checked: Boolean) {
        builder(activity, message)
            .setPositiveButton(R.string.ok) { _, _ -> actions.onSwitchChanged(checked) }
            .setNegativeButton(R.string.cancel) { _, _ -> actions.onDialogDismissed() }
            .setOnCancelListener { actions.onDialogDismissed() }
            .show()
    }

    /** Tells that the league has to be left from its own screen; closing it tells [actions]. */
    @JvmStatic
    fun showLeaveDialog(activity: Activity, actions: DialogActions) {
        // The dismiss listener fires however the dialog closes, OK included, so onDialogDismissed
        // runs in every case.
        builder(activity, activity.getString(R.string.leave_league__info))
            .setPositiveButton(R.string.ok, null)
            .setOnDismissListener { actions.onDialogDismissed() }
            .show()
    }

    /** Picks a club limit between [from] and [to]; [isFrom] tells [actions] which end of the range it is. */
    @JvmStatic
    fun showClubLimitRangeDialog(fragmentManager: FragmentManager, actions: DialogActions, from: Int, to: Int, isFrom: Boolean) =
        show(fragmentManager) { context ->
            val picker = NumberPicker(context).apply { minValue = from; maxValue = maxOf(from, to) }
            // maxOf keeps maxValue from dropping below minValue when to is smaller than from: from
            // 5 and to 3 give a picker that offers only 5. OK sends the chosen value along with
            // isFrom.
            builder(context, null).setView(picker)
                .setPositiveButton(R.string.ok) { _, _ -> actions.onClubLimitProgressChanged(picker.value, isFrom) }
                .setNegativeButton(R.string.cancel) { _, _ -> actions.onDialogDismissed() }
                .create()
        }

    /**
     * onConfirm runs only on OK. Cancel and a back press do nothing beyond closing.
     */
    @JvmStatic
    fun showConfirmationDialog(activity: Activity, message: String?, onConfirm: () -> Unit) {
        builder(activity, message)
            .setPositiveButton(R.string.ok) { _, _ -> onConfirm() }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /**
     * The message names the user, and confirming asks the listener to delete that user.
     */
    @JvmStatic
    fun showLeagueUserDialog(activity: Activity, user: com.jalnetix.bundesliga.data.model.LeagueUser, listener: com.jalnetix.bundesliga.ui.manageUsers.UserActionListener) =
        showConfirmationDialog(activity, activity.getString(R.string.manage_users_remove_user, user.name)) { listener.deleteUser(user) }

    /** Asks for a name under [title]; a blank name is not passed on. */
    @JvmStatic
    fun showNameInputDialog(fragmentManager: FragmentManager, title: String?, onName: (String) -> Unit) =
        show(fragmentManager) { context ->
            val input = EditText(context)
            // The text is trimmed first: " Team " reaches onName as "Team". A text of only spaces
            // calls nothing, and the dialog still closes.
            builder(context, null).setTitle(title).setView(input)
                .setPositiveButton(R.string.ok) { _, _ -> input.text.toString().trim().takeIf { it.isNotEmpty() }?.let(onName) }
                .setNegativeButton(R.string.cancel, null)
                .create()
        }

    /**
     * Item 0 calls onFirstOption and any other index calls onSecondOption, so the options array is
     * read as two entries.
     */
    @JvmStatic
    fun showOptionsDialog(fragmentManager: FragmentManager, listener: OptionsDialogListener) =
        show(fragmentManager) { context ->
            builder(context, null).setItems(context.resources.getStringArray(R.array.options_dialog_items)) { _, which ->
                if (which == 0) listener.onFirstOption() else listener.onSecondOption()
            }.create()
        }

    /**
     * onConfirm runs only on OK. Cancel leaves the listener uncalled.
     */
    @JvmStatic
    fun showPermissionExplanationDialog(activity: Activity, message: String?, listener: PermissionDialogListener) {
        builder(activity, message)
            .setPositiveButton(R.string.ok) { _, _ -> listener.onConfirm() }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /** The share targets in ShareListener's order: Facebook, Twitter, the player card, mail. */
    @JvmStatic
    fun showShareDialog(fragmentManager: FragmentManager, listener: ShareListener) =
        show(fragmentManager) { context ->
            builder(context, null).setItems(context.resources.getStringArray(R.array.share_dialog_items)) { _, which ->
                when (which) {
                    // Indices follow the order of share_dialog_items, and any index past 2 falls
                    // through to mail.
                    0 -> listener.onFacebookShare()
                    1 -> listener.onTwitterShare()
                    2 -> listener.onPlayerShare()
                    else -> listener.onMailShare()
                }
            }.create()
        }

    /** Profile picture: a new one ([PhotoDialogListener.onUploadRequested]) or none. */
    @JvmStatic
    fun showPhotoOptionsDialog(fragmentManager: FragmentManager, user: User, listener: PhotoDialogListener) =
        show(fragmentManager) { context ->
            builder(context, null).setItems(context.resources.getStringArray(R.array.photo_options_items)) { _, which ->
                if (which == 0) listener.onUploadRequested() else listener.onAvatarRemoved()
            }.create()
        }

    /**
     * Opens the password change dialog under the tag "password". Its callback tells the listener
     * to refresh its data.
     */
    @JvmStatic
    fun showAccountOptionsDialog(fragmentManager: FragmentManager, user: User, listener: AccountDialogListener) =
        PasswordChangeDialog.newInstance(user) { listener.onDataRefreshed() }.show(fragmentManager, "password")

    /**
     * The email dialog hands the saved user to listener.onUserSaved.
     */
    @JvmStatic
    fun showEmailDialog(fragmentManager: FragmentManager, user: User, listener: UserDialogListener) =
        EmailDialog.newInstance(user, listener::onUserSaved).show(fragmentManager, "email")

    /**
     * The user name dialog works the same way, under the tag "name".
     */
    @JvmStatic
    fun showNameDialog(fragmentManager: FragmentManager, user: User, listener: UserDialogListener) =
        UsernameDialog.newInstance(user, listener::onUserSaved).show(fragmentManager, "name")

    /** Deleting asks the server first; once it is gone the user is signed out here too. */
    @JvmStatic
    fun showDeleteAccountDialog(fragmentManager: FragmentManager, listener: ProfileDialogListener) =
        show(fragmentManager) { context ->
            builder(context, context.getString(R.string.account_settings__delete_account)).setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok) { _, _ ->
                    App.instance.component.get(UserSettingsRepository::class.java).deleteAccount(object : DisposableSingleObserver<EmptyResponse>() {
                        // Signs out only once the server has confirmed the deletion. On an error
                        // the user stays signed in and sees the server error message.
                        override fun onSuccess(response: EmptyResponse) = signOut(listener)
                        override fun onError(e: Throwable) = ViewUtils.showMessage(R.string.server_error_message)
                    })
                }.create()
        }

    /**
     * Logout makes no server call here; OK goes straight to signOut.
     */
    @JvmStatic
    fun showLogoutDialog(fragmentManager: FragmentManager, listener: ProfileDialogListener) =
        show(fragmentManager) { context ->
            builder(context, context.getString(R.string.logout_question)).setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok) { _, _ -> signOut(listener) }.create()
        }

    /**
     * Shared end of logout and account deletion.
     */
    private fun signOut(listener: ProfileDialogListener) {
        // Clears the stored login first, then asks the listener to open the welcome screen,
        // passing false.
        App.instance.component.datastoreHelper().logout()
        listener.openWelcome(false)
    }
}

/** Shows a dialog of DialogHelper through the fragment manager; after the screen is recreated it closes. */
class HelperDialogFragment : DialogFragment() {
    /**
     * Set by DialogHelper.show before the fragment is shown. It is not saved in the instance
     * state, so it is null once the fragment is recreated.
     */
    internal var create: ((Context) -> Dialog)? = null

    /**
     * With no builder, a plain dialog is returned and dismissed at once, so a recreated fragment
     * closes instead of showing an empty dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        create?.invoke(requireContext()) ?: super.onCreateDialog(savedInstanceState).also { dismissAllowingStateLoss() }
}
