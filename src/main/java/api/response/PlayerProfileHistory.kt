package api.response

import app.annotations.JsonKey
import app.model.TransferFeedData

/**
 * Player profile history.
 */
class PlayerProfileHistory(
        @field:JsonKey("it")
        val playerProfileHistoryItems: List<TransferFeedData>
)
