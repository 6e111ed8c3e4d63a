package com.jalnetix.bundesliga.ui.settings.dialog.listener

/** Host of an invitation popup: asked to remove the popup when the user leaves it. */
interface InvitationListener {
    fun dismissPopup()
}
