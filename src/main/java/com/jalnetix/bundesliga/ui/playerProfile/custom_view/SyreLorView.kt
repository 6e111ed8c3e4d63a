package com.jalnetix.bundesliga.ui.playerProfile.custom_view

import listeners.MarketValueListener
import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.jalnetix.bundesliga.data.model.LeaguePlayerStats
import com.jalnetix.bundesliga.ui.customView.graphView.graphview.GraphView
import helpers.MoneyFormatter

/** The older player profile's market value panel: the value graph over the player's lowest and highest value. */
class SyreLorView(context: Context) : LinearLayout(context) {
    private val range = TextView(context)

    init {
        orientation = VERTICAL
        addView(range)
    }

    fun setMarketValueListener(listener: MarketValueListener) = setOnClickListener { listener.onValueClicked() }

    fun addGraphView(graph: GraphView) {
        if (graph.parent == null) addView(graph, 0)
    }

    fun setDataForGraph(stats: LeaguePlayerStats) {
        range.text = "${MoneyFormatter.formatCurrency(stats.marketValueLow)} - ${MoneyFormatter.formatCurrency(stats.marketValueHigh)}"
    }
}
