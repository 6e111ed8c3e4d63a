/*
 * Passes each item click on to the activity's onItemClicked.
 */
package com.jalnetix.bundesliga.version4.ui.ixteLor.playerCenter

import events.ItemClick

internal class ItemClickHandler(private val activity: PlayerCenterActivity) : (ItemClick) -> Unit {
    override fun invoke(it: ItemClick) {
        onItemClick(it)
    }

    /**
     * Called only from invoke, with the click unchanged.
     */
    private fun onItemClick(it: ItemClick) {
        activity.onItemClicked(it)
    }
}
