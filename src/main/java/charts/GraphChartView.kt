package charts

import android.content.Context

/** The manager profile's placement and team value graphs. */
class GraphChartView(context: Context) : GraphView(context)
