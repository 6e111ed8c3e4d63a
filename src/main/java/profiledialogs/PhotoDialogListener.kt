package profiledialogs

/** Told what the user chose in the profile picture options. */
interface PhotoDialogListener {
    fun onUploadRequested()
    fun onAvatarRemoved()
    fun onPermissionDenied()
}
