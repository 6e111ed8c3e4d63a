package listener

/** Told how the user closed DialogHelper's no-connection dialog: to try again, or not. */
interface DialogListener {
    fun onRetry()
    fun onCancel()
}
