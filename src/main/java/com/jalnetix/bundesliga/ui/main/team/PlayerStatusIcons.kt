package com.jalnetix.bundesliga.ui.main.team

import app.activity2.getPlayerStatusIcon

object PlayerStatusIcons {
    fun getStatusIcon(status: Int?): Int = getPlayerStatusIcon(status) ?: 0
}
