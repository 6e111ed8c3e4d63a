package listeners

/** Host of the manager's ExpandableSlidePanel or the player's PlayerProfileExpandableSlidePanel: told as their content panels open and close. */
interface SlidePanelListener {
    fun onPanelExpanded()
    fun onPanelsUpdated() {}
    fun onFirstPanelExpanded() {}
    fun onFirstPanelCollapsed() {}
    fun onSecondPanelExpanded() {}
    fun onSecondPanelCollapsed() {}
    fun onThirdPanelCollapsed() {}
    fun onPanelCollapsed() {}
    fun onSlideStarted() {}
    fun onSlideFinished() {}
    fun onPanelOpened() {}
    fun onPanelClosed() {}
    fun onLineupClicked() {}
    fun onPlacementPanelExpanded() {}
    fun onPlacementPanelCollapsed() {}
    fun onMarketValuePanelExpanded() {}
    fun onMarketValuePanelCollapsed() {}
    fun onPointsPanelExpanded() {}
    fun onPointsPanelCollapsed() {}
}
