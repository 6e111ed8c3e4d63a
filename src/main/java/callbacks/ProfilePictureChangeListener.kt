package callbacks

/** The two sources ProfilePictureChangeDialog offers for a new profile picture. */
interface ProfilePictureChangeListener {
    fun onTakeProfilePicture()
    fun onChooseProfilePictureFromGallery()
}
