package profiledialogs

/** Told when an account option changed the account (password, verification mail). */
interface AccountDialogListener {
    fun onDataRefreshed()
}
