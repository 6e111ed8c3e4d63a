package com.jalnetix.bundesliga.ui.playerProfile.custom_view

import android.content.Context
import com.jalnetix.bundesliga.ui.customView.graphView.graphview.GraphView

/** The market value graph the older player profile's graph panel shows: a plain line graph. */
class TeamGraphView(context: Context) : GraphView(context)
