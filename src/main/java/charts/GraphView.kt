package charts

import android.content.Context

/** The graph slot of the manager profile's team card: a plain line graph. */
open class GraphView(context: Context) : com.jalnetix.bundesliga.ui.customView.graphView.graphview.GraphView(context)
