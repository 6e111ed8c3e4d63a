package api.response

import com.google.gson.annotations.SerializedName
import app.model.TransferFeedData

/**
 * Player profile history.
 */
class PlayerProfileHistory(
        @field:SerializedName("it")
        val playerProfileHistoryItems: List<TransferFeedData>
)
