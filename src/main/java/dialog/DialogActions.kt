package dialog

/** Told what the user did in the league admin's setting dialogs of DialogHelper. */
interface DialogActions {
    fun onClubLimitProgressChanged(value: Int, from: Boolean)
    fun onSwitchChanged(checked: Boolean)
    fun onDialogDismissed()
}
