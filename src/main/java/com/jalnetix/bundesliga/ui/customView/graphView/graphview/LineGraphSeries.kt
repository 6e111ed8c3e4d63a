package com.jalnetix.bundesliga.ui.customView.graphView.graphview

/** The points of one line of a [GraphView], in the order they are joined. */
open class LineGraphSeries(val points: Array<out GraphView.DataPoint>)
