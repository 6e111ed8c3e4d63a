package com.jalnetix.bundesliga.ui.customView.graphView.graphview

/** A line of a [GraphView] given as graph items. */
class GraphData(items: Array<GraphView.GraphItem>) : LineGraphSeries(items)
