package events

/** Asks the transfers page to collapse its sliding panel. */
class PanelCollapseEvent
