package com.jalnetix.bundesliga.ui.managerProfile.graphs

import android.content.Context
import com.jalnetix.bundesliga.ui.customView.graphView.graphview.GraphView

/** The player profile's placement and market value graphs: a plain line graph. */
class PlayerProfileGraphView(context: Context) : GraphView(context)
