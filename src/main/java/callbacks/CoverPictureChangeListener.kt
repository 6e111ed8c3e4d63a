package callbacks

/** The two sources CoverPictureChangeDialog offers for a new cover picture. */
interface CoverPictureChangeListener {
    fun onTakeCoverPicture()
    fun onChooseCoverFromGallery()
}
