package app.events

/**
 * Posted when data shown on screen changed on the server (a transfer, a notification), so that
 * subscribers load it again.
 */
class RefreshEvent
