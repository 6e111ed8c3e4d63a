package profiledialogs

/** Told when the account is gone (deleted or signed out): the user starts again at the welcome screen. */
interface ProfileDialogListener {
    fun openWelcome(isRegister: Boolean)
}
