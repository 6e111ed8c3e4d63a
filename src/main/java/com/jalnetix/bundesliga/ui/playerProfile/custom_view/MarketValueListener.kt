package com.jalnetix.bundesliga.ui.playerProfile.custom_view

/** Told which range the market value graph panel's filter buttons picked. */
interface MarketValueListener {
    fun onOneMonthClick()
    fun onThreeMonthsClick()
    fun onYearClick()
}
