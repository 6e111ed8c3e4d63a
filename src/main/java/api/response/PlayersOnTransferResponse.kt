package api.response

import com.jalnetix.bundesliga.data.model.PlayerOnTransfer
import com.google.gson.annotations.SerializedName

data class PlayersOnTransferResponse(
        //list of players on transfer
        @SerializedName("it")
        internal val playersOnTransfer: List<PlayerOnTransfer>,
        @SerializedName("mvud")
        //date of the published market values
        val marketValueUpdateDate: String?,
        @SerializedName("dt")
        val matchDayStartDate:String?,
        @SerializedName("day")
        val matchDayNumber:Int?,
        @SerializedName("nps")
        // count of my players
        val myPlayersCount:Int,
        @SerializedName("tv")
        val myTeamValue:Long
)
