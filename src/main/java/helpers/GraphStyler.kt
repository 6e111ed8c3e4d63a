package helpers

import android.content.Context
import android.graphics.Paint
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.ui.customView.graphView.graphview.GraphView
import util.FontUtils

/** The grey label and grid style of the profile graphs, as the manager profile's team value graph has it. */
object GraphStyler {
    fun styleGraph(context: Context, graph: GraphView) {
        graph.setTypeface(FontUtils.createRobotoBoldTypeface())
        graph.getGraphViewStyle()?.apply {
            setHorizontalAlign(Paint.Align.CENTER)
            setLabelMargin(DimenUtils.dpToPx(25))
            setLabelColor(R.color.dark_gray_graph)
            setTextSize(context.resources.getDimension(R.dimen.graph_label_size))
            setGridColor(R.color.light_gray_graph)
            setAxisColor(R.color.light_gray_graph)
            setMaxLabelCount(3)
            setLabelPadding(3)
        }
        graph.setManualMaxY(true)
        graph.setManualMinY(true)
    }
}
