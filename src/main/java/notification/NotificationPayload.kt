package notification

/** The JSON "payload" of a game push. */
class NotificationPayload(
    val type: String,
    val playerId: String?,
    val playerName: String?,
    val leagueId: String?,
    val offerPrice: String?,
    val offers: Int?,
    val playerStatus: Int?
)
