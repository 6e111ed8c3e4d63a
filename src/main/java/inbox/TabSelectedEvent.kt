package inbox

/** Whether the inbox's notifications tab is the one shown. */
class TabSelectedEvent(val visible: Boolean)
