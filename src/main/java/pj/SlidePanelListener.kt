package pj

/** Host of the manager profile's ExpandableSlidePanel: told as its three content panels open and close. */
interface SlidePanelListener {
    fun onPanelExpanded()
    fun onPanelsUpdated()
    fun onFirstPanelExpanded()
    fun onFirstPanelCollapsed()
    fun onSecondPanelExpanded()
    fun onSecondPanelCollapsed()
    fun onThirdPanelCollapsed()
}
