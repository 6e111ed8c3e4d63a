package listeners

/** Told which of the two options of DialogHelper.showOptionsDialog the user chose. */
interface OptionsDialogListener {
    fun onFirstOption()
    fun onSecondOption()
}
