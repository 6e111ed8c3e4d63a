package listeners


/** The older player profile's slide panel host: its market value, points and lineup parts report here. */
interface MarketValueListener : SlidePanelListener {
    fun onValueClicked()
    fun onPointsClicked()
    fun onSlidePanelHidden()
    fun onLigaInsiderClicked()
    override fun onMarketValuePanelExpanded() = onValueClicked()
    override fun onPointsPanelExpanded() = onPointsClicked()
    override fun onMarketValuePanelCollapsed() = onSlidePanelHidden()
    override fun onPointsPanelCollapsed() = onSlidePanelHidden()
    override fun onLineupClicked() = onLigaInsiderClicked()
}
