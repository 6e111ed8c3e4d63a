package players

import com.jalnetix.bundesliga.common.constants.enums.PlayerEventType
import live.LivePlayer
import model.PlayerSelectionInfo

/** What [PlayersViewModel] tells the manager's live players screen; index is the player's place in the list. */
interface PlayerEventListener {
    fun onPlayerEvent(index: Int, eventType: PlayerEventType)
    fun setTotalPoints(index: Int, points: Int)
    fun setPointsBeforeUpdate(index: Int, pointsBeforeUpdated: Int)
    fun enableAnimation(index: Int)
    fun clearPlayers()
    fun scrollToPosition(index: Int)
    fun onStatsUpdated(dbPoints: Int, points: Int, rank: Int)
    fun onPlayerClicked(leaderboardItem: PlayerSelectionInfo?, player: LivePlayer, leagueId: String)
}
