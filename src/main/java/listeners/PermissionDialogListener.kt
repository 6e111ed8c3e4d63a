package listeners

/** Told when the user agrees to be asked for a permission after its explanation. */
interface PermissionDialogListener {
    fun onConfirm()
}
