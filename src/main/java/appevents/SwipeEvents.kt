package appevents

/** Asks the screen's pager to let the user swipe between its pages again. */
class SwipeEnabledEvent

/** Asks the screen's pager to stop swiping between its pages. */
class SwipeDisabledEvent
