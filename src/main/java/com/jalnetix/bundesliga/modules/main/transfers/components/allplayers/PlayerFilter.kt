package com.jalnetix.bundesliga.modules.main.transfers.components.allplayers

import com.jalnetix.bundesliga.data.model.MarketPlayer

/** Which market players the buy list keeps. */
fun interface PlayerFilter {
    fun accept(player: MarketPlayer): Boolean
}
