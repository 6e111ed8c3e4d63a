package bettingevents

/** Posted when the betting page has loaded its cards: whether there are any. */
class ItemsLoadedEvent(val hasItems: Boolean)
