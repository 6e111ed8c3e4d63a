package api.response

import com.jalnetix.bundesliga.data.model.PlayerOnTransfer
import app.annotations.JsonKey

data class PlayersOnTransferResponse(
        //list of players on transfer
        @JsonKey("it")
        internal val playersOnTransfer: List<PlayerOnTransfer>,
        @JsonKey("mvud")
        //date of the published market values
        val marketValueUpdateDate: String?,
        @JsonKey("dt")
        val matchDayStartDate:String?,
        @JsonKey("day")
        val matchDayNumber:Int?,
        @JsonKey("nps")
        // count of my players
        val myPlayersCount:Int,
        @JsonKey("tv")
        val myTeamValue:Long
)
