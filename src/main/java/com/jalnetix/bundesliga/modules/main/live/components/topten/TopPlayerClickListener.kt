package com.jalnetix.bundesliga.modules.main.live.components.topten

import com.jalnetix.bundesliga.data.model.TopPlayerLMD

/** Told which row of the live top-ten list was tapped. */
interface TopPlayerClickListener {
    fun onPlayerClicked(player: TopPlayerLMD?)
}
