/*
 * Turns a player status into its icon resource, or 0 when no icon exists.
 */
package com.jalnetix.bundesliga.ui.main.team

import app.util.getPlayerStatusIcon

object PlayerStatusIcons {
    fun getStatusIcon(status: Int?): Int = getPlayerStatusIcon(status) ?: 0
}
