package com.jalnetix.bundesliga.ui.playerProfile.fragment

import android.content.Context
import android.widget.LinearLayout
import com.jalnetix.bundesliga.ui.customView.graphView.graphview.GraphView

/** The older player profile's placement panel: holds the placement graph. */
class ManagerPlacementView(context: Context) : LinearLayout(context) {
    fun addGraphView(graph: GraphView) {
        if (graph.parent == null) addView(graph)
    }
}
