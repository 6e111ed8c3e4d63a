package ra

/** Told which tab of the achievements list header was tapped. */
interface PinnedHeaderListener {
    fun onGallerySelected()
    fun onOpenSelected()
}
