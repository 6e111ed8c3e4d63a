package listeners

/** The manager profile screen as its team card and slide panel tell it what was picked. */
interface ManagerProfileListener : GraphListener {
    fun onPointsSelected()
    fun onRankSelected()
    fun onTeamValueSelected()
    fun onChartsReady()
    fun onChartsDismissed()
    fun onPanelCollapsed()
    fun onPanelSlid()
}
