package com.jalnetix.bundesliga.ui.managerProfile.graphs

import android.content.Context
import com.jalnetix.bundesliga.ui.customView.graphView.graphview.GraphView

/** A placement graph of the manager profile: a plain line graph. */
class PlacementChartView(context: Context) : GraphView(context)
