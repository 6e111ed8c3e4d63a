package com.jalnetix.bundesliga.ui.managerProfile.graphs

import android.content.Context

/** A placement graph of the manager profile: a plain line graph. */
class GraphView(context: Context) : com.jalnetix.bundesliga.ui.customView.graphView.graphview.GraphView(context)
