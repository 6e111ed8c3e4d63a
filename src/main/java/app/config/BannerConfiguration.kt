package app.config

/** The RTB banner placement to load and the app it belongs to. */
class BannerConfiguration(val placementId: Int, val appId: String)
