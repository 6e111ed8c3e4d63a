package app.events

/** Posted on the app's event bus when the user's account changed (e.g. after a validated purchase), so screens reload. */
class AppEvent
