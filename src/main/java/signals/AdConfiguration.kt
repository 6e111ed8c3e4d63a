package signals

/** The RTB fullscreen placement to load and the app it belongs to. */
class AdConfiguration(val placementId: Int, val appId: String)
