package com.jalnetix.bundesliga.modules.main.achievements.adapter.holders

/** Told which tab of the achievements list header was tapped. */
interface PinnedHeaderListener {
    fun onGallerySelected()
    fun onOpenSelected()
}
